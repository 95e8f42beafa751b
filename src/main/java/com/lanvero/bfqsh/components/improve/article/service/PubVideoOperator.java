/*
 * Runs one video-article publish job for a background service, from reading its parameters to
 * reporting the outcome. run registers the job with the service and reads the params map, circle
 * flag and video path from the model's Bundle, then passes a file to uploadVideoBig. That method
 * reads the video's duration, width and height and sends the file to OSS by multipart upload. On
 * success it posts the upload location and that metadata to the server, stores the returned
 * descriptor as JSON under "video" in the params, and calls one of three publish methods. Outcomes
 * are reported through notifyPub, and stop then clears the service reference, so later
 * notifications are dropped.
 */
package com.lanvero.bfqsh.components.improve.article.service;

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
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.VideoFileInfo;
import com.lanvero.bfqsh.components.improve.dynamic.service.Contract;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.dynamic.service.ServiceModel;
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
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Closeable;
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
 * Serves both as the Runnable that carries out the job and as the Contract.IOperator handed to
 * service.start, which lets the service reach stop.
 */
public class PubVideoOperator implements Runnable, Contract.IOperator {
    private static final String accessKeyId = "";
    private static final String accessKeySecret = "";
    /**
     * Passed to initOSS in uploadVideoBig as the endpoint of the OSSClient.
     */
    private static final String endpoint = AppUrl.BASE_URL;   // OSS at the setting's host (was http://oss-cn-beijing.aliyuncs.com)
    private static final String callbackAddress = "";

    /**
     * Handed back in service.stop so the service can tell which start request has finished.
     */
    private final int serviceStartId;
    /**
     * Derived from the model id's hashCode, so every job with the same id maps to the same
     * notification id.
     */
    private final int notificationId ;

    /**
     * Set to null by stop; notifyPub reads this field, so once the job has stopped no further
     * notifications reach the service.
     */
    private Contract.IService service;
    private ServiceModel model;
    /**
     * Rebuilt by initOSS on each call to uploadVideoBig.
     */
    private OssService ossService;
    // 文件保存桶
    private String bucket = "lanvero-storage";
    /**
     * URL given to the STSGetter that initOSS uses as the client's credential provider.
     */
    private String stsServer = AppUrl.STS_SERVER;

    /**
     * The model must have a non-null id, because its hashCode is taken here.
     */
    public PubVideoOperator(int serviceStartId, ServiceModel model, Contract.IService service) {
        this.serviceStartId = serviceStartId;
        this.notificationId = model.getId().hashCode();
        this.service = service;
        this.model = model;
    }

    /**
     * Copies the service into a local and clears the field before calling serv.stop, so only the
     * first call reaches the service and every later call does nothing.
     */
    @Override
    public void stop() {
        if (service != null) {
            Contract.IService serv = service;
            service = null;
            serv.stop(model.getId(), serviceStartId);
        }
    }

