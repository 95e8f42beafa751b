/*
 * Runs one video upload job for the upload service and reports each stage through notifyPub, keyed
 * by the job's id. run announces the start and resolves the file, copying it from a Uri into app
 * storage on Android Q and later. uploadVideoBig then reads the video metadata, uploads the file
 * in parts to object storage, and posts the metadata to obtain a video record, whose JSON goes to
 * addVideo. uploadVideoPro is a second route that sends the file as one multipart HTTP body and
 * also ends in addVideo. Every terminal path calls stop, which releases the job to the service
 * once.
 */
package com.lanvero.bfqsh.components.improve.article.service;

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
import com.lanvero.bfqsh.components.improve.dynamic.model.VideoFileInfo;
import com.lanvero.bfqsh.components.improve.dynamic.service.Contract;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.dynamic.service.ServiceModel;
import com.lanvero.bfqsh.components.improve.model.FileVideo;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.oss.OssService;
import com.lanvero.bfqsh.oss.PauseableUploadRequest;
import com.lanvero.bfqsh.oss.PauseableUploadResult;
import com.lanvero.bfqsh.oss.STSGetter;
import com.lanvero.bfqsh.oss.UICallback;
import com.lanvero.bfqsh.oss.UIDispatcher;
import com.lanvero.bfqsh.oss.UIProgressCallback;
import com.lanvero.bfqsh.utils.FileUtil;
import com.lanvero.bfqsh.utils.IdUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

public class UploadVideoOperator implements Runnable, Contract.IOperator {

    private static final String accessKeyId = "";
    private static final String accessKeySecret = "";

    /**
     * Passed back to the service in stop, together with the model id.
     */
    private final int serviceStartId;
    private ServiceModel model;
    /**
     * Derived from the model id's hashCode, so the same id always yields the same notification id.
     */
    private final int notificationId;
    /**
     * stop sets this to null. notifyPub and any later stop check it, so once the job has ended,
     * further progress or result calls are dropped.
     */
    private Contract.IService service;
    /**
     * Bucket the multipart upload targets; it is also echoed in the success log.
     */
    private String bucket = "lanvero-storage";
    private String stsServer = AppUrl.STS_SERVER;
    private static final String endpoint = AppUrl.BASE_URL;   // OSS at the setting's host (was http://oss-cn-beijing.aliyuncs.com)
    private static final String callbackAddress = "";

    private OssService ossService;
    /**
     * Created in uploadVideoBig. The upload and progress callbacks take it at construction so they
     * can post their work to the main looper.
     */
    private UIDispatcher UIDispatcher;

    public UploadVideoOperator(int serviceStartId, ServiceModel model, Contract.IService service) {
        this.serviceStartId = serviceStartId;
        this.notificationId = model.getId().hashCode();

        this.service = service;
        this.model = model;
    }

    @Override
    public void stop() {
        // Nulls the field before calling the service, so a second stop from another callback finds
        // null and does nothing. The local copy keeps the service for this one call.
        if (service != null) {
            Contract.IService fly = service;
            service = null;
            fly.stop(model.getId(), serviceStartId);
        }
    }

    @Override
    public void run() {
        // Registers this operator with the service under the model id before any notification is
        // sent.
        service.start(model.getId(), this);

        Bundle bundle = model.getBundle();
        SerializableHashMap serializableMap = (SerializableHashMap) bundle.getSerializable(UploadVideoService.UPLOAD_REQUEST_PARAMS);
        // The message here is "pub", and the whole job bundle rides along as the extra argument.
        notifyPub(UploadVideoService.ACTION_UPLOAD_START, "pub", bundle);

        String videoPath = bundle.getString(UploadVideoService.UPLOAD_VIDEO_PATH);

        try {
            // On Android Q and later the stored path is parsed as a Uri, and its resolved path
            // supplies only the file name. For example, a path ending in "/DCIM/a.mp4" gives
            // "a.mp4". getFile then copies the Uri's bytes to a file of that name, and that copy
            // is uploaded.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                String filePath = getRealFilePath(App.getInstance(), Uri.parse(videoPath));
                String[] names = filePath.split("/");
                File file = getFile(Uri.parse(videoPath), names[names.length - 1], App.getInstance());

                uploadVideoBig(file);
            } else {
                uploadVideoBig(new File(videoPath));
            }

        } catch (Exception e) {
            Log.e("OOM", e.toString());
            ToastUtils.showShort(e.toString());
            notifyPub(UploadVideoService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
            stop();
        }


    }

