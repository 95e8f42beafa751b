package com.lanvero.bfqsh.components.improve.present;

import android.content.Context;
import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.Utils;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleList;
import com.lanvero.bfqsh.components.improve.circle.model.CircleMembers;
import com.lanvero.bfqsh.components.improve.circle.model.CircleOpreation;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.FileVideo;
import com.lanvero.bfqsh.components.improve.model.MyCircle;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Presenter that sends requests to the API and passes each result or error
 * back to the view together with the caller's tag.
 */
public class PImprove extends XPresent<IntfImproveV> {
    /**
     * Stored at construction. No method shown here reads it; URI bodies use the application from
     * Utils.getApp() instead.
     */
    private Context context;
    public PImprove(Context context) {
        this.context = context;
    }
    /**
     * Each request method sends the current user token with the caller's parameters. It then
     * reports either the parsed result or the error to the view under the same type tag, so one
     * view can tell concurrent requests apart.
     */
    public void weixinPay(Map<String, String> maps, final int type) {
        Api.getApiImprove().weixinPay(AccountManager.getInstance().getUserToken(), maps)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view may have been detached by the time the response arrives. In
                        // that case the result is dropped instead of being delivered.
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(WeixinPay data) {
                        // Only a non-null view receives data. Nothing is queued for a view that
                        // attaches later.
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }
    public void aliPay(Map<String, String> maps, final int type) {
        Api.getApiImprove().aliPay(AccountManager.getInstance().getUserToken(), maps)
                .compose(XApi.<AliPay>getApiTransformer())
                .compose(XApi.<AliPay>getScheduler())
                .subscribe(new ApiSubscriber<AliPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(AliPay data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }
    /**
     * In this method and the verify methods, onNext comes before onFail. The order has no effect
     * on behaviour.
     */
    public void smPay(Map<String, String> maps, final int type) {
        Api.getApiImprove().smPay(AccountManager.getInstance().getUserToken(), maps)
                .compose(XApi.<SmPay>getApiTransformer())
                .compose(XApi.<SmPay>getScheduler())
                .subscribe(new ApiSubscriber<SmPay>() {
                    @Override
                    public void onNext(SmPay data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }
    /**
     * The verify calls share the PayVerify result type, so the view tells an Alipay check from a
     * WeChat check only by the type tag.
     */
    public void aliPayVerify(Map<String, String> maps, final int type) {
        Api.getApiImprove().aliPayVerify(AccountManager.getInstance().getUserToken(), maps)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }
    /**
     * Same flow as aliPayVerify, sent to the WeChat verify endpoint.
     */
    public void weixinVerify(Map<String, String> maps, final int type) {
        Api.getApiImprove().weixinVerify(AccountManager.getInstance().getUserToken(), maps)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }
                });
    }
    /**
     * Wraps each File as an image/png part under the shared field name "imgFiles". A null list
     * gives null, not an empty list, and that null is passed on to uploadImages.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        if (files == null) {
            return null;
        } else {
            // Sized to the input because each file always adds exactly one part, in the same order
            // as the files.
            List<MultipartBody.Part> parts = new ArrayList<>(files.size());
            for (File file : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), requestBody);
                parts.add(part);
            }
            return parts;
        }
    }
    /**
     * Turns each path string into a URI-backed part under the shared "imgFiles" field. Unlike
     * filesToBodyParts there is no null check, so a null list throws here, before any request is
     * made.
     */
    private List<MultipartBody.Part> uriToBodyParts(ArrayList<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>(paths.size());
        for (String path : paths) {
            RequestBody requestBody = createRequestBody(Uri.parse(path), MediaType.parse("image/png"));
            // The part name is the current time in milliseconds plus ".jpg", not the source name,
            // so parts built within the same millisecond share a name. For example, 1700000000000
            // gives "1700000000000.jpg". The media type is still image/png.
            String filename = System.currentTimeMillis() + ".jpg";
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", filename, requestBody);
            parts.add(part);
        }
        return parts;
    }
    /**
     * Builds a body that streams a content URI through the app's ContentResolver instead of a
     * File, so images the app can only reach by URI can still be uploaded. A null uri gives a null
     * body and no stream is opened.
     */
    public static RequestBody createRequestBody(final Uri uri, final MediaType mediaType) {
        if (uri == null) {
            return null;
        }
        return new RequestBody() {
            @Nullable
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // Reports the length as InputStream.available() on a freshly opened stream. For
                // content streams that value can be smaller than the real size, so it is only a
                // hint. An IOException here makes the length 0.
                int bytesAvailable;
                try {
                    // This stream is opened only to read available() and is not closed in this
                    // method. writeTo opens a second, separate stream for the real bytes.
                    bytesAvailable = Utils.getApp().getContentResolver().openInputStream(uri).available();
                } catch (IOException e) {
                    e.printStackTrace();
                    return 0;
                }
                return bytesAvailable;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    // Opens the stream again on every write, so OkHttp can call writeTo more than
                    // once, for example on a retry, and each call sends the full content.
                    // requireNonNull turns a null stream from the resolver into a
                    // NullPointerException instead of an empty upload.
                    source = Okio.source(Objects.requireNonNull(Utils.getApp().getContentResolver().openInputStream(uri)));
                    sink.writeAll(source);
                } finally {
                    // Runs even when writeAll throws. It is given null if the stream never opened,
                    // so closeQuietly must accept null here.
                    Util.closeQuietly(source);
                }
            }
        };
    }
    /**
     * Upload calls use safeSubscribe, while the other requests use subscribe. Either way the
     * result and any error reach the view only through the callbacks below.
     */
    public void uploadImageFiles(final int type, ArrayList<File> imgFiles) {
        Api.getApiImprove().uploadImages(AccountManager.getInstance().getUserToken(), filesToBodyParts(imgFiles))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(FileImages data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    /**
     * Like uploadImageFiles, but takes URI strings, for files that can only be read through a
     * ContentResolver. A null list throws inside uriToBodyParts on the calling thread.
     */
    public void uploadImageFilesQ(final int type, ArrayList<String> imgFiles) {
        Api.getApiImprove().uploadImages(AccountManager.getInstance().getUserToken(), uriToBodyParts(imgFiles))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(FileImages data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    /**
     * Single-image upload. It uses the field "imgFile", not "imgFiles", and the file's own name. A
     * null imgFile throws on the calling thread, before the request is built.
     */
    public void uploadImageFile(final int type, File imgFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), imgFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", imgFile.getName(), requestBody);
        Api.getApiImprove().upLoadImage(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.<FileImage>getApiTransformer())
                .compose(XApi.<FileImage>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImage>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(FileImage data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }
    /**
     * Single-image upload from a URI string, named by the current millisecond time. If Uri.parse
     * gives null, createRequestBody returns a null body.
     */
    public void uploadImageFileQ(final int type, String imgFile) {
        RequestBody requestBody = createRequestBody(Uri.parse(imgFile), MediaType.parse("image/png"));
        String filename = System.currentTimeMillis() + ".jpg";
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", filename, requestBody);
        Api.getApiImprove().upLoadImage(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.<FileImage>getApiTransformer())
                .compose(XApi.<FileImage>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImage>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(FileImage data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }
    /**
     * Sends the video under the "videoFile" field with the media type string exactly as written
     * here. A null videoFile throws before the request is built.
     */
    public void uploadVideo(final int type, File videoFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), videoFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("videoFile", videoFile.getName(), requestBody);
        Api.getApiImprove().uploadVideo(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.<FileVideo>getApiTransformer())
                .compose(XApi.<FileVideo>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(FileVideo data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    /**
     * Builds and sends the same request as uploadVideo. The only difference is that videoFile is
     * final.
     */
    public void uploadVideoPro(final int type,final File videoFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), videoFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("videoFile", videoFile.getName(), requestBody);
        Api.getApiImprove().uploadVideo(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.<FileVideo>getApiTransformer())
                .compose(XApi.<FileVideo>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(FileVideo data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    /**
     * Circle requests pass the parameter map through unchanged. Their response types differ:
     * BaseModel, CircleList, CircleDetail, MyCircle, CircleMembers or CircleOpreation.
     */
    public void createCircle(final int type,final Map<String, String> params) {
        Api.getApiImprove().createCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void circleList(final int type,final Map<String, String> params) {
        Api.getApiImprove().circleList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleList>getApiTransformer())
                .compose(XApi.<CircleList>getScheduler())
                .subscribe(new ApiSubscriber<CircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleList data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    /**
     * Returns the same CircleList type as circleList and circleRecommend, so the view needs
     * distinct type tags to tell these three lists apart.
     */
    public void circleSomeoneList(final int type,final Map<String, String> params) {
        Api.getApiImprove().circleSomeoneList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleList>getApiTransformer())
                .compose(XApi.<CircleList>getScheduler())
                .subscribe(new ApiSubscriber<CircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleList data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void circleRecommend(final int type,final Map<String, String> params) {
        Api.getApiImprove().circleRecommend(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleList>getApiTransformer())
                .compose(XApi.<CircleList>getScheduler())
                .subscribe(new ApiSubscriber<CircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleList data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void circleDetail(final int type, final Map<String, String> params) {
        Api.getApiImprove().circleDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void myCircle(final int type, final Map<String, String> params) {
        Api.getApiImprove().myCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<MyCircle>getApiTransformer())
                .compose(XApi.<MyCircle>getScheduler())
                .subscribe(new ApiSubscriber<MyCircle>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(MyCircle data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    /**
     * resetCircle, both join calls and circleDetail all deliver CircleDetail, so their type tags
     * must differ too.
     */
    public void resetCircle(final int type, final Map<String, String> params) {
        Api.getApiImprove().resetCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void joinCircleAudit(final int type, final Map<String, String> params) {
        Api.getApiImprove().joinCircleAudit(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void joinCircleNoAudit(final int type, final Map<String, String> params) {
        Api.getApiImprove().joinCircleNoAudit(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void joinCodeVerify(final int type, final Map<String, String> params) {
        Api.getApiImprove().joinCodeVerify(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void circleMembers(final int type, final Map<String, String> params) {
        Api.getApiImprove().circleMembers(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleMembers>getApiTransformer())
                .compose(XApi.<CircleMembers>getScheduler())
                .subscribe(new ApiSubscriber<CircleMembers>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleMembers data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    /**
     * The admin, VIP and remove-member operations all return CircleOpreation. Callers rely on the
     * type tag to know which operation finished.
     */
    public void circleSetAdmin(final int type, final Map<String, String> params) {
        Api.getApiImprove().circleSetAdmin(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleOpreation data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void circleSetVip(final int type, final Map<String, String> params) {
        Api.getApiImprove().circleSetVip(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleOpreation data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void circleRemoveMember(final int type, final Map<String, String> params) {
        Api.getApiImprove().circleRemoveMember(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(CircleOpreation data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

    public void circleGiftOther(final int type, final Map<String, String> params) {
        Api.getApiImprove().circleGiftOther(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }

}