    /**
     * The job registers with the service before any notification is sent. The Bundle must carry a
     * SerializableHashMap under UPLOAD_REQUEST_PARAMS, because these lines run before the try
     * block.
     */
    @Override
    public void run() {
        service.start(model.getId(), this);
        Bundle bundle = model.getBundle();
        SerializableHashMap serializableHashMap = (SerializableHashMap) bundle.getSerializable(PubVideoArticleService.UPLOAD_REQUEST_PARAMS);
        Map<String, String> params = serializableHashMap.getMap();
        // When the flag is absent it defaults to false, which routes the publish to pubArticleOut.
        boolean isCircle = bundle.getBoolean(PubVideoArticleService.IS_CIRCLE, false);

        Log.e("eeee", params.toString());
        // 显示Notification
        notifyPub(PubVideoArticleService.ACTION_UPLOAD_START, "pub", bundle);

        // 拿到上传文件路径
        String filePath = bundle.getString(PubVideoArticleService.UPLOAD_VIDEO_PATH);
        // Any exception raised while resolving the path, copying the content or preparing the
        // upload lands in the catch, which shows a toast, reports failure and stops the job.
        try {
            // From Android Q on, the path is parsed as a Uri. The resolved real path is used only
            // for its last segment, so a path ending in /DCIM/a.mp4 gives "a.mp4". getFile then
            // copies the Uri's content under that name into app storage, and the copy is what gets
            // uploaded.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                String s = getRealFilePath(App.getInstance(), Uri.parse(filePath));
                String[] split = s.split("/");
                File file = getFile(Uri.parse(filePath), split[split.length - 1], App.getInstance());
                uploadVideoBig(file, params,isCircle);
            } else {
                // Below Android Q, the string is used directly as a file system path.
                File file = new File(filePath);
                uploadVideoBig(file, params,isCircle);
            }
        } catch (Exception e) {
            Log.e("OOM", e.toString());
            ToastUtils.showShort(e.toString());
            notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
            stop();
        }
    }

    /**
     * Uploads the whole file to the app server in one multipart request instead of going through
     * OSS. The provider registered for the upload URL enables progress dispatch, which the
     * listener below needs in order to get onProgress calls for that same URL.
     */
    public void uploadVideoPro(File file, Map<String, String> params, boolean isCircle) {
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {
            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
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
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }
        });
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                // The percent is computed in double and then truncated, so 512 bytes of 2048 gives
                // 25. The listener removes itself once 100 is reached or on error.
                int percent = (int) (progress * 100.0 / total);
                Log.e("ProgressListener", progress + ":" + total+":"+percent);
                notifyPub(PubVideoArticleService.ACTION_UPLOAD_PROGRESS, "视频上传中...",percent);
                if (percent == 100)
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo",this);
            }

            @Override
            public void onError(Throwable t) {
                Log.e("ProgressListener1", String.valueOf(t.getMessage()));
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
            }
        });
        // The file is sent as application/octet-stream under the form field "videoFile", keeping
        // its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("videoFile", file.getName(), requestFile);
        Api.getApiImprove()
                .uploadVideo(AccountManager.getInstance().getUserToken(), body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileVideo fileVideo) {
                        // As on the OSS path, a non-200 code shows failure and stops the service.
                        if (fileVideo.getCode() == 200) {
                            Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                            String s2 = mGson.toJson(fileVideo.getResult());
                            params.put("video", s2);
                            Log.e("map", params.toString());
                            // Three routes are possible. A circle post with a non-empty blockId
                            // goes to pubArticleInBlock. A circle post without one gets
                            // outsideCircleFlag "false" and goes to pubArticleIn. Anything else
                            // goes to pubArticleOut.
                            if (isCircle) {
                                if (!ObjectUtil.isEmpty(params.get("blockId"))) {
                                    pubArticleInBlock(params);
                                } else {
                                    params.put("outsideCircleFlag", "false");
                                    pubArticleIn(params);
                                }
                            } else {
                                pubArticleOut(params);
                            }
                        } else {
                            notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    /**
     * 获取oss上传路径
     */
    private String createOssFilePath(String fileName) {
        // Builds the object key as media/year/month/day/ followed by a UUID-based id, the current
        // millis and the original extension. MONTH is zero-based, hence the +1, and no zero
        // padding is added, so clip.mp4 uploaded on the fifth of March gets a key like
        // media/<year>/3/5/<id><millis>.mp4. A name with no extension leaves a trailing dot.
        Calendar now = Calendar.getInstance();
        String year = now.get(Calendar.YEAR)+"";
        String month = (now.get(Calendar.MONTH) + 1)+"";
        String day = now.get(Calendar.DAY_OF_MONTH)+"";
        return "media/" + year + "/" + month + "/" + day + "/" + IdUtil.createIdbyUUID() + System.currentTimeMillis() + "." + substringAfterLast(fileName, ".");
    }

    /**
     * Returns a null or empty str unchanged. It returns "" when separator is empty, when separator
     * does not occur, or when it occurs only at the very end. Otherwise it returns the text after
     * the last separator, so "a.b.mp4" gives "mp4" and "video." gives "".
     */
    public static String substringAfterLast(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (TextUtils.isEmpty(separator)) {
            return "";
        }
        int pos = str.lastIndexOf(separator);
        if (pos == -1 || pos == (str.length() - separator.length())) {
            return "";
        }
        return str.substring(pos + separator.length());
    }
    /**
     * Builds a client that takes credentials from the STS server. App.configOss runs after the
     * local timeout, concurrency and retry settings and before the client is built, so any field
     * it also sets overrides the value set here.
     */
    public OssService initOSS(String endpoint, String bucket) {
        STSGetter credentialProvider = new STSGetter(stsServer);
        // 新建OSS client
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        App.configOss(conf); // OSS requests go to the app's server
        OSSClient client = new OSSClient(App.getContext(), endpoint, credentialProvider, conf);
        return new OssService(client, bucket);
    }
    //视频大文件分片上传
    public void uploadVideoBig(File file, Map<String, String> map, boolean isCircle) {
        // The "preparing" notification at 0% goes out before the metadata read, which may take a
        // while on large files.
        notifyPub(PubVideoArticleService.ACTION_UPLOAD_PROGRESS, "视频准备中...", 0);
        VideoFileInfo videoFileInfo = new VideoFileInfo();
        // The retriever is released in finally even if setDataSource throws; the exception still
        // propagates to run's catch. The extracted values are the raw strings the retriever
        // returns and may be null when a key is missing.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration;
        String width;
        String height;
        try {
            retriever.setDataSource(file.getPath());
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long fileSize = FileUtil.getFileSize(file);
        videoFileInfo.setDuration(duration);
        videoFileInfo.setFileSize(fileSize);
        videoFileInfo.setHeight(height);
        videoFileInfo.setWidth(width);
        // A new dispatcher on the main Looper is created for each upload. It has to exist before
        // getMultiPartCallback and ProgressCallbackFactory run, because both pass this field to
        // their callback constructors.
        this.UIDispatcher = new UIDispatcher(Looper.getMainLooper());
        ossService = initOSS(endpoint, bucket);
        // The OSS key comes from createOssFilePath and the data is read from the local path. The
        // Runnable added to the result callback has an empty body.
        ossService.asyncMultiPartUpload(createOssFilePath(file.getName()), file.getPath(), getMultiPartCallback(videoFileInfo, map, isCircle).addCallback(new Runnable() {
            @Override
            public void run() {
            }
        }), new ProgressCallbackFactory<>().get());
    }

    /**
     * 以下代码为oss进度
     */
    private UIDispatcher UIDispatcher;

    // 进度UI回调
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(UIDispatcher) {
                @Override
                public void onProgress(T request, final long currentSize, final long totalSize) {
                    // The multiplication happens before the division in long arithmetic, so 3 MB
                    // of 12 MB gives 25 rather than 0. The notification is wrapped in a Runnable
                    // and handed to addCallback before super.onProgress runs.
                    int percent = (int) (100 * currentSize / totalSize);
                    addCallback(() -> notifyPub(PubVideoArticleService.ACTION_UPLOAD_PROGRESS, "视频上传中...", percent));
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }

    // multipart callback
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(VideoFileInfo videoFileInfo, Map<String, String> map, boolean isCircle) {
        // On success, the upload location and the video metadata are sent to the server, and the
        // descriptor it returns is written into map before publishing. The map passed in is the
        // same params map that run read from the Bundle, so it is changed in place. On failure,
        // the job reports failure and stops.
        return new UICallback<PauseableUploadRequest, PauseableUploadResult>(UIDispatcher) {
            @Override
            public void onSuccess(PauseableUploadRequest req, PauseableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                final String object = req.getObjectKey();
                final String ETag = result.getETag();
                final String requestid = result.getRequestId();
                final String location = result.getLocation();
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("oss1", "Bucket: " + bucket + "\n" +
                                "Object: " + object + "\n" +
                                "ETag: " + ETag + "\n" +
                                "RequestId: " + requestid + "\n" +
                                "location:" + location);

                        // A separate map is used for the video-info request, so these fields do
                        // not leak into the publish parameters.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("videoUrl", location);
                        params.put("duration",videoFileInfo.getDuration());
                        // The size is a long, so it is turned into a string for the String-valued
                        // request map.
                        params.put("fileSize",videoFileInfo.getFileSize()+"");
                        params.put("height",videoFileInfo.getHeight());
                        params.put("width", videoFileInfo.getWidth());
                        Api.getApiImprove().getVideoInfo(AccountManager.getInstance().getUserToken(), params)
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                                        stop();
                                    }

                                    @Override
                                    public void onNext(FileVideo fileVideo) {
                                        // Any code other than 200 counts as failure, even when the
                                        // request itself succeeded.
                                        if (fileVideo.getCode() == 200) {
                                            Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
                                            // The result is serialised without HTML escaping
                                            // before it is stored as the "video" field of the
                                            // publish request.
                                            String s2 = mGson.toJson(fileVideo.getResult());
                                            map.put("video", s2);
                                            Log.e("map", map.toString());
                                            // Uses the same three-way routing as uploadVideoPro: a
                                            // block publish, an in-circle publish with
                                            // outsideCircleFlag "false", or an outside publish.
                                            if (isCircle) {
                                                if (!ObjectUtil.isEmpty(map.get("blockId"))) {
                                                    pubArticleInBlock(map);
                                                } else {
                                                    map.put("outsideCircleFlag", "false");
                                                    pubArticleIn(map);
                                                }
                                            } else {
                                                pubArticleOut(map);
                                            }
                                        } else {
                                            notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                                            stop();
                                        }
                                    }
                                });


                    }
                }, null);
                super.onSuccess(req, result);
            }

            @Override
            public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                String info = "";
                if (clientException != null) {
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                // Logs the server-side error fields. When both exceptions are present, the service
                // exception's text replaces the client exception's text in info.
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                // The failure Runnable goes in the second slot of addCallback, while onSuccess
                // uses the first slot and passes null here.
                addCallback(null, new Runnable() {
                    @Override
                    public void run() {
                        notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        stop();
                    }
                });
                super.onFailure(request, clientException, serviceException);
            }
        };
    }

    /**
     * A 200 code posts a PUBLISH ArticleEvent with position 3 on the bus after the success
     * notification; any other code reports failure. stop is called on every outcome.
     */
    public void pubArticleOut(Map<String, String> map) {
        Api.getApiImprove().pubArticleOut(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (articleDetail.getCode() == 200) {
                            notifyPub(PubVideoArticleService.ACTION_UPLOAD_SUCCESS, "上传成功");
                            ArticleEvent event = new ArticleEvent(ArticleEvent.PUBLISH);
                            event.setArticleItem(articleDetail.getResult());
                            event.setPosition(3);
                            BusProvider.getBus().post(event);
                        } else {
                            notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        }
                        stop();
                    }
                });
    }

    /**
     * Same flow as pubArticleOut, but for a post inside a block, and the event carries position 2.
     */
    public void pubArticleInBlock(Map<String, String> map) {
        Api.getApiImprove().pubArticleInBlock(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (articleDetail.getCode() == 200) {
                            notifyPub(PubVideoArticleService.ACTION_UPLOAD_SUCCESS, "上传成功");
                            ArticleEvent event = new ArticleEvent(ArticleEvent.PUBLISH);
                            event.setArticleItem(articleDetail.getResult());
                            event.setPosition(2);
                            BusProvider.getBus().post(event);
                        } else {
                            notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        }
                        stop();
                    }
                });
    }

    /**
     * Same flow as pubArticleOut, but for an in-circle post, and the event carries position 1.
     */
    public void pubArticleIn(Map<String, String> map) {
        Api.getApiImprove().pubArticleIn(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (articleDetail.getCode() == 200) {
                            notifyPub(PubVideoArticleService.ACTION_UPLOAD_SUCCESS, "上传成功");
                            ArticleEvent event = new ArticleEvent(ArticleEvent.PUBLISH);
                            event.setArticleItem(articleDetail.getResult());
                            event.setPosition(1);
                            BusProvider.getBus().post(event);
                        } else {
                            notifyPub(PubVideoArticleService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        }
                        stop();
                    }
                });
    }

    /**
     * ArrayList<File>转换为List<MultipartBody.Part>
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        // A null list gives null and an empty list gives an empty list. Otherwise each file
        // becomes an "imgFiles" part typed image/png, keeping the input order.
        if (files == null) return null;
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 通过Uri的方式获取文件的真实路径
     */
    public static String getRealFilePath(final Context context, final Uri fileUrl) {
        // A missing scheme or a "file" scheme returns the Uri's path. A "content" Uri queries the
        // media DATA column for the file path; this column is shared across media types, so it
        // also resolves videos. Any other scheme, a null cursor or an empty cursor returns null.
        if (fileUrl == null) return null;
        String filePath = null;
        String scheme = fileUrl.getScheme();
        if (scheme == null)
            filePath = fileUrl.getPath();
        else if ("file".equals(scheme)) {
            filePath = fileUrl.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(fileUrl, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    public static File getFile(Uri uri, String fileName, Context context) {
        //已知Uri和要在沙盒目录下存储的文件名，可以获取到沙盒下的文件
        File outPutFile = context.getExternalFilesDir(null);//要保存文件的路径
        // The copy goes into the app's external files directory under the given name and
        // overwrites any existing file with that name.
        File file = new File(outPutFile, fileName);
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            // Copies in 1 KB chunks until read returns -1. An IOException gives null instead of a
            // File.
            byte[] buffer = new byte[1024];
            fileOutputStream = new FileOutputStream(file);//创建出目标文件
            inputStream = context.getContentResolver().openInputStream(uri);
            while (true) {
                int len = inputStream.read(buffer);
                if ((len == -1)) {
                    break;
                }
                //读取到数据向文件中写入数据
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.close();
            inputStream.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, so the streams are also closed when the copy fails partway.
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        // Does nothing for null and ignores an IOException thrown on close.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private void notifyPub(String action, String msg, Object... status) {
        // Reads the field once into a local, so a stop that clears it between the check and the
        // call cannot cause a null dereference. The status varargs carry extras such as the
        // percent or the Bundle.
        Contract.IService serv = service;
        if (serv != null) {
            serv.notifyPub(notificationId, model.getId(), action, msg, status);
        }
    }
}