    /**
     * Alternative single-request upload. It registers a net provider with progress dispatch
     * enabled for the upload URL, attaches a progress listener keyed to the same URL string, and
     * then posts the file.
     */
    public void uploadVideoPro(File videoFile) {
        //注册上传监听
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {
            @Override
            public CookieJar configCookie() {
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

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });
        //添加监听
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long current, long total) {
                // Percentage of bytes sent: 2,500,000 of 10,000,000 gives 25.
                int progress = (int) (current * 100.0 / total);
                Log.e("ProgressListener", current + ":" + total + ":" + progress);
                notifyPub(UploadVideoService.ACTION_UPLOAD_PROGRESS, "视频上传中...", progress);

                // The listener removes itself at 100, so it does not keep firing for later
                // requests to the same URL.
                if (progress == 100) {
                    //取消监听
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
                }

            }

            @Override
            public void onError(Throwable e) {
                //也可以在这里取消监听
                Log.e("ProgressListener1", String.valueOf(e.getMessage()));
                // Also removed on error, so a failed attempt leaves no listener registered.
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
            }
        });
        //创建requestbody
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), videoFile);
        // The part is named "videoFile" and keeps the local file's name.
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("videoFile", videoFile.getName(), requestBody);
        Api.getApiImprove().uploadVideo(AccountManager.getInstance().getUserToken(), imgFile)
                .compose(XApi.<FileVideo>getApiTransformer())
                .compose(XApi.<FileVideo>getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(UploadVideoService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileVideo fileVideo) {
                        // Only a 200 code in the body counts as success. Any other code fails the
                        // job even though the HTTP call itself returned.
                        if (fileVideo.getCode() == 200) {
                            // The result is serialized without HTML escaping before it is sent
                            // as the "video" field.
                            String newVideoJson = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                            Map<String, String> map = new HashMap<>();
                            map.put("video", newVideoJson);
                            addVideo(map);
                        } else {
                            notifyPub(UploadVideoService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    /**
     * 生成文件传oss路径
     *
     * @param source Ex:aabbcc.jpg
     */
    private String createOssFilePath(String source) {
        // The key layout is media/year/month/day/<id><millis>.<extension>. Calendar months start
        // at 0, hence the +1. Month 3 and day 5 give .../3/5/... with no zero padding.
        Calendar cal = Calendar.getInstance();
        String y = "" + cal.get(Calendar.YEAR);
        String m = cal.get(Calendar.MONTH) + 1 + "";
        String d = "" + cal.get(Calendar.DAY_OF_MONTH);

        long timeStr = System.currentTimeMillis();
        // A name without an extension yields a key ending in ".", because substringAfterLast then
        // returns an empty string.
        return "media" + "/" + y + "/" + m + "/" + d + "/" + IdUtil.createIdbyUUID() + timeStr + "." + substringAfterLast(source, ".");
    }

    /**
     * Returns the text after the last separator: ("a.b.mp4", ".") gives "mp4". Empty or null input
     * is returned as is. An empty separator gives "", and so does a missing separator or one at
     * the very end, as in ("video.", ".").
     */
    public static String substringAfterLast(final String str, final String separator) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (TextUtils.isEmpty(separator)) {
            return "";
        }
        final int pos = str.lastIndexOf(separator);
        if (pos == -1 || pos == (str.length() - separator.length())) {
            return "";
        }
        return str.substring(pos + separator.length());
    }


    /**
     * Credentials are fetched by STSGetter from stsServer for each client. App.configOss finishes
     * the configuration, and this has to happen before the OSSClient is constructed from it.
     */
    public OssService initOSS(String endpoint, String bucket) {

        // 在移动端建议使用STS的方式初始化OSSClient
        STSGetter credentialProvider = new STSGetter(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        App.configOss(conf); // OSS requests go to the app's server

        OSSClient oss = new OSSClient(App.getContext(), endpoint, credentialProvider, conf);
        return new OssService(oss, bucket);
    }


    /**
     * 上传文件
     */
    public void uploadVideoBig(File file) {
        // Shows a 0% preparing notice before the metadata read and the upload begin.
        notifyPub(UploadVideoService.ACTION_UPLOAD_PROGRESS, "视频准备中...", 0);
        VideoFileInfo videoFileInfo = new VideoFileInfo();

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        // setDataSource needs a readable local path. If it throws, the exception propagates to the
        // catch in run.
        retr.setDataSource(file.getPath());
        // Values come back as strings, with duration in milliseconds, or null when the file lacks
        // them. They are sent to the server unchanged.
        String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // A failure to release is only logged, since the values have already been read.
        try {
            retr.release();
        } catch (Exception e) {
            Log.e("OOM", e.toString());
        }
        long fileSize = FileUtil.getFileSize(file);

        videoFileInfo.setDuration(duration);
        videoFileInfo.setFileSize(fileSize);
        videoFileInfo.setHeight(height);
        videoFileInfo.setWidth(width);


        // Both are rebuilt on every call. The dispatcher must be assigned before
        // getMultiPartCallback and the progress factory run, because those read the field when
        // they construct their callbacks.
        UIDispatcher = new UIDispatcher(Looper.getMainLooper());
        ossService = initOSS(endpoint, bucket);


        // The object key comes from createOssFilePath, the result callback handles completion, and
        // the factory's callback reports percentages.
        ossService.asyncMultiPartUpload(createOssFilePath(file.getName()), file.getPath(),
                getMultiPartCallback(videoFileInfo).addCallback(new Runnable() {
                    @Override
                    public void run() {
                    }
                }), new ProgressCallbackFactory<PauseableUploadRequest>().get());
    }

    /**
     * On success, queues a runnable that sends the uploaded object's location plus duration, size,
     * height and width to getVideoInfo. A 200 reply's result is reserialized as JSON and passed to
     * addVideo. On failure, queues a runnable that broadcasts failure and stops the job. In both
     * cases addCallback is called before the super call.
     */
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(VideoFileInfo videoFileInfo) {
        return new UICallback<PauseableUploadRequest, PauseableUploadResult>(UIDispatcher) {
            @Override
            public void onSuccess(PauseableUploadRequest request,
                                  PauseableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                final String object = request.getObjectKey();
                final String ETag = result.getETag();
                final String requestid = result.getRequestId();
                // The location reported by the upload result becomes the "videoUrl" value.
                final String location = result.getLocation();

                addCallback(new Runnable() {

                    @Override
                    public void run() {
                        Log.e("oss1", "Bucket: " + bucket + "\nObject: " + object + "\nETag: " + ETag + "\nRequestId: " + requestid + "\nlocation:" + location);
                        Map<String, String> map = new HashMap<>();
                        map.put("videoUrl", location);
                        map.put("duration", videoFileInfo.getDuration());
                        // The long file size is sent as its decimal string.
                        map.put("fileSize", videoFileInfo.getFileSize() + "");
                        map.put("height", videoFileInfo.getHeight());
                        map.put("width", videoFileInfo.getWidth());
                        Api.getApiImprove().getVideoInfo(AccountManager.getInstance().getUserToken(), map)
                                .compose(XApi.<FileVideo>getApiTransformer())
                                .compose(XApi.<FileVideo>getScheduler())
                                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        notifyPub(UploadVideoService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                                        stop();
                                    }

                                    @Override
                                    public void onNext(FileVideo fileVideo) {
                                        if (fileVideo.getCode() == 200) {
                                            String newVideoJson = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                                            Map<String, String> map = new HashMap<>();
                                            map.put("video", newVideoJson);
                                            Log.e("map", map.toString());
                                            addVideo(map);
                                        } else {
                                            notifyPub(UploadVideoService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                                            stop();
                                        }
                                    }
                                });

                    }
                }, null);

                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PauseableUploadRequest request,
                                  ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String text = "";
                // When both exceptions are present, the service exception's text is kept because
                // it is assigned last.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    text = clientException.toString();

                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    text = serviceException.toString();
                }

                final String la = new String(text);
                // The failure work goes in the second slot, and the first slot is null.
                addCallback(null, new Runnable() {
                    @Override
                    public void run() {
                        notifyPub(UploadVideoService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        stop();
                    }
                });

                super.onFailure(request, clientException, serviceException);
            }
        };
    }

    /**
     * Final step of both upload routes: submits the video record map. Unlike the earlier steps, it
     * calls stop on every outcome, success or failure, so the job is always released here.
     */
    public void addVideo(Map<String, String> map) {
        Api.getApiImprove().videoAdd(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(UploadVideoService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (baseModel.getCode() == 200) {
                            notifyPub(UploadVideoService.ACTION_UPLOAD_SUCCESS, "上传成功");
                        } else {
                            notifyPub(UploadVideoService.ACTION_UPLOAD_FAILED, "上传失败，请重新发布");
                        }
                        stop();
                    }
                });
    }

    //进度回调
    private class ProgressCallbackFactory<T> {
        /**
         * Each call returns a new progress callback built with the current UIDispatcher.
         */
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(UIDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    // Integer percentage: 3,000,000 of 12,000,000 bytes gives 25. The
                    // multiplication is done on long values before the division, so small
                    // fractions are not truncated to 0 too early.
                    int progress = (int) (100 * currentSize / totalSize);
                    // The notice is queued through addCallback, and super.onProgress runs after
                    // it.
                    addCallback(() -> {
                        notifyPub(UploadVideoService.ACTION_UPLOAD_PROGRESS, "视频上传中...", progress);
                    });

                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }


    /**
     * Wraps each file as an "imgFiles" part typed image/png, whatever the file's real format. A
     * null list gives null, and an empty list gives an empty list.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        if (files == null) return null;
        List<MultipartBody.Part> partList = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody rb = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), rb);
            partList.add(part);
        }
        return partList;
    }

    /**
     * Maps a Uri to a filesystem path. No scheme or the file scheme uses the Uri path, and the
     * content scheme reads the media DATA column of the first row. Any other scheme, a null or
     * empty cursor, or a missing column gives null, and a returned cursor is always closed.
     */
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
                cursor.close();
            }
        }
        return data;
    }

    /*
     * Copies the content behind the given Uri into the app's external files dir
     * @return the copied file or null
     */
    public static File getFile(Uri uri, String fileName, Context context) {
        // Copies in 1 KB chunks, replacing any file of the same name. Both streams are closed by
        // try-with-resources even when the copy fails.
        File filesDir = context.getExternalFilesDir(null);
        File file = new File(filesDir, fileName);
        try {
            int bytesRead;
            byte[] buffer = new byte[1024];
            try (OutputStream output = new FileOutputStream(file);
                 InputStream input = context.getContentResolver().openInputStream(uri)) {
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            }

            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Forwards to the service with this job's notification id and model id. The extra arguments
     * carry a progress percentage or the job bundle, depending on the caller. Once stop has
     * cleared the service, calls are dropped.
     */
    private void notifyPub(String status, String msg, Object... args) {
        if (service != null) {
            service.notifyPub(notificationId, this.model.getId(), status, msg, args);
        }
    }
}
