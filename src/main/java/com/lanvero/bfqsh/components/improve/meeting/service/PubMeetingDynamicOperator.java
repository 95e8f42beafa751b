/*
 * Runs one queued publish of a meeting dynamic as a Runnable, driven by the service that created
 * it. run registers with the service, reads the request parameters and the photo/video flags from
 * the model's bundle, then takes one of three paths: photos go up as a multipart upload, a video
 * is probed for metadata, uploaded in parts to OSS and then registered, and anything else is
 * published at once. Each upload path puts its JSON result into the shared params map under
 * "images" or "video" and then calls meetingDynamicPub, which does the final publish and posts an
 * event. Progress, success and failure reach the service through notifyPub, and stop detaches the
 * service so that later reports are dropped.
 */
package com.lanvero.bfqsh.components.improve.meeting.service;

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
import com.lanvero.bfqsh.components.improve.dynamic.model.VideoFileInfo;
import com.lanvero.bfqsh.components.improve.dynamic.service.Contract;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListFile;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableListString;
import com.lanvero.bfqsh.components.improve.dynamic.service.ServiceModel;
import com.lanvero.bfqsh.components.improve.meeting.event.MeetingEvent;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamicDetail;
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
import java.util.Arrays;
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
 * 例会动态服务运营商
 */

public class PubMeetingDynamicOperator implements Runnable, Contract.IOperator{
    //    阿里云相关参数
    private static final String endpoint = AppUrl.BASE_URL;   // OSS at the setting's host (was http://oss-cn-beijing.aliyuncs.com)
    private static final String accessKeyId ="";
    private static final String accessKeySecret ="";
    /**
     * Bucket name passed to initOSS for the video upload and echoed in the success log.
     */
    private String bucket = "lanvero-storage";
    private static final String callbackAddress = "";
    /**
     * Server address handed to STSGetter when initOSS builds a client.
     */
    private String STS_SERVER = AppUrl.STS_SERVER;
    /**
     * Replaced with a freshly built service on every call to uploadVideoBig.
     */
    private OssService ossService;
    /**
     * Bound to the main looper in uploadVideoBig; it must be set before getMultiPartCallback and
     * ProgressCallbackFactory.get run, because both pass this field to their callback
     * constructors.
     */
    private UIDispatcher UIDispatcher;

    /**
     * Handed back to service.stop so the service can match this operator to the start request that
     * launched it.
     */
    private final int serviceStartId;
    /**
     * Derived from the model id's hashCode, so two operators for the same model id report under
     * the same notification id.
     */
    private final int notificationId;
    /**
     * Cleared by stop; notifyPub reads it, so once it is null every later progress or result
     * report is silently dropped.
     */
    private Contract.IService service;
    private ServiceModel model;

    /**
     * Keeps the model, because run and every callback read the model's id and bundle through it.
     */
    public PubMeetingDynamicOperator(int serviceStartId, ServiceModel model, Contract.IService service) {
        this.serviceStartId = serviceStartId;
        this.notificationId = model.getId().hashCode();
        this.service = service;
        this.model = model ;
    }

    /**
     * The field is swapped to null before tmp.stop is called, so a second call (for example a
     * failure callback arriving after an earlier stop) does nothing and the service is stopped
     * only once.
     */
    @Override
    public void stop() {
        if (this.service != null) {
            Contract.IService tmp = this.service;
            this.service = null;
            tmp.stop(this.model.getId(), this.serviceStartId);
        }
    }

