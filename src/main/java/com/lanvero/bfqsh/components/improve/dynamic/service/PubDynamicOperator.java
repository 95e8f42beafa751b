/*
 * Runs one publish job for a post: it reads the request map and flags from the model's bundle,
 * uploads images or a video first when flagged, then sends the map to one of three publish
 * endpoints. Images go as multipart parts to the app API. Videos go to an OSS bucket through a
 * multipart upload signed with STS credentials, and the resulting location plus the video's
 * metadata are then registered with the API. Each upload step stores its JSON result in the same
 * map under "images" or "video" before publishing. Failure paths report ACTION_FAILED and call
 * stop(), which detaches the service so later notifications are dropped.
 */
package com.lanvero.bfqsh.components.improve.dynamic.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import cn.droidlover.xdroidmvp.net.progress.ProgressListener;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.VideoFileInfo;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.FileVideo;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.oss.OssService;
import com.lanvero.bfqsh.oss.PauseableUploadRequest;
import com.lanvero.bfqsh.oss.PauseableUploadResult;
import com.lanvero.bfqsh.oss.STSGetter;
import com.lanvero.bfqsh.oss.UICallback;
import com.lanvero.bfqsh.oss.UIDispatcher;
import com.lanvero.bfqsh.oss.UIProgressCallback;
import com.lanvero.bfqsh.utils.FileUtil;
import com.lanvero.bfqsh.utils.IdUtil;
import com.lanvero.bfqsh.components.improve.present.PImprove;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;


/**
 * Executed through run(), which picks the upload and publish path; stop() is the IOperator hook
 * that ends the job and releases the service.
 */
public class PubDynamicOperator implements Runnable, Contract.IOperator {

    /**
     * Derived from the model id's hashCode, so two jobs for the same id share one notification
     * slot.
     */
    private final int notificationId;
    /**
     * Handed back to service.stop together with the model id when the job ends.
     */
    private final int serviceStartId;
    /**
     * Cleared by stop(); notifyPub checks it for null, so once stop has run no further status
     * reaches the service.
     */
    private Contract.IService service;
    /**
     * OSS bucket that initOSS wraps into the OssService; also printed in the success log.
     */
    private String bucket = "lanvero-storage";
    /**
     * Passed to initOSS as the endpoint of the OSSClient built for each video upload.
     */
    private static final String endpoint = AppUrl.BASE_URL;   // OSS at the setting's host (was http://oss-cn-beijing.aliyuncs.com)
    /**
     * Given to STSGetter, which the OSSClient receives as its credential provider.
     */
    private String stsServer = AppUrl.STS_SERVER;
    /**
     * Assigned in uploadVideoBig before the upload and progress callbacks are built; both
     * callbacks read this field when they are constructed, so it must be set first.
     */
    private UIDispatcher UIDispatcher;
    /**
     * Supplies the job id (notification, start and stop) and the bundle holding every request
     * parameter.
     */
    private ServiceModel model;
    private static final String accessKeyId = "";
    private static final String accessKeySecret = "";
    private static final String callbackAddress = "";
    /**
     * Rebuilt on every uploadVideoBig call; nothing else reads it.
     */
    private OssService ossService;


    /**
     * Only stores state; no work starts until run() is called.
     */
    public PubDynamicOperator(int serviceStartId, ServiceModel model, Contract.IService service) {
        this.serviceStartId = serviceStartId;
        this.notificationId = model.getId().hashCode();
        this.service = service;
        this.model = model;
    }

    @Override
    public void stop() {
        Contract.IService service = this.service;
        if (service != null) {
            this.service = null;
            service.stop(model.getId(), serviceStartId);
        }
    }