    @Override
    public void run() {
        // Registers with the service first, so the start notification and all later reports have a
        // live service to go to.
        service.start(model.getId(), this);

        Bundle bundle = model.getBundle();
        // The bundle must carry a SerializableHashMap under REQUEST_PARAMS; this same map is later
        // filled in by the upload callbacks before it is published.
        Map<String, String> params = ((SerializableHashMap)bundle.getSerializable(PubMeetingDynamicService.REQUEST_PARAMS)).getMap();
        // If both flags are set, the photo branch wins because it is tested first.
        boolean isPhoto = bundle.getBoolean(PubMeetingDynamicService.IS_PHOTO, false) ;
        boolean isVideo = bundle.getBoolean(PubMeetingDynamicService.IS_VIDEO, false) ;

        // The start notification passes the whole bundle as its extra.
        notifyPub(PubMeetingDynamicService.ACTION_PUB_START, "pub", bundle);
        if(isPhoto){
            // Both lists are read, but only one is used: URI strings on Android Q and later, File
            // objects on earlier versions.
            ArrayList<File> fileList = ((SerializableListFile)bundle.getSerializable(PubMeetingDynamicService.FILE_LIST)).getFiles();
            ArrayList<String> pathList = ((SerializableListString)bundle.getSerializable(PubMeetingDynamicService.PATH_LIST)).getPaths();
            if(SdkVersionUtils.checkedAndroid_Q()){
                uploadImageQ(pathList,params);
            }else{
                uploadImage(fileList,params);
            }
        }else if(isVideo){
            String videoPath  = bundle.getString(PubMeetingDynamicService.VIDEO_PATH);
            if(SdkVersionUtils.checkedAndroid_Q()){
                // On Q and later the video path is a URI string; the resolved path only supplies a
                // file name, and the content is then copied into the app's external files
                // directory.
                Uri uri = Uri.parse(videoPath);
                String fileName = getRealFilePath(App.getInstance(),uri);
                // A URI that resolves to no path ends the publish with a failure report before any
                // upload starts.
                if(fileName == null){
                    notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                    stop();
                    return;
                }
                // Keeps the last path segment as the copy's name, e.g. "/sdcard/DCIM/clip.mp4"
                // gives "clip.mp4".
                String[] names = fileName.split("/");
                File file = getFile(uri, names[names.length-1], App.getInstance());
                if(file == null){
                    notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                    stop();
                    return;
                }
                uploadVideoBig(file,params);
            }else{
                uploadVideoBig(new File(videoPath),params);
            }
        }else{
            // With no media, the parameters are published directly with no upload step.
            meetingDynamicPub(params);
        }
    }