    @Override
    public void run() {
        // The service is told about this operator under the model id before any status is sent.
        service.start(model.getId(), this);
        Bundle bundle = model.getBundle();
        // Precondition: the bundle must hold a SerializableHashMap under this key, or getMap()
        // fails on null. The same map object is later filled with upload results and sent to the
        // publish call.
        SerializableHashMap paramsMap = (SerializableHashMap) bundle.getSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.REQUEST_PARAMS");
        Map<String, String> map = paramsMap.getMap();
        // The four flags default to false. The branches below test them in the order photo, video,
        // circle, inner. With isPhoto and isVideo both true, only the images are uploaded. Circle
        // and inner only choose the publish endpoint after any upload.
        boolean isCircle = bundle.getBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_CIRCLE", false);
        boolean isPhoto = bundle.getBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_PHOTO", false);
        boolean isVideo = bundle.getBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_VIDEO", false);
        boolean isInner = bundle.getBoolean("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.IS_INNER", false);
        // Start is announced with the whole bundle before any network work.
        notifyPub(PubDynamicService.ACTION_PUB_START, "pub", bundle);
        if (isPhoto) {
            SerializableListFile fileList = (SerializableListFile) bundle.getSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.FILE_LIST");
            SerializableListString photoList = (SerializableListString) bundle.getSerializable("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.PATH_LIST");
            ArrayList<File> files = fileList.getFiles();
            ArrayList<String> paths = photoList.getPaths();
            // On Android Q and later, the string paths are parsed as Uris and read through the
            // content resolver. Earlier versions upload the File objects directly.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                uploadImageQ(paths, map, isCircle, isInner);
            } else {
                uploadImage(files, map, isCircle, isInner);
            }
        } else if (isVideo) {
            String videoPathOld = bundle.getString("com.lanvero.bfqsh.components.improve.dynamic.service.receiver.VIDEO_PATH");
            // On Q and later, the stored string is treated as a Uri. It is resolved to a path only
            // to obtain a file name, and its content is then copied into the app's external files
            // directory so the uploader gets a real file.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                // The display name is taken from the last "/" segment of the resolved path. If the
                // query yields null, failure is reported and the service is stopped.
                String path = getRealFilePath(App.getInstance(), Uri.parse(videoPathOld));
                if (path == null) {
                    notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                    stop();
                    return;
                }
                // For example, a resolved path of /storage/emulated/0/DCIM/clip.mp4 gives the file
                // name clip.mp4.
                String[] paths = path.split("/");
                String fileName = paths[paths.length - 1];
                // getFile returns null when the copy throws IOException, which ends the job here.
                File file = getFile(Uri.parse(videoPathOld), fileName, App.getInstance());
                if (file == null) {
                    notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                    stop();
                    return;
                }
                uploadVideoBig(file, map, isCircle, isInner);
            } else {
                // Below Q, the string is used as a plain file path with no copy.
                uploadVideoBig(new File(videoPathOld), map, isCircle, isInner);
            }
        } else if (isCircle) {
            pubDynamicInCircle(map);
        } else if (isInner) {
            pubDynamicInner(map);
        } else {
            pubDynamicOut(map);
        }

    }


    /**
     * Uploads images by Uri in one multipart request. On response code 200 it serialises the
     * result into the map under "images" and publishes it with the same circle, inner and default
     * choice as run(). A failed request or any other code reports failure and stops.
     */
    public void uploadImageQ(ArrayList<String> files, Map<String, String> map, boolean isCircle, boolean isInner) {
        // The provider enables progress dispatch; its other hooks return empty, null, false or
        // zero values.
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }
        });

        // The listener is keyed by the upload URL. It removes itself when percent reaches 100 or
        // on error, so it does not report into later requests to the same URL.
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "images/upload", new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                // Percent is computed in floating point and then truncated; for example, 512 of
                // 2048 bytes gives 25.
                int percent = (int) (progress * 100.0 / total);
                Log.e("ProgressListener", progress + ":" + total + ":" + percent);
                notifyPub(PubDynamicService.ACTION_PROGRESS, "图片上传中...", percent);
                if (percent == 100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload", this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", String.valueOf(throwable.getMessage()));
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload", this);
            }
        });

        // The user token and the Uri-based parts are sent together. The request then goes through
        // the XApi transformer and scheduler before safeSubscribe.
        Api.getApiImprove()
                .uploadImages(
                        AccountManager.getInstance().getUserToken(),
                        uriToBodyParts(files))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileImages fileImages) {
                        // Only code 200 moves on to publishing; any other code ends the job with
                        // the failure text.
                        if (fileImages.getCode() == 200) {
                            // Serialized without HTML escaping before it is stored under "images".
                            String res = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImages.getResult());
                            // This is the same map object that run() read from the bundle, so the
                            // publish call sends the original parameters plus "images".
                            map.put("images", res);
                            if (isCircle) {
                                pubDynamicInCircle(map);
                            } else if (isInner) {
                                pubDynamicInner(map);
                            } else {
                                pubDynamicOut(map);
                            }
                        } else {
                            notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                            stop();
                        }
                    }

                });
    }

    /**
     * Same flow as uploadImageQ, but each part is built from a File through filesToBodyParts
     * instead of from a Uri.
     */
    public void uploadImage(ArrayList<File> files, Map<String, String> map, boolean isCircle, boolean isInner) {
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }
        });

        // Same self-removing progress listener as in uploadImageQ, keyed by the images upload URL.
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "images/upload", new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                int percent = (int) (progress * 100.0 / total);
                Log.e("ProgressListener", progress + ":" + total + ":" + percent);
                notifyPub(PubDynamicService.ACTION_PROGRESS, "图片上传中...", percent);
                if (percent == 100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload", this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", String.valueOf(throwable.getMessage()));
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload", this);
            }
        });

        // The token and the File-based parts go to the same uploadImages call as on Q.
        Api.getApiImprove()
                .uploadImages(
                        AccountManager.getInstance().getUserToken(),
                        filesToBodyParts(files))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileImages fileImages) {
                        // As in uploadImageQ, only code 200 continues; the result is stored under
                        // "images" in the shared map.
                        if (fileImages.getCode() == 200) {
                            // Serialized without HTML escaping before it is stored under "images".
                            String res = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImages.getResult());
                            map.put("images", res);
                            if (isCircle) {
                                pubDynamicInCircle(map);
                            } else if (isInner) {
                                pubDynamicInner(map);
                            } else {
                                pubDynamicOut(map);
                            }
                        } else {
                            notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                            stop();
                        }
                    }

                });
    }

    /**
     * Sends the whole video file in a single multipart request under the form name "videoFile"
     * with an octet-stream type. A 200 result is stored under "video" in the map and published.
     */
    public void uploadVideoPro(File path, Map<String, String> map, boolean isCircle, boolean isInner) {
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }
        });

        // Progress for this request is keyed by the video info URL and reported with the video
        // status text.
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                int percent = (int) (progress * 100.0 / total);
                Log.e("ProgressListener", progress + ":" + total + ":" + percent);
                notifyPub(PubDynamicService.ACTION_PROGRESS, "视频上传中...", percent);
                if (percent == 100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", String.valueOf(throwable.getMessage()));
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
            }
        });

        // The body is built straight from the File, so the file must exist when the request is
        // written.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("videoFile", path.getName(), fileBody);
        Api.getApiImprove()
                .uploadVideo(
                        AccountManager.getInstance().getUserToken(),
                        part)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileVideo fileVideo) {
                        // As for images, only code 200 leads to publishing; other codes and
                        // network failures stop the job.
                        if (fileVideo.getCode() == 200) {
                            // Serialized without HTML escaping before it is stored under "video".
                            String res = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                            map.put("video", res);
                            if (isCircle) {
                                pubDynamicInCircle(map);
                            } else if (isInner) {
                                pubDynamicInner(map);
                            } else {
                                pubDynamicOut(map);
                            }
                        } else {
                            notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                            stop();
                        }
                    }

                });
    }

    /**
     * Builds the object key media/<year>/<month>/<day>/<uuid plus millis>.<ext>. For clip.mp4 on
     * the fifth day of the third month, the key is media/<year>/3/5/<id>.mp4. A name without a dot
     * gives an empty suffix, so the key ends with a bare dot.
     */
    private String createOssFilePath(String fileName) {
        //拼接OSS文件的路径
        String saveFilePath = "media/";
        //1.获取年份
        Calendar calendar = Calendar.getInstance();
        // Each part is converted with plain concatenation, so month and day have no zero padding.
        // Calendar.MONTH counts from zero, hence the +1.
        String year = calendar.get(Calendar.YEAR) + "";
        //2.获取月份
        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        //3.获取天数
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";


        //4.获取文件ID
        String id = IdUtil.createIdbyUUID() + System.currentTimeMillis();
        //5.获取文件后缀 取出文件后缀
        String type = substringAfterLast(fileName, ".");

        //拼装
        saveFilePath += year + "/" + month + "/" + day + "/" + id + "." + type;
        return saveFilePath;
    }

    /**
     * Returns the text after the last separator. A null or empty str is returned as is. An empty
     * separator, a missing separator, or a separator at the very end gives "". For example,
     * "a.b.mp4" with "." finds the last dot at index 3 and returns "mp4"; "video." returns "".
     */
    public static String substringAfterLast(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (TextUtils.isEmpty(separator)) {
            return "";
        }
        int pos = str.lastIndexOf(separator);
        // The second test catches a separator at the very end, where substring would otherwise
        // return "".
        if (pos == -1 || pos == (str.length() - separator.length())) {
            return "";
        }
        return str.substring(pos + separator.length());
    }

    /**
     * Creates a fresh OSSClient whose credentials come from an STSGetter built on the stsServer
     * field. It has 15-second connect and socket timeouts, at most 5 concurrent requests and 2
     * retries, and is wrapped with the given bucket. The endpoint and bucket parameters shadow the
     * fields of the same names.
     */
    public OssService initOSS(String endpoint, String bucket) {
        //使用自己的获取STSToken的类
        STSGetter stsGetter = new STSGetter(stsServer);

        //传入Endpoint和配置
        OSSClient client = null;
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15 * 1000); // 连接超时时间15秒。
        configuration.setSocketTimeout(15 * 1000); // Socket超时时间15秒。
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        configuration.setMaxErrorRetry(2); // 失败后最大重试次数2次。
        // Runs after the fixed limits are set, so it receives the configured object and can change
        // it before the client is built.
        App.configOss(configuration); // OSS requests go to the app's server
        client = new OSSClient(App.getContext(), endpoint, stsGetter, configuration);
        return new OssService(client, bucket);
    }

    /**
     * Reads the duration (ms), width and height as strings from the file's metadata before
     * uploading. If the path cannot be opened, failure is reported and the service is stopped.
     */
    public void uploadVideoBig(File path, Map<String, String> map, boolean isCircle, boolean isInner) {
        // Reports 0 percent before the metadata read, which happens on the calling thread.
        notifyPub(PubDynamicService.ACTION_PROGRESS, "视频准备中...", 0);
        VideoFileInfo videoFileInfo = new VideoFileInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String timeStamp;
        String width;
        String height;
        try {
            // An unreadable path throws a RuntimeException here, which the catch turns into a
            // failure report and stop().
            retriever.setDataSource(path.getPath());
            //获得媒体时长
            timeStamp = retriever.extractMetadata(retriever.METADATA_KEY_DURATION);
            //获得宽
            width = retriever.extractMetadata(retriever.METADATA_KEY_VIDEO_WIDTH);
            //获得高
            height = retriever.extractMetadata(retriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (RuntimeException e) {
            e.printStackTrace();
            notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
            stop();
            return;
        } finally {
            // release runs in finally on both paths and has its own try, so an error while
            // releasing is only logged and does not hide the earlier outcome.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //获得文件大小
        long fileSize = FileUtil.getFileSize(path);

        // extractMetadata can return null for a missing key; such nulls are stored and later sent
        // as they are.
        videoFileInfo.setDuration(timeStamp);
        videoFileInfo.setFileSize(fileSize);
        videoFileInfo.setHeight(height);
        videoFileInfo.setWidth(width);

        // Must run before the next two lines, because getMultiPartCallback and
        // ProgressCallbackFactory read UIDispatcher when they construct their callbacks.
        UIDispatcher = new UIDispatcher(Looper.getMainLooper());
        ossService = initOSS(endpoint, bucket);
        // The object key is generated from the file name, and the local path is what gets
        // uploaded. The success and failure callbacks carry the captured metadata and map forward
        // to the registration call.
        ossService.asyncMultiPartUpload(createOssFilePath(path.getName()), path.getPath(),
                getMultiPartCallback(videoFileInfo, map, isCircle, isInner).addCallback(new Runnable() {
                    @Override
                    public void run() {


                    }
                }), new ProgressCallbackFactory<PauseableUploadRequest>().get());

    }

    /**
     * The callback is bound to the current UIDispatcher. On success it attaches a runnable that
     * registers the uploaded video with the API and then publishes. On failure it attaches a
     * runnable that reports failure and stops. In both cases the runnable is attached before the
     * super method is called.
     */
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(VideoFileInfo videoFileInfo, Map<String, String> map, boolean isCircle, boolean isInner) {
        UICallback<PauseableUploadRequest, PauseableUploadResult> multiPartCallback = new UICallback<PauseableUploadRequest, PauseableUploadResult>(UIDispatcher) {
            @Override
            public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The key, ETag, request id and location are copied into final locals so the
                // runnable can use them after this method returns.
                final String object = request.getObjectKey();
                final String ETag = result.getETag();
                final String requestid = result.getRequestId();
                final String location = result.getLocation();
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.e("oss1", "Bucket: " + bucket + "\n" + "Object: " + object + "\n" + "ETag: " + ETag + "\n" + "RequestId: " + requestid + "\n" + "location:" + location);

                        // The registration request sends the OSS location as videoUrl, plus
                        // duration, width and height as strings and the file size as a decimal
                        // string.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("videoUrl", location);
                        params.put("duration", videoFileInfo.getDuration());
                        params.put("fileSize", videoFileInfo.getFileSize() + "");
                        params.put("height", videoFileInfo.getHeight());
                        params.put("width", videoFileInfo.getWidth());

                        // The user token and the metadata go to getVideoInfo, which returns the
                        // video record that is later stored under "video".
                        Api.getApiImprove().getVideoInfo(AccountManager.getInstance().getUserToken(), params)
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                                        stop();
                                    }

                                    @Override
                                    public void onNext(FileVideo fileVideo) {
                                        // Only code 200 continues to the circle, inner or default
                                        // publish call; any other code reports failure and stops.
                                        if (fileVideo.getCode() == 200) {
                                            // Serialized without HTML escaping before it is
                                            // stored under "video".
                                            String res = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                                            // Stored in the map shared with run(), so the publish
                                            // request carries the video record together with the
                                            // original parameters.
                                            map.put("video", res);
                                            if (isCircle) {
                                                pubDynamicInCircle(map);
                                            } else if (isInner) {
                                                pubDynamicInner(map);
                                            } else {
                                                pubDynamicOut(map);
                                            }
                                        } else {
                                            notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                                            stop();
                                        }
                                    }

                                });

                    }
                }, null);
                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String info = "";
                // The client and service exceptions are checked separately because either, both or
                // neither may be present. Each is logged with its own details.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();

                    info = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                    info = serviceException.toString();
                }

                // The failure runnable goes in the second slot with a null first slot, which
                // mirrors the success case.
                addCallback(null, new Runnable() {
                    @Override


                    public void run() {
                        notifyPub(PubDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                        stop();
                    }
                });
                super.onFailure(request, clientException, serviceException);
            }
        };
        return multiPartCallback;
    }

    /**
     * Produces progress callbacks bound to the UIDispatcher field at the moment get() is called,
     * so it must be used after that field is set.
     */
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(UIDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    // Integer percent using long arithmetic, computed before posting and captured
                    // as final; for example, 300 of 800 bytes gives 100*300/800 = 37.
                    final int progress = (int) (100 * currentSize / totalSize);
                    addCallback(new Runnable() {
                        @Override
                        public void run() {
                            notifyPub(PubDynamicService.ACTION_PROGRESS, "视频上传中...", progress);
                        }
                    });
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }

    /**
     * Announces ACTION_PUBLISH with the bundle and posts the map to the default endpoint. On code
     * 200 it reports success and posts a PUBLISH DynamicEvent that carries the returned dynamic.
     * Otherwise it reports the server's message. Both outcomes end with stop().
     */
    public void pubDynamicOut(Map<String, String> map) {
        notifyPub(PubDynamicService.ACTION_PUBLISH, "publish", model.getBundle());
        Api.getApiImprove().pubDynamicOut(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubDynamicService.ACTION_FAILED, "发布失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail result) {
                        if (result.getCode() == 200) {
                            notifyPub(PubDynamicService.ACTION_SUCCESS, "发布成功");
                            DynamicEvent dynamicEvent = new DynamicEvent(DynamicEvent.PUBLISH);
                            dynamicEvent.setDynamicMultiple(result.getResult());
                            BusProvider.getBus().post(dynamicEvent);
                        } else {
                            notifyPub(PubDynamicService.ACTION_FAILED, result.getMsg());
                        }
                        // Placed after the if-else so the job ends on success and on a non-200
                        // code alike.
                        stop();
                    }
                });
    }

    /**
     * Same flow as pubDynamicOut against the inner-circle endpoint, except that the posted PUBLISH
     * event carries no result.
     */
    public void pubDynamicInner(Map<String, String> map) {
        notifyPub(PubDynamicService.ACTION_PUBLISH, "publish", model.getBundle());
        Api.getApiImprove().pubDynamicInnerCircle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubDynamicService.ACTION_FAILED, "发布失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail pubDynamic) {
                        if (pubDynamic.getCode() == 200) {
                            notifyPub(PubDynamicService.ACTION_SUCCESS, "发布成功");
                            DynamicEvent dynamicEvent = new DynamicEvent(DynamicEvent.PUBLISH);
                            BusProvider.getBus().post(dynamicEvent);
                        } else {
                            notifyPub(PubDynamicService.ACTION_FAILED, pubDynamic.getMsg());
                        }
                        // The job ends whether or not the code was 200.
                        stop();
                    }
                });
    }

    /**
     * Same flow as pubDynamicInner but against the in-circle endpoint; run() and the upload steps
     * call this one first whenever isCircle is set.
     */
    public void pubDynamicInCircle(Map<String, String> map) {
        notifyPub(PubDynamicService.ACTION_PUBLISH, "publish", model.getBundle());
        Api.getApiImprove().pubDynamicInCircle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubDynamicService.ACTION_FAILED, "发布失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail pubDynamic) {
                        if (pubDynamic.getCode() == 200) {
                            notifyPub(PubDynamicService.ACTION_SUCCESS, "发布成功");
                            DynamicEvent dynamicEvent = new DynamicEvent(DynamicEvent.PUBLISH);
                            BusProvider.getBus().post(dynamicEvent);
                        } else {
                            notifyPub(PubDynamicService.ACTION_FAILED, pubDynamic.getMsg());
                        }
                        // The job ends on both branches.
                        stop();
                    }
                });
    }

    /**
     * Null input gives null. Otherwise each file becomes one "imgFiles" part with an image/png
     * type and the file's own name, in list order.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), requestBody);
            parts.add(part);
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", "", createRequestBody(Uri.parse(""), MediaType.parse("image/png")));

        return parts;
    }

    /**
     * Null input gives null. Otherwise each string is parsed as a Uri and its body is built
     * through createRequestBody. Each part is named from the current time in milliseconds plus
     * ".jpg" and keeps list order.
     */
    private List<MultipartBody.Part> uriToBodyParts(ArrayList<String> files) {
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (String path : files) {
            RequestBody body = PubDynamicOperator.createRequestBody(Uri.parse(path), MediaType.parse("image/png"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", System.currentTimeMillis() + ".jpg", body);
            parts.add(part);
        }
        Log.e("path", files.toString());
        return parts;
    }


    /**
     * Delegates to PImprove.createRequestBody with the same Uri and media type.
     */
    public static RequestBody createRequestBody(final Uri uri, final MediaType mediaType) {
        return PImprove.createRequestBody(uri, mediaType);
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed only when it is non-null, and only after the first row has
                // been read.
                cursor.close();
            }
        }
        return data;
    }

    //Uri转文件
    public static File getFile(Uri uri, String filename, Context context) {
        // Copies the Uri's content into a file with the given name in the app's external files
        // directory, in 1024-byte chunks. An existing file with that name is overwritten. An
        // IOException gives null.
        File dir = context.getExternalFilesDir(null);
        File file = new File(dir, filename);
        try {
            byte[] buffer = new byte[1024];
            // try-with-resources closes both streams even when a read or write fails. The output
            // is opened first, so the target file is created before the source is opened.
            try (FileOutputStream fos = new FileOutputStream(file);
                 InputStream is = context.getContentResolver().openInputStream(uri)) {
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Forwards the status under this job's notification id and model id. The varargs carry either
     * a percent or the bundle. Once stop() has cleared the service, the status is dropped.
     */
    private void notifyPub(String action, String content, Object... args) {
        if (service != null) {
            service.notifyPub(notificationId, model.getId(), action, content, args);
        }
    }

}