    //Android 10 以上处理方式
    public void uploadImageQ(ArrayList<String> filesdate, Map<String, String> params){
        // Registers a NetProvider that turns progress dispatching on; its other hooks return
        // empty, null, zero or false values.
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo",new NetProvider() {
            @Override
            public boolean dispatchProgressEnable() {
                return true;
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
            public RequestHandler configHandler() {
                return null;
            }
        });
        // The listener is keyed by the image upload URL and removes itself at 100 percent or on
        // error, so listeners do not pile up across publishes.
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "images/upload", new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                double d1 = (double) progress;
                double d2 = (double) total;
                // Doubles avoid integer truncation before scaling, e.g. 512000 of 2048000 bytes
                // gives 25.
                int percent = (int) (d1 * 100.0d / d2);
                Log.e("ProgressListener",progress+":"+total+":"+percent);
                notifyPub(PubMeetingDynamicService.ACTION_PROGRESS, "图片上传中...",percent);
                if (percent == 100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload",this);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ProgressListener1",String.valueOf(e.getMessage()));
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload",this);
            }
        });
        // On a 200 result the image data is written into params as "images" and the publish
        // follows; a network failure or any other code reports failure and stops.
        Api.getApiImprove()
                .uploadImages(AccountManager.getInstance().getUserToken(), uriToBodyParts(filesdate))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileImages res) {
                        if(res.getCode() == 200){
                            // The result is serialized to JSON without HTML escaping before it
                            // is stored as a form value.
                            String str =new GsonBuilder().disableHtmlEscaping().create().toJson(res.getResult());
                            params.put("images",str);
                            meetingDynamicPub(params);
                        }else {
                            notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }
    
    /**
     * Same flow as uploadImageQ, but the parts are built from File objects through
     * filesToBodyParts.
     */
    public void uploadImage(ArrayList<File> files, Map<String, String> params){
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo",new NetProvider() {
            @Override
            public boolean dispatchProgressEnable() {
                return true;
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
            public RequestHandler configHandler() {
                return null;
            }
        });
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "images/upload", new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                double d1 = (double) progress;
                double d2 = (double) total;
                int percent = (int) (d1 * 100.0d / d2);
                Log.e("ProgressListener",progress+":"+total+":"+percent);
                notifyPub(PubMeetingDynamicService.ACTION_PROGRESS, "图片上传中...",percent);
                if (percent == 100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload",this);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ProgressListener1",String.valueOf(e.getMessage()));
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload",this);
            }
        });
        Api.getApiImprove()
                .uploadImages(AccountManager.getInstance().getUserToken(), filesToBodyParts(files))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileImages res) {
                        if(res.getCode() == 200){
                            String str =new GsonBuilder().disableHtmlEscaping().create().toJson(res.getResult());
                            params.put("images",str);
                            meetingDynamicPub(params);
                        }else {
                            notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    // 创建OSS 文件路径(media/年/月/日/UUID加时间戳.原文件后缀名)
    private String createOssFilePath(String fileName){
        Calendar cal = Calendar.getInstance();
        String year=cal.get(cal.YEAR) + "";
        String month=(cal.get(cal.MONTH)+1) + "";
        String day=cal.get(cal.DAY_OF_MONTH) + "";
        return "media/"+year+"/"+month+"/"+day+"/"+IdUtil.createIdbyUUID()+System.currentTimeMillis()+"."+substringAfterLast(fileName,".");
    }



    /**
     * Returns the text after the last separator, e.g. ("a.b.mp4", ".") gives "mp4", while
     * ("video", ".") and ("video.", ".") both give "". A null or empty str is returned unchanged,
     * and an empty separator gives "".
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

    //初始化oss
    public OssService initOSS( String endpoint, String bucket){
        STSGetter stsGetter = new STSGetter(STS_SERVER);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        App.configOss(conf); // OSS requests go to the app's server
        OSSClient client = new OSSClient(App.getContext(), endpoint, stsGetter, conf);
        return new OssService(client, bucket);
    }


    //分片上传
    public void uploadVideoBig( final File file, Map<String, String> params){

        // Reports 0 percent while the metadata is read, before any bytes are sent.
        notifyPub(PubMeetingDynamicService.ACTION_PROGRESS, "视频准备中...",0);
        final VideoFileInfo videoFileInfo = new VideoFileInfo();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String  duration;
        String  height;
        String  width;
        // A RuntimeException from the retriever ends the publish with a failure report; the
        // finally block still releases the retriever on both paths.
        try {
            mediaMetadataRetriever.setDataSource(file.getPath());
            duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        } catch (RuntimeException e) {
            e.printStackTrace();
            notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
            stop();
            return;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The size is recorded alongside the metadata and later sent as a string to getVideoInfo.
        long fileSize = FileUtil.getFileSize(file);
        videoFileInfo.setDuration(duration);
        videoFileInfo.setFileSize(fileSize);
        videoFileInfo.setHeight(height);
        videoFileInfo.setWidth(width);

        // Must run before the callbacks below are built, because they capture this dispatcher when
        // they are constructed.
        this.UIDispatcher = new UIDispatcher(Looper.getMainLooper());

        ossService = initOSS( endpoint,  bucket);

        // The object key is created fresh from the file name, so the same file uploaded twice
        // lands under two different keys.
        ossService.asyncMultiPartUpload(createOssFilePath(file.getName()), file.getPath(),
                getMultiPartCallback(videoFileInfo,params).addCallback(new Runnable() {
                    @Override
                    public void run() {
                    }
                }),
                new ProgressCallbackFactory<PauseableUploadRequest>().get());
    }


    /**
     * On success, the upload's location and the stored metadata are sent to getVideoInfo; a 200
     * reply is written into params as "video" and then published. On failure, the service is told
     * and the operator stops. The work is registered through addCallback before the super method
     * is called in each case.
     */
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(final VideoFileInfo videoFileInfo,final Map<String, String> params) {
        return new UICallback<PauseableUploadRequest, PauseableUploadResult>(this.UIDispatcher) {
            public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                // The values are copied into finals so the deferred Runnable can still use them
                // after onSuccess returns.
                final String object = request.getObjectKey();
                final String ETag = result.getETag();
                final String requestid=result.getRequestId();
                final String location=result.getLocation();

                addCallback(new Runnable() {
                    public void run() {

                        Log.e("oss1","Bucket: " + bucket + "\nObject: " + object + "\nETag: " + ETag + "\nRequestId: " + requestid+"\n" + "location:" + location);
                        Map<String, String> mapInfo = new HashMap<String, String>();
                        mapInfo.put("videoUrl",location);
                        mapInfo.put("duration",videoFileInfo.getDuration());
                        mapInfo.put("fileSize",""+videoFileInfo.getFileSize());
                        mapInfo.put("height",videoFileInfo.getHeight());
                        mapInfo.put("width",videoFileInfo.getWidth());
                        Api.getApiImprove()
                                .getVideoInfo(AccountManager.getInstance().getUserToken(), mapInfo)
                                .compose(XApi.<FileVideo>getApiTransformer())
                                .compose(XApi.<FileVideo>getScheduler())
                                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                                        stop();
                                    }
                                    @Override
                                    public void onNext(FileVideo res) {
                                        if(res.getCode() == 200){
                                            String str =new GsonBuilder().disableHtmlEscaping().create().toJson(res.getResult());
                                            params.put("video",str);
                                            meetingDynamicPub(params);
                                        }else {
                                            notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                                            stop();
                                        }
                                    }
                                });
                    }
                }, null);
                super.onSuccess(request, result);
            }

            public void onFailure(PauseableUploadRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // If both exceptions are present, the service exception's text overwrites the
                // client one; the string is built but is only used here.
                String exception = "";
                if (clientExcepion != null) {
                    // 本地异常，比如网络异常等。
                    clientExcepion.printStackTrace();
                    exception = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    exception = serviceException.toString();
                }

                // Only a failure runnable is given, with null in the success slot, so this path
                // only reports failure and stops.
                addCallback(null, new Runnable() {
                    public void run() {

                        notifyPub(PubMeetingDynamicService.ACTION_FAILED, "上传失败，请重新发布");
                        stop();
                    }
                });
                super.onFailure(request, clientExcepion, serviceException);
            }
        };
    }

    /**
     * Final step shared by all three paths. A 200 reply reports success and posts the created
     * dynamic as a PUB_DY event; any other code reports the server's message instead. Both
     * outcomes, like a network failure, end in stop.
     */
    public void meetingDynamicPub(Map<String, String> params) {
        Api.getApiImprove()
                .meetingDynamicPub(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<MeetingDynamicDetail>getApiTransformer())
                .compose(XApi.<MeetingDynamicDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(PubMeetingDynamicService.ACTION_FAILED, "发布失败，请重新发布");
                        stop();
                    }
                    @Override
                    public void onNext(MeetingDynamicDetail res) {
                        if(res.getCode() == 200){
                            notifyPub(PubMeetingDynamicService.ACTION_SUCCESS, "发布成功");
                            // Posts the created dynamic on the event bus as PUB_DY so other
                            // screens can show it.
                            MeetingEvent event = new MeetingEvent(MeetingEvent.PUB_DY);
                            event.setDynamic(res.getResult());
                            BusProvider.getBus().post(event);
                        }else {
                            notifyPub(PubMeetingDynamicService.ACTION_FAILED, res.getMsg());
                        }
                        // Runs after either branch, so a reply that is not 200 also ends the
                        // operator.
                        stop();
                    }
                });
    }
    /**
     * Makes OSS progress callbacks that are bound to the operator's dispatcher; get must be called
     * after uploadVideoBig has set UIDispatcher.
     */
    private class ProgressCallbackFactory<T> {
        private ProgressCallbackFactory() {
        }

        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(PubMeetingDynamicOperator.this.UIDispatcher) {
                public void onProgress(T request, final long currentSize, final long totalSize) {
                    // The multiplication is done in long before dividing, e.g. 3000000 of 12000000
                    // bytes gives 25, and the value is fixed as final for the deferred Runnable.
                    final int progress = (int) (currentSize * 100 / totalSize);
                    addCallback(new Runnable() {
                        public void run() {
                            notifyPub(PubMeetingDynamicService.ACTION_PROGRESS, "视频上传中...",progress);
                        }
                    });
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }
    /**
     * Null input gives null. Each file becomes one "imgFiles" part typed image/png under its own
     * file name, in list order.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        if (files == null) {
            return null;
        }

        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("imgFiles", file.getName(), requestFile);
            parts.add(body);
        }

        // 空的占位项，只创建，不加入请求
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFiles", "",
                createRequestBody(Uri.parse(""), MediaType.parse("image/png")));
        return parts;
    }
    /**
     * Null input gives null. Each URI string becomes one "imgFiles" part; names come from the
     * current time in milliseconds, so parts made within the same millisecond share a name.
     */
    private List<MultipartBody.Part> uriToBodyParts(ArrayList<String> files) {
        if (files == null) {
            return null;
        }

        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (String file : files) {
            RequestBody requestFile = createRequestBody(Uri.parse(file),
                    MediaType.parse("image/png"));
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("imgFiles", System.currentTimeMillis()+".jpg", requestFile);
            parts.add(body);
        }

        Log.e("path", Arrays.toString(files.toArray()));
        return parts;
    }
    /**
     * Delegates to PImprove.createRequestBody with the same arguments.
     */
    public static RequestBody createRequestBody(final Uri uri, final MediaType mediaType) {
        return PImprove.createRequestBody(uri, mediaType);
    }
    /**
     * A URI with no scheme or a file scheme gives its path; a content URI is looked up through its
     * DATA column; any other scheme, an empty cursor or a missing column gives null. The cursor is
     * closed whenever one is returned.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
    /**
     * Copies the URI's content into the app's external files directory under the given name,
     * replacing any file already there, in 1 KB chunks. An IOException during the copy returns
     * null; both streams are closed by try-with-resources.
     */
    public static File getFile(Uri uri, String filename,Context context){
        File file=null;
        // 复制到应用外部文件目录
        File file1=context.getExternalFilesDir(null);
        File desFile=new File(file1, filename);
        try {
            byte[]buffer=new byte[1024];
            int count;
            try (FileOutputStream os=new FileOutputStream(desFile);
                 InputStream is = context.getContentResolver().openInputStream(uri)) {
                while ((count=is.read(buffer))!=-1){
                    os.write(buffer,0,count);
                }
            }
            return  desFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Reads the field into a local first, so a stop that runs between the null check and the call
     * cannot clear it mid-use.
     */
    private void notifyPub(String action, String message, Object... extras) {
        Contract.IService service = this.service;
        if (service != null) {
            service.notifyPub(notificationId, model.getId(), action, message, extras);
        }
    }
}
