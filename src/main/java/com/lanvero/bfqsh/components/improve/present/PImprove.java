/*
 * Turns each screen request into one backend call whose outcome goes to the attached IntfImproveV
 * as showData or showError, keyed by an int the caller picks. Most methods read the current user
 * token from AccountManager, pass it and the caller's Map to an endpoint from Api.getApiImprove()
 * or Api.getApiBlend(), compose XApi's API transformer and then its scheduler, and subscribe an
 * anonymous ApiSubscriber. The presenter holds no per-request state; its only field is a Context
 * used for a login check, so many calls can run at once and the view tells their results apart
 * only by that int. Upload methods first build OkHttp multipart parts, either from File objects or
 * from content Uri strings streamed through the application ContentResolver by the static
 * createRequestBody. Each callback calls getV() at the moment the response arrives and calls the
 * view only when that value is non-null.
 */
package com.lanvero.bfqsh.components.improve.present;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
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
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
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
import com.lanvero.bfqsh.components.improve.circle.model.CircleAuditNumber;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeList;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagList;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.CommentReplyList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.DynamicCircleTop;
import com.lanvero.bfqsh.components.improve.model.ParseLink;
import com.lanvero.bfqsh.components.improve.model.PriseList;
import com.lanvero.bfqsh.components.improve.model.ReplyResult;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDetail;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.model.RewardList;
import com.lanvero.bfqsh.components.blend.model.Goods;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationResult;
import com.lanvero.bfqsh.components.improve.circle.model.BlockResult;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosiveResult;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosivesList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.improve.circle.model.CircleVerifyInfo;
import com.lanvero.bfqsh.components.improve.model.ImgResult;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.shop.model.CarAll;
import com.lanvero.bfqsh.components.improve.shop.model.CarList;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.components.improve.shop.model.GroupResult;
import com.lanvero.bfqsh.components.improve.shop.model.StoreInfo;
import com.lanvero.bfqsh.components.improve.shop.model.StoreVerifyInfo;
import java.util.HashMap;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.model.MibiList;
import com.lanvero.bfqsh.components.improve.shop.model.AccountingList;
import com.lanvero.bfqsh.components.improve.shop.model.AddressDefault;
import com.lanvero.bfqsh.components.improve.shop.model.ChildResult;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsEvaluateList;
import com.lanvero.bfqsh.components.improve.shop.model.OrderDetail;
import com.lanvero.bfqsh.components.improve.shop.model.OrderInfo;
import com.lanvero.bfqsh.components.improve.shop.model.OrderList;
import com.lanvero.bfqsh.components.improve.shop.model.OrderWaterList;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementInfo;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementSingleInfo;
import com.lanvero.bfqsh.components.improve.shop.model.StoreList;
import com.lanvero.bfqsh.components.improve.circle.model.MiniQrCode;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingList;
import com.lanvero.bfqsh.components.improve.my.model.DistributionList;
import com.lanvero.bfqsh.components.improve.my.model.DistributionMoney;
import com.lanvero.bfqsh.components.improve.my.model.RewardResult;
import com.lanvero.bfqsh.components.improve.my.model.WaterList;
import com.lanvero.bfqsh.components.improve.shop.model.AdsList;
import com.lanvero.bfqsh.components.improve.shop.model.OrderResult;
import com.lanvero.bfqsh.components.improve.vote.model.MyVoteList;
import com.lanvero.bfqsh.components.improve.vote.model.ToolUrl;
import com.lanvero.bfqsh.components.improve.vote.model.VoteList;
import com.lanvero.bfqsh.components.main.modle.SmPoster;
import com.lanvero.bfqsh.components.my.model.BlackList;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleList;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeopleList;
import com.lanvero.bfqsh.components.improve.livevideo.model.LiveList;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsList;
import com.lanvero.bfqsh.components.improve.model.AppInfo;
import com.lanvero.bfqsh.components.improve.model.WeixinArticle;
import com.lanvero.bfqsh.components.improve.poster.model.TextGateList;
import com.lanvero.bfqsh.components.improve.ad.model.AdverBannerList;
import com.lanvero.bfqsh.components.improve.ad.model.AdverDetail;
import com.lanvero.bfqsh.components.improve.ad.model.AdverList;
import com.lanvero.bfqsh.components.improve.ad.model.CustomerList;
import com.lanvero.bfqsh.components.improve.article.model.MyVideoList;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamicDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamicList;
import com.lanvero.bfqsh.components.improve.poster.model.CloudPic;
import com.lanvero.bfqsh.components.improve.user.model.EnterpriseList;
import com.lanvero.bfqsh.components.improve.user.model.EnterpriseResult;

/**
 * Presenter that sends requests to the API and passes each result or error
 * back to the view together with the caller's tag.
 */
public class PImprove extends XPresent<IntfImproveV> {
    /**
     * Read only by focus and focusUser, which pass it to AccountManager.isLogin before sending
     * anything; no other method uses it.
     */
    private Context context;
    /**
     * Takes only the Context; the view is attached separately through XPresent, and because every
     * callback calls getV() when it fires, a result goes to whichever view is attached at that
     * moment, not to the one attached when the request started.
     */
    public PImprove(Context context) {
        this.context = context;
    }
    /**
     * Takes the Map before the int, the reverse of most methods in this class, so callers must
     * keep that order. The answer is a WeixinPay model. Example: weixinPay(params, 7) ends in
     * showData(7, weixinPay) on success or showError(7, error) on failure.
     */
    public void weixinPay(Map<String, String> maps, final int type) {
        // The token is read from AccountManager now, while the request is built, not later when it
        // is sent; an empty or stale token is passed through as is.
        Api.getApiImprove().weixinPay(AccountManager.getInstance().getUserToken(), maps)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    // The same type int the caller passed is handed back, since several requests
                    // of this presenter may be outstanding at once and the int is the only thing
                    // that links a failure to its call.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    // Runs for the parsed WeixinPay; the model is handed to the view unchanged,
                    // with no checks on its contents here.
                    @Override
                    public void onNext(WeixinPay data) {
                        if (getV() != null) {
                            getV().showData(type, data);
                        }
                    }
                });
    }
    /**
     * Same argument order and flow as weixinPay, but the endpoint is aliPay and the result is an
     * AliPay model, so a view that starts both must give each call its own type value.
     */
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
     * Answers with an SmPay model. The overrides are written onNext first here and onFail first
     * elsewhere; the order of declaration has no effect, because ApiSubscriber decides which one
     * runs.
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
     * The user's balance, which the pay screens show beside the balance option. Like byebye, this
     * goes through getApiBlend.
     */
    public void getFinanceMsg(final int tag) {
        // Sends only the token, with no parameter map, and delivers a FinanceMsg under tag.
        Api.getApiBlend().getFinanceMsg(AccountManager.getInstance().getUserToken())
                .compose(XApi.<FinanceMsg>getApiTransformer())
                .compose(XApi.<FinanceMsg>getScheduler())
                .subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(FinanceMsg data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }
    /**
     * Verifies through aliPayVerify and returns PayVerify. weixinVerify returns the same model
     * type, so a view handling both can only tell them apart by the int. Example:
     * aliPayVerify(map, 11) and weixinVerify(map, 12) both yield PayVerify, arriving under 11 and
     * 12 respectively.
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
     * Mirror of aliPayVerify against the weixinVerify endpoint, with the same map-then-type
     * argument order and the same PayVerify result.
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
     * Turns each File into a multipart part under the form name imgFiles, keeping list order and
     * using the file's own name as the upload filename. A null list returns null, which
     * uploadImageFiles passes straight on; an empty list returns an empty list. Example: [a.png,
     * b.png] gives two parts, filenames a.png then b.png, both named imgFiles.
     */
    private List<MultipartBody.Part> filesToBodyParts(List<File> files) {
        if (files == null) {
            return null;
        } else {
            // Presized to the input size because exactly one part is added per file and none are
            // skipped.
            List<MultipartBody.Part> parts = new ArrayList<>(files.size());
            for (File file : files) {
                // RequestBody.create with a File does not read the file here; OkHttp opens and
                // streams it when the request body is written, and its length comes from the
                // file's size at that point, so a file removed before sending fails the upload,
                // not this method.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                // Every part carries the same form name, so the server receives them as repeated
                // imgFiles fields in the order of the list.
                MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), requestBody);
                parts.add(part);
            }
            return parts;
        }
    }
    /**
     * Counterpart of filesToBodyParts for Uri strings: each string goes through Uri.parse and
     * createRequestBody. It has no null branch, so a null list throws NullPointerException at
     * paths.size() before any request exists; an empty list gives an empty part list.
     */
    private List<MultipartBody.Part> uriToBodyParts(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>(paths.size());
        for (String path : paths) {
            // The returned body reads nothing yet; the ContentResolver is only touched when OkHttp
            // asks for the length or writes the body, so this loop is cheap even for large images.
            RequestBody requestBody = createRequestBody(Uri.parse(path), MediaType.parse("image/png"));
            // The filename is the current millisecond count followed by .jpg, taken from the clock
            // rather than from the Uri; at 12345 ms the part is named 12345.jpg.
            String filename = System.currentTimeMillis() + ".jpg";
            // Same form name, imgFiles, as filesToBodyParts, so both list builders feed the one
            // uploadImages endpoint the same way.
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", filename, requestBody);
            parts.add(part);
        }
        return parts;
    }
    /**
     * Builds a streaming RequestBody over a content Uri through the application ContentResolver
     * from Utils.getApp(), so it needs no Context from the presenter and can be static. A null uri
     * returns null, which the callers here then place into a form part. Nothing is opened until
     * OkHttp calls contentLength or writeTo, and each of those opens the Uri on its own.
     */
    public static RequestBody createRequestBody(final Uri uri, final MediaType mediaType) {
        if (uri == null) {
            return null;
        }
        return new RequestBody() {
            @Nullable
            @Override
            public MediaType contentType() {
                // Returned exactly as given; if the caller's MediaType.parse produced null, the
                // part is simply written with no Content-Type header.
                return mediaType;
            }

            @Override
            public long contentLength() {
                // Reports the length declared by the content provider. When the provider does not
                // know it, or an IOException occurs, -1 is returned so the length is treated as
                // unknown.
                long bytesAvailable = -1;
                // Declared outside the try so the finally block can close it whenever opening
                // succeeded, including when getLength is reached and returns.
                AssetFileDescriptor descriptor = null;
                try {
                    // This descriptor is opened only to read the length and is closed below.
                    // writeTo opens a second, separate stream for the real bytes.
                    descriptor = Utils.getApp().getContentResolver().openAssetFileDescriptor(uri, "r");
                    // openAssetFileDescriptor can return null for some providers, in which case
                    // bytesAvailable stays -1.
                    if (descriptor != null) {
                        bytesAvailable = descriptor.getLength();
                    }
                } catch (IOException e) {
                    // This override declares no checked exception, so the failure is only logged
                    // and the -1 set above is what gets returned.
                    e.printStackTrace();
                } finally {
                    if (descriptor != null) {
                        try {
                            // A failure while closing is ignored because the length has already
                            // been read into bytesAvailable.
                            descriptor.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Example: a provider that declares 2048 bytes yields 2048; a Uri with no backing
                // file makes openAssetFileDescriptor throw FileNotFoundException, an IOException
                // subclass, so the result is -1. When this part reports -1, the multipart body
                // built around it also reports an unknown length.
                return bytesAvailable;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    // Objects.requireNonNull turns a null stream from the provider into a
                    // NullPointerException instead of passing null to Okio.source; a Uri that
                    // cannot be found instead throws FileNotFoundException from openInputStream.
                    // sink.writeAll copies until the source is exhausted.
                    source = Okio.source(Objects.requireNonNull(Utils.getApp().getContentResolver().openInputStream(uri)));
                    sink.writeAll(source);
                } finally {
                    // closeQuietly skips a null source, which is the case when opening the stream
                    // threw before source was assigned, and swallows errors from close.
                    Util.closeQuietly(source);
                }
            }
        };
    }
    /**
     * Sends a list of File objects in one request to uploadImages and reports a FileImages result.
     * The parts are built before the request, so a null list reaches the endpoint as null parts
     * rather than failing here. Unlike the pay methods, the int comes first.
     */
    public void uploadImageFiles(final int type, List<File> imgFiles) {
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
     * Same endpoint and FileImages result as uploadImageFiles, but from Uri strings; every part is
     * named by the clock plus .jpg, and a null list throws before the request is built.
     */
    public void uploadImageFilesQ(final int type, List<String> imgFiles) {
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
     * Single-file variant: one part under the form name imgFile, singular, posted to upLoadImage
     * and answered with FileImage. A null imgFile throws NullPointerException while the part is
     * built, before any request is made.
     */
    public void uploadImageFile(final int type, File imgFile) {
        // The file is not read here; its bytes are streamed when OkHttp writes the request.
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
     * Uri-string variant of uploadImageFile. Uri.parse throws on a null string; a Uri that parses
     * but cannot be opened only fails when OkHttp writes the body.
     */
    public void uploadImageFileQ(final int type, String imgFile) {
        RequestBody requestBody = createRequestBody(Uri.parse(imgFile), MediaType.parse("image/png"));
        // The upload name comes from the clock, for example 12345.jpg at 12345 ms, since the Uri's
        // own name is not looked up.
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
     * Sends one File under the form name videoFile with the generic application/octet-stream type
     * to the uploadVideo endpoint; the reply is a FileVideo.
     */
    public void uploadVideo(final int type, File videoFile) {
        // The video is not read into memory; OkHttp streams it from disk while writing, and a null
        // videoFile throws here before any request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), videoFile);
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
     * Builds the same videoFile part and calls the same uploadVideo endpoint as uploadVideo,
     * delivering FileVideo under type; both parameters are final but only type is captured by the
     * callbacks.
     */
    public void uploadVideoPro(final int type,final File videoFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), videoFile);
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
     * Posts params to createCircle; the view receives a plain BaseModel rather than a circle
     * model, so any new identifier must come from that base model or a later request.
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

    /**
     * Returns a CircleList from the circleList endpoint; paging and filter keys, if any, travel
     * inside params, which is passed through untouched.
     */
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
     * Same CircleList result type as circleList and circleRecommend, so a view that issues more
     * than one of these must give each its own type value to keep the lists apart.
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

    /**
     * Returns a CircleList from circleRecommend. Example: circleRecommend(4, map) lands in
     * showData(4, list), circleList(5, map) in showData(5, list).
     */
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

    /**
     * Loads one CircleDetail; which circle is chosen depends only on the keys the caller places in
     * params.
     */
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

    /**
     * Returns the MyCircle model, a type no other method in this class delivers.
     */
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
     * Returns CircleDetail, the same model circleDetail delivers, so the view can treat both with
     * one handler if it gives them distinct type values.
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

    /**
     * Calls joinCircleAudit and returns CircleDetail. The caller chooses between this and
     * joinCircleNoAudit; the presenter does not pick a path itself.
     */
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

    /**
     * Calls joinCircleNoAudit; same CircleDetail result as joinCircleAudit, so only the type int
     * shows which of the two answered.
     */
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

    /**
     * Sends params to joinCodeVerify and delivers a BaseModel, so the view sees only the common
     * result fields.
     */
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

    /**
     * Returns CircleMembers. circleBlackList returns the same model, so a screen that loads both
     * needs two type values.
     */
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
     * Returns CircleOpreation, the model shared with circleSetVip, circleRemoveMember,
     * circleSetBlack and circleSetTag.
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

    /**
     * Same CircleOpreation result as circleSetAdmin; only the endpoint, circleSetVip, differs.
     */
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

    /**
     * Calls circleRemoveMember and returns CircleOpreation, like the other member operations.
     */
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

    /**
     * Calls circleGiftOther and returns only a BaseModel.
     */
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

    /**
     * 圈子拉黑
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleSetBlack(final int tag, Map<String, String> params) {
        // tag is final so the anonymous subscriber can capture it; params is used only while the
        // request is built, before the subscriber exists, so it need not be.
        Api.getApiImprove().circleSetBlack(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleOpreation obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 待审核人数查询
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleAuditNumber(final int tag, Map<String, String> params) {
        // Delivers a CircleAuditNumber, a model only this method returns.
        Api.getApiImprove().circleAuditNumber(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleAuditNumber>getApiTransformer())
                .compose(XApi.<CircleAuditNumber>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditNumber>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleAuditNumber obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 黑名单列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleBlackList(final int tag, Map<String, String> params) {
        // Returns CircleMembers, the same model as circleMembers, so the view relies on tag to
        // know which list it received.
        Api.getApiImprove().circleBlackList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleMembers>getApiTransformer())
                .compose(XApi.<CircleMembers>getScheduler())
                .subscribe(new ApiSubscriber<CircleMembers>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleMembers obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子标签列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleTagList(final int tag, Map<String, String> params) {
        // Delivers CircleTagList for the keys in params.
        Api.getApiImprove().circleTagList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleTagList>getApiTransformer())
                .compose(XApi.<CircleTagList>getScheduler())
                .subscribe(new ApiSubscriber<CircleTagList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleTagList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子标签添加
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleTagAdd(final int tag, Map<String, String> params) {
        // Calls circleTagAdd and returns BaseModel; refreshing the tag list is left to the caller,
        // for example with circleTagList.
        Api.getApiImprove().circleTagAdd(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子标签删除
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleTagDelete(final int tag, Map<String, String> params) {
        // Calls circleTagDelete; like circleTagAdd, the view receives only a BaseModel.
        Api.getApiImprove().circleTagDelete(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子设置标签
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleSetTag(final int tag, Map<String, String> params) {
        // Calls circleSetTag and returns CircleOpreation, the model the member operations also
        // use.
        Api.getApiImprove().circleSetTag(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleOpreation obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈主发布公告
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circlePublishNotice(final int tag, Map<String, String> params) {
        // Calls circlePublishNotice and returns BaseModel.
        Api.getApiImprove().circlePublishNotice(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNotice(final int tag, Map<String, String> params) {
        // Delivers CircleNoticeList.
        Api.getApiImprove().circleNotice(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeList>getApiTransformer())
                .compose(XApi.<CircleNoticeList>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleNoticeList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告详情
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNoticeDetail(final int tag, Map<String, String> params) {
        // Returns CircleNoticeDetail, the same model circleNoticeModify and circleNoticeHome
        // deliver.
        Api.getApiImprove().circleNoticeDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleNoticeDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告修改
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNoticeModify(final int tag, Map<String, String> params) {
        // Calls circleNoticeModify and answers with CircleNoticeDetail rather than a bare
        // BaseModel.
        Api.getApiImprove().circleNoticeModify(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleNoticeDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告删除
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNoticeDelete(final int tag, Map<String, String> params) {
        // Calls circleNoticeDelete; BaseModel only.
        Api.getApiImprove().circleNoticeDelete(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告首页详情
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNoticeHome(final int tag, Map<String, String> params) {
        // Calls circleNoticeHome and returns CircleNoticeDetail, the same type as
        // circleNoticeDetail.
        Api.getApiImprove().circleNoticeHome(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleNoticeDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 动态列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicList(final int tag, Map<String, String> params) {
        // Returns DynamicMultipleList, the list model shared by the other dynamic list methods,
        // someoneVideo, the home feeds and innerCircleDynamic.
        Api.getApiImprove().dynamicList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 查询某人发布的动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicSomeoneList(final int tag, Map<String, String> params) {
        // Calls dynamicSomeoneList; same DynamicMultipleList result as dynamicList.
        Api.getApiImprove().dynamicSomeoneList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }


    /**
     * 我的发布列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicListMy(final int tag, Map<String, String> params) {
        // Calls dynamicListMy with the caller's params and delivers DynamicMultipleList.
        Api.getApiImprove().dynamicListMy(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子里面的动态列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicListCircle(final int tag, Map<String, String> params) {
        // Calls dynamicListCircle; DynamicMultipleList again, so the type int is what separates it
        // from the other feeds.
        Api.getApiImprove().dynamicListCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子置顶动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicSetTopCircle(final int tag, Map<String, String> params) {
        // Calls dynamicSetTopCircle and returns BaseModel.
        Api.getApiImprove().dynamicSetTopCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子动态置顶列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicTopListCircle(final int tag, Map<String, String> params) {
        // Delivers DynamicCircleTop, a model only this method returns.
        Api.getApiImprove().dynamicTopListCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicCircleTop>getApiTransformer())
                .compose(XApi.<DynamicCircleTop>getScheduler())
                .subscribe(new ApiSubscriber<DynamicCircleTop>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicCircleTop obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈外发布动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void pubDynamicOut(final int tag, Map<String, String> params) {
        // Calls pubDynamicOut and returns DynamicMultipleDetail, the detail model dynamicDetail
        // also delivers.
        Api.getApiImprove().pubDynamicOut(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈内发布动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void pubDynamicInCircle(final int tag, Map<String, String> params) {
        // Calls pubDynamicInCircle; same DynamicMultipleDetail result as pubDynamicOut.
        Api.getApiImprove().pubDynamicInCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 解析链接
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void parseLink(final int tag, Map<String, String> params) {
        // Sends params to parseLink and delivers a ParseLink model.
        Api.getApiImprove().parseLink(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ParseLink>getApiTransformer())
                .compose(XApi.<ParseLink>getScheduler())
                .subscribe(new ApiSubscriber<ParseLink>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ParseLink obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 动态详情
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicDetail(final int tag, Map<String, String> params) {
        // Returns DynamicMultipleDetail for the keys in params.
        Api.getApiImprove().dynamicDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 动态点赞列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicPriseList(final int tag, Map<String, String> params) {
        // Delivers PriseList, also returned by priseList, articlePriseList and
        // explosivesPriseList.
        Api.getApiImprove().dynamicPriseList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(PriseList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 动态评论列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicCommentList(final int tag, Map<String, String> params) {
        // Delivers CommentList, also returned by articleCommentList and explosivesComments.
        Api.getApiImprove().dynamicCommentList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommentList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 评论动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicComment(final int tag, Map<String, String> params) {
        // Calls dynamicComment and returns CommentResult.
        Api.getApiImprove().dynamicComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommentResult obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 评论详情
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void commentDetial(final int tag, Map<String, String> params) {
        // The presenter method is commentDetial while the endpoint it calls is commentDetail; the
        // result is CommentResult, the same model dynamicComment returns.
        Api.getApiImprove().commentDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommentResult obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 评论回复列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void commentReplayList(final int tag, Map<String, String> params) {
        // The presenter method is commentReplayList while the endpoint is commentReplyList; it
        // delivers CommentReplyList, the type msgReplayList also returns.
        Api.getApiImprove().commentReplyList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentReplyList>getApiTransformer())
                .compose(XApi.<CommentReplyList>getScheduler())
                .subscribe(new ApiSubscriber<CommentReplyList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommentReplyList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 回复动态评论
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void replyDynamicComment(final int tag, Map<String, String> params) {
        // Calls replyDynamicComment and returns ReplyResult, shared by every reply method in this
        // class.
        Api.getApiImprove().replyDynamicComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ReplyResult obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    // 回复动态回复
    public void replyDynamicReply(final int tag, Map<String,String> map) {
        // Calls replyDynamicReply; the parameter map is named map here, but it is passed through
        // exactly as params is elsewhere.
        Api.getApiImprove().replyDynamicReply(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 动态点赞
    public void dynamicPrise(final int tag, Map<String,String> map) {
        // Calls dynamicPrise and returns the full DynamicMultipleDetail, not a bare flag, so the
        // view receives the post's model back.
        Api.getApiImprove().dynamicPrise(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail detail) {
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }

    // 动态转发
    public void dynamicForword(final int tag, Map<String,String> map) {
        // Calls dynamicForword and returns BaseModel.
        Api.getApiImprove().dynamicForword(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }


    // 删除评论
    public void dynamicCommentDelete(final int tag, Map<String,String> map) {
        // Calls dynamicCommentDelete; BaseModel only.
        Api.getApiImprove().dynamicCommentDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    // 删除评论回复
    public void dynamicCommentReplyDelete(final int tag, Map<String,String> map) {
        // Calls dynamicCommentReplyDelete; BaseModel only.
        Api.getApiImprove().dynamicCommentReplyDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    // 删除动态
    public void dynamicDelete(final int tag, Map<String,String> map) {
        // Calls dynamicDelete; BaseModel only.
        Api.getApiImprove().dynamicDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //修改动态
    public void dynamicUpdate(final int tag, Map<String,String> map) {
        // Calls dynamicUpdate and returns DynamicMultipleDetail.
        Api.getApiImprove().dynamicUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail detail) {
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }


    //我的打赏列表
    public void myRewardList(final int tag, Map<String,String> map) {
        // Calls myRewardList and delivers RewardList; rewardList returns the same type.
        Api.getApiImprove().myRewardList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<RewardList>getApiTransformer())
                .compose(XApi.<RewardList>getScheduler())
                .subscribe(new ApiSubscriber<RewardList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    // The parameter named RewardList shares its name with the model type; inside
                    // this method that name refers to the value.
                    @Override
                    public void onNext(RewardList RewardList) {
                        if (getV() != null) {
                            getV().showData(tag, RewardList);
                        }
                    }
                });
    }

    //别人的打赏列表
    public void rewardList(final int tag, Map<String,String> map) {
        // Calls rewardList and returns RewardList, the same type as myRewardList.
        Api.getApiImprove().rewardList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<RewardList>getApiTransformer())
                .compose(XApi.<RewardList>getScheduler())
                .subscribe(new ApiSubscriber<RewardList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(RewardList RewardList) {
                        if (getV() != null) {
                            getV().showData(tag, RewardList);
                        }
                    }
                });
    }

    //别人的点赞列表
    public void priseList(final int tag, Map<String,String> map) {
        // Calls priseList and delivers PriseList.
        Api.getApiImprove().priseList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(PriseList PriseList) {
                        if (getV() != null) {
                            getV().showData(tag, PriseList);
                        }
                    }
                });
    }

    //消息管理页面
    public void msgReplayList(final int tag, Map<String,String> map) {
        // Calls msgReplayList and delivers CommentReplyList.
        Api.getApiImprove().msgReplayList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommentReplyList>getApiTransformer())
                .compose(XApi.<CommentReplyList>getScheduler())
                .subscribe(new ApiSubscriber<CommentReplyList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentReplyList ReplyList) {
                        if (getV() != null) {
                            getV().showData(tag, ReplyList);
                        }
                    }
                });
    }

    //我的分享发布
    public void pubArticleOut(final int tag, Map<String,String> map) {
        // Calls pubArticleOut and returns ArticleDetail, the model articleDetail and articlePrise
        // also deliver.
        Api.getApiImprove().pubArticleOut(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, articleDetail);
                        }
                    }
                });
    }

    //内容栏发布
    public void pubArticleInBlock(final int tag, Map<String,String> map) {
        // Calls pubArticleInBlock; same ArticleDetail result as pubArticleOut.
        Api.getApiImprove().pubArticleInBlock(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, articleDetail);
                        }
                    }
                });
    }

    //看看TA的分享列表
    public void articleSomeoneList(final int tag, Map<String,String> map) {
        // Calls articleSomeoneList and delivers ArticleList.
        Api.getApiImprove().articleSomeoneList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList articleList) {
                        if (getV() != null) {
                            getV().showData(tag, articleList);
                        }
                    }
                });
    }

    //内容栏发布
    public void pubArticleIn(final int tag, Map<String,String> map) {
        // Calls pubArticleIn and returns ArticleDetail.
        Api.getApiImprove().pubArticleIn(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, articleDetail);
                        }
                    }
                });
    }

    //获取我的分享列表
    public void articleListMy(final int tag, Map<String,String> map) {
        // Calls articleListMy and delivers ArticleList.
        Api.getApiImprove().articleListMy(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList articleList) {
                        if (getV() != null) {
                            getV().showData(tag, articleList);
                        }
                    }
                });
    }

    //删除分享
    public void articleDelete(final int tag, Map<String,String> map) {
        // Calls articleDelete; BaseModel only.
        Api.getApiImprove().articleDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //删除分享评论回复
    public void articleReplyDelete(final int tag, Map<String,String> map) {
        // Calls articleReplyDelete; BaseModel only.
        Api.getApiImprove().articleReplyDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //编辑分享
    public void articleUpdate(final int tag, Map<String,String> map) {
        // Calls articleUpdate and returns BaseModel, unlike dynamicUpdate, which returns a detail
        // model.
        Api.getApiImprove().articleUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //别人点赞列表
    public void articlePriseList(final int tag, Map<String,String> map) {
        // Calls articlePriseList and delivers PriseList.
        Api.getApiImprove().articlePriseList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(PriseList priseList) {
                        if (getV() != null) {
                            getV().showData(tag, priseList);
                        }
                    }
                });
    }

    //别人分享列表
    public void articleOutList(final int tag, Map<String,String> map) {
        // Calls articleOutList and delivers ArticleList.
        Api.getApiImprove().articleOutList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList articleList) {
                        if (getV() != null) {
                            getV().showData(tag, articleList);
                        }
                    }
                });
    }

    //内容栏分享广场列表
    public void articleInList(final int tag, Map<String,String> map) {
        // Calls articleInList; same ArticleList type as the other article lists.
        Api.getApiImprove().articleInList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList articleList) {
                        if (getV() != null) {
                            getV().showData(tag, articleList);
                        }
                    }
                });
    }

    //分享详情
    public void articleDetail(final int tag,  Map<String,String> map) {
        // Delivers ArticleDetail for the keys in map.
        Api.getApiImprove().articleDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail detail) {
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }

    //分享评论列表
    public void articleCommentList(final int tag,  Map<String,String> map) {
        // Calls articleCommentList and delivers CommentList.
        Api.getApiImprove().articleCommentList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentList list) {
                        if (getV() != null) {
                            getV().showData(tag, list);
                        }
                    }
                });
    }

    //发布分享评论接口
    public void articleComment(final int tag,  Map<String,String> map) {
        // Calls articleComment and returns CommentResult.
        Api.getApiImprove().articleComment(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //分享转载
    public void articleForward(final int tag,  Map<String,String> map) {
        // Calls articleForward and returns CommentResult, whereas dynamicForword returns only
        // BaseModel.
        Api.getApiImprove().articleForward(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //回复分享接口
    public void replyArticleComment(final int tag,  Map<String,String> map) {
        // Calls replyArticleComment and returns ReplyResult.
        Api.getApiImprove().replyArticleComment(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //回复分享回复
    public void replyArticleReply(final int tag,  Map<String,String> map) {
        // Calls replyArticleReply and returns ReplyResult.
        Api.getApiImprove().replyArticleReply(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //删除分享评论
    public void articleDeleteComment(final int tag,  Map<String,String> map) {
        // Calls articleDeleteComment; BaseModel only.
        Api.getApiImprove().articleDeleteComment(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //点赞分享接口
    public void articlePrise(final int tag,  Map<String,String> map) {
        // Calls articlePrise and returns ArticleDetail.
        Api.getApiImprove().articlePrise(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail detail) {
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }

    /**
     * tag is not declared final, but it is never reassigned, so the anonymous subscriber may still
     * capture it as effectively final; the same holds for the methods below written this way.
     */
    public void circleBlockAdd(int tag, Map<String, String> map) {
        Api.getApiImprove().circleBlockAdd(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls circleBlockDelete; BaseModel only.
     */
    public void circleBlockDelete(int tag, Map<String, String> map) {
        Api.getApiImprove().circleBlockDelete(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }


    /**
     * Calls circleBlockEdit and returns BlockResult, a model only this method delivers.
     */
    public void circleBlockEdit(int tag, Map<String, String> map) {
        Api.getApiImprove().circleBlockEdit(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BlockResult>getApiTransformer())
                .compose(XApi.<BlockResult>getScheduler())
                .subscribe(new ApiSubscriber<BlockResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BlockResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls articleCircleBlock and delivers ArticleList.
     */
    public void articleCircleBlock(int tag, Map<String, String> map) {
        Api.getApiImprove().articleCircleBlock(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls pubExplosives and returns ExplosiveResult, the model explosivesDetail and
     * priseExplosives also deliver.
     */
    public void pubExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().pubExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls updateExplosives and returns BaseModel.
     */
    public void updateExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().updateExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls explosivesDetail and returns ExplosiveResult.
     */
    public void explosivesDetail(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesDetail(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls explosivesList and delivers ExplosivesList, shared with explosivesMyList.
     */
    public void explosivesList(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosivesList>getApiTransformer())
                .compose(XApi.<ExplosivesList>getScheduler())
                .subscribe(new ApiSubscriber<ExplosivesList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosivesList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls explosivesMyList; same ExplosivesList type as explosivesList.
     */
    public void explosivesMyList(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesMyList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosivesList>getApiTransformer())
                .compose(XApi.<ExplosivesList>getScheduler())
                .subscribe(new ApiSubscriber<ExplosivesList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosivesList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls deleteExplosives; BaseModel only.
     */
    public void deleteExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().deleteExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls commentExplosives and returns CommentResult.
     */
    public void commentExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().commentExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls explosivesComments and delivers CommentList.
     */
    public void explosivesComments(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesComments(AccountManager.getInstance().getUserToken(), map).compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls explosivesCommentDelete; BaseModel only.
     */
    public void explosivesCommentDelete(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesCommentDelete(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls explosivesPriseList and delivers PriseList.
     */
    public void explosivesPriseList(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesPriseList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(PriseList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls priseExplosives and returns ExplosiveResult.
     */
    public void priseExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().priseExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls replyExplosivesComment and returns ReplyResult.
     */
    public void replyExplosivesComment(int tag, Map<String, String> map) {
        Api.getApiImprove().replyExplosivesComment(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls replyExplosivesReply and returns ReplyResult.
     */
    public void replyExplosivesReply(int tag, Map<String, String> map) {
        Api.getApiImprove().replyExplosivesReply(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls explosivesReplyDelete; BaseModel only.
     */
    public void explosivesReplyDelete(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesReplyDelete(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls explosivesForward; BaseModel only.
     */
    public void explosivesForward(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesForward(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls getSomeoneInfo and delivers Info, the model myInfo also returns.
     */
    public void getSomeoneInfo(int tag, Map<String, String> map) {
        Api.getApiImprove().getSomeoneInfo(AccountManager.getInstance().getUserToken(), map).compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(Info data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Takes the map first and the tag second, and goes through getApiBlend rather than
     * getApiImprove; the view receives a BaseModel.
     */
    public void byebye(Map<String, String> map, int tag) {
        Api.getApiBlend().byebye(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }


    /**
     * Sends nothing unless the user is logged in.
     */
    public void focus(int tag, Map<String, String> map) {

        // When isLogin reports false the method returns before any request, and the view receives
        // neither showData nor showError for this tag.
        if (!com.lanvero.bfqsh.app.AccountManager.getInstance().isLogin(context)) {
            return;
        }
        // Goes through getApiBlend, not getApiImprove, and answers with BaseModel.
        Api.getApiBlend().focus(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * Calls conversationList and delivers ConversationList, also returned by conversationListMy
     * and meetingChatList.
     */
    public void conversationList(int tag, Map<String, String> map) {
        Api.getApiImprove().conversationList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .subscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls sendMsg and returns ConversationResult, the model meetingChatSend also returns.
     */
    public void sendMsg(int tag, Map<String, String> map) {
        Api.getApiImprove().sendMsg(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ConversationResult>getApiTransformer())
                .compose(XApi.<ConversationResult>getScheduler())
                .subscribe(new ApiSubscriber<ConversationResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls conversationListMy and delivers ConversationList.
     */
    public void conversationListMy(int tag, Map<String, String> map) {
        Api.getApiImprove().conversationListMy(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .subscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls deleteMsg; BaseModel only.
     */
    public void deleteMsg(int tag, Map<String, String> map) {
        Api.getApiImprove().deleteMsg(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Calls someoneVideo and delivers DynamicMultipleList, the same type as the dynamic feeds.
     */
    public void someoneVideo(int tag, Map<String, String> map) {
        Api.getApiImprove().someoneVideo(AccountManager.getInstance().getUserToken(), map).compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Goes through getApiBlend and sends only map, with no user token, and subscribes with
     * safeSubscribe; the result is a Goods model.
     */
    public void getGoodsList(int tag, Map<String, String> map) {
        Api.getApiBlend().getGoodsList(map)
                .compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .<Goods>safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(Goods data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Same login guard as focus, but the request goes to getApiImprove().focusUser and the answer
     * is UserResult.
     */
    public void focusUser(int tag, Map<String, String> map) {

        // When isLogin reports false the method ends here, and the view gets no callback for this
        // tag.
        if (!com.lanvero.bfqsh.app.AccountManager.getInstance().isLogin(context)) {
            return;
        }
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(), map).compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }

                    }

                    @Override
                    public void onNext(UserResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Sends focusCancel without consulting isLogin and delivers UserResult, the same model as
     * focusUser.
     */
    public void focusCancel(int tag, Map<String, String> map) {
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(), map).compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(UserResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 上传单个文件
     *
     * @param file
     */
    public void uploadSingleImage(final int tag, final File file) {
        // Builds the same imgFile part as uploadImageFile but posts to upLoadSingleImage and
        // receives ImgResult instead of FileImage; a null file throws before the request.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        Api.getApiImprove().upLoadSingleImage(
                AccountManager.getInstance().getUserToken(), body
        ).compose(XApi.<ImgResult>getApiTransformer())
                .compose(XApi.<ImgResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ImgResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ImgResult objects) {
                        if (getV() != null) {
                            getV().showData(tag, objects);
                        }
                    }
                });
    }

    /**
     * 上传单个文件
     *
     * @param str
     */
    public void uploadSingleImageQ(final int tag, final String str) {
        // Uri-string form of uploadSingleImage: the part is streamed through createRequestBody and
        // named by the clock, for example 12345.jpg at 12345 ms.
        RequestBody requestFile = createRequestBody(Uri.parse(str), MediaType.parse("image/png"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile",
                System.currentTimeMillis() + ".jpg", requestFile);
        Api.getApiImprove().upLoadSingleImage(
                AccountManager.getInstance().getUserToken(), body
        ).compose(XApi.<ImgResult>getApiTransformer())
                .compose(XApi.<ImgResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ImgResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ImgResult objects) {
                        if (getV() != null) {
                            getV().showData(tag, objects);
                        }
                    }
                });
    }

    /**
     * 认证店铺
     *
     * @param params
     */
    public void shopCert(final int tag, Map<String, String> params) {
        // Calls shopCert and returns BaseModel.
        Api.getApiImprove().shopCert(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 认证圈子
     *
     * @param params
     */
    public void circleCert(final int tag, Map<String, String> params) {
        // Calls circleCert and returns BaseModel.
        Api.getApiImprove().circleCert(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 获取认证状态
     *
     * @param params
     */
    public void circleCertStatus(final int tag, Map<String, String> params) {
        // Calls circleCertStatus and delivers CircleVerifyInfo.
        Api.getApiImprove().circleCertStatus(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<CircleVerifyInfo>getApiTransformer())
                .compose(XApi.<CircleVerifyInfo>getScheduler())
                .subscribe(new ApiSubscriber<CircleVerifyInfo>() {
                    @Override
                    public void onNext(CircleVerifyInfo model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 获取店铺认证
     *
     * @param params
     */
    public void shopCertStatus(final int tag, Map<String, String> params) {
        // Calls shopCertStatus and delivers StoreVerifyInfo.
        Api.getApiImprove().shopCertStatus(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<StoreVerifyInfo>getApiTransformer())
                .compose(XApi.<StoreVerifyInfo>getScheduler())
                .subscribe(new ApiSubscriber<StoreVerifyInfo>() {
                    @Override
                    public void onNext(StoreVerifyInfo model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 查看店铺信息
     *
     * @param params
     */
    public void shopInfo(final int tag, Map<String, String> params) {
        // Calls shopInfo and delivers StoreInfo, the model storeOpen also returns.
        Api.getApiImprove().shopInfo(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<StoreInfo>getApiTransformer())
                .compose(XApi.<StoreInfo>getScheduler())
                .subscribe(new ApiSubscriber<StoreInfo>() {
                    @Override
                    public void onNext(StoreInfo model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 开启分销
     *
     * @param params
     */
    public void storeOpen(final int tag, Map<String, String> params) {
        // Calls storeOpen and returns StoreInfo.
        Api.getApiImprove().storeOpen(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<StoreInfo>getApiTransformer())
                .compose(XApi.<StoreInfo>getScheduler())
                .subscribe(new ApiSubscriber<StoreInfo>() {
                    @Override
                    public void onNext(StoreInfo model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 开启代理商品
     *
     * @param params
     */
    public void storeAgentGoods(final int tag, Map<String, String> params) {
        // Calls storeAgentGoods and delivers GoodsList, shared with the other goods lists.
        Api.getApiImprove().storeAgentGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 店铺编辑
     *
     * @param params
     */
    public void updateShopInfo(final int tag, Map<String, String> params) {
        // Calls updateShopInfo; BaseModel only.
        Api.getApiImprove().updateShopInfo(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 发布商品
     *
     * @param params
     */
    public void pubGoods(final int tag, Map<String, String> params) {
        // Calls pubGoods; BaseModel only.
        Api.getApiImprove().pubGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 店铺在售商品
     *
     * @param params
     */
    public void shopSaleGoods(final int tag, Map<String, String> params) {
        // Calls shopSaleGoods and delivers GoodsList.
        Api.getApiImprove().shopSaleGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 店铺已下架商品
     *
     * @param params
     */
    public void shopUnSaleGoods(final int tag, Map<String, String> params) {
        // Calls shopUnSaleGoods; same GoodsList type as shopSaleGoods, so the tag tells the two
        // lists apart.
        Api.getApiImprove().shopUnSaleGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 社区商品详情
     *
     * @param params
     */
    public void goodsDetailSq(final int tag, Map<String, String> params) {
        // Calls goodsDetailSq and delivers GoodsDetail.
        Api.getApiImprove().goodsDetailSq(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 合作商其他在售商品
     *
     * @param params
     */
    public void outShopGoods(final int tag, Map<String, String> params) {
        // Calls outShopGoods and delivers GoodsList.
        Api.getApiImprove().outShopGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 代理市场
     *
     * @param params
     */
    public void agentMarket(final int tag, Map<String, String> params) {
        // Calls agentMarket and delivers GoodsList.
        Api.getApiImprove().agentMarket(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 代理商品
     *
     * @param params
     */
    public void agentGoods(final int tag, Map<String, String> params) {
        // Calls agentGoods and returns GoodsDetail.
        Api.getApiImprove().agentGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 编辑商品
     *
     * @param params
     */
    public void updateGoods(final int tag, Map<String, String> params) {
        // Calls updateGoods and returns GoodsDetail.
        Api.getApiImprove().updateGoods(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 编辑商品分销金额
     *
     * @param params
     */
    public void updateGoodsDistributionMoney(final int tag, Map<String, String> params) {
        // Calls updateGoodsDistributionMoney and returns GoodsDetail.
        Api.getApiImprove().updateGoodsDistributionMoney(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 取消代理
     *
     * @param params
     */
    public void cancelAgent(final int tag, Map<String, String> params) {
        // Calls cancelAgent and returns GoodsDetail.
        Api.getApiImprove().cancelAgent(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 某人关注的人
     *
     * @param params
     */
    public void someoneFocus(final int tag, Map<String, String> params) {
        // Calls someoneFocus and delivers UserList, shared with someoneFans, getPersonList and
        // getSrList.
        Api.getApiImprove().someoneFocus(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    public void onNext(UserList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 某人的粉丝
     *
     * @param params
     */
    public void someoneFans(final int tag, Map<String, String> params) {
        // Calls someoneFans and delivers UserList.
        Api.getApiImprove().someoneFans(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    public void onNext(UserList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 加入购物车
     *
     * @param params
     */
    public void addCar(final int tag, Map<String, String> params) {
        // Calls addCar; BaseModel only.
        Api.getApiImprove().addCar(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 我的购物车
     */
    public void myCar(final int tag) {
        // The caller supplies no parameters; a new map holding one fixed circleId is built on each
        // call, so this cart query always uses that same circle id.
        Map<String, String> params = new HashMap<>();
        params.put("circleId", "200630pa6k");
        Api.getApiImprove().myCar(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<CarList>getApiTransformer())
                .compose(XApi.<CarList>getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 选择商品
     *
     * @param params
     */
    public void carChoose(final int tag, Map<String, String> params) {
        // Calls carChoose and returns GroupResult, shared with carChooseShop.
        Api.getApiImprove().carChoose(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GroupResult>getApiTransformer())
                .compose(XApi.<GroupResult>getScheduler())
                .subscribe(new ApiSubscriber<GroupResult>() {
                    @Override
                    public void onNext(GroupResult model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 全选
     *
     * @param params
     */
    public void carSelectAll(final int tag, Map<String, String> params) {
        // Calls carSelectAll and returns CarList.
        Api.getApiImprove().carSelectAll(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<CarList>getApiTransformer())
                .compose(XApi.<CarList>getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 选择店铺
     *
     * @param params
     */
    public void carChooseShop(final int tag, Map<String, String> params) {
        // Calls carChooseShop and returns GroupResult.
        Api.getApiImprove().carChooseShop(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<GroupResult>getApiTransformer())
                .compose(XApi.<GroupResult>getScheduler())
                .subscribe(new ApiSubscriber<GroupResult>() {
                    @Override
                    public void onNext(GroupResult model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 购物车整体信息
     */
    public void carAll(final int tag) {
        // Builds the same single-entry map with the fixed circleId as myCar, then asks carAll for
        // a CarAll model.
        Map<String, String> params = new HashMap<>();
        params.put("circleId", "200630pa6k");
        Api.getApiImprove().carAll(
                AccountManager.getInstance().getUserToken(),
                params
        )
                .compose(XApi.<CarAll>getApiTransformer())
                .compose(XApi.<CarAll>getScheduler())
                .subscribe(new ApiSubscriber<CarAll>() {
                    @Override
                    public void onNext(CarAll model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * 删除购物车中选中的商品
     */
    public void carDeleteSelect(final int tag) {
        // Sends only the token, with no parameter map, and receives the CarList.
        Api.getApiImprove().carDeleteSelect(
                AccountManager.getInstance().getUserToken()
        )
                .compose(XApi.<CarList>getApiTransformer())
                .compose(XApi.<CarList>getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * type用来区分不同的请求，方便识别某一类型具体操作
     * 参数map用来传递请求参数
     *
     * @param type
     */
    public void carModifyGoodsNum(final int type, Map<String, String> map) {
        // Calls carModifyGoodsNum. The compose calls below leave the generic type to be inferred,
        // whereas most methods spell it out; the result is ChildResult.
        Api.getApiImprove().carModifyGoodsNum(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ChildResult>() {
                    @Override
                    public void onNext(ChildResult childResult) {
                        if (getV() != null) {
                            getV().showData(type, childResult);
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
     * Calls storeList and delivers StoreList.
     */
    public void storeList(final int type, Map<String, String> map) {
        Api.getApiImprove().storeList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StoreList>() {
                    @Override
                    public void onNext(StoreList storeList) {
                        if (getV() != null) {
                            getV().showData(type, storeList);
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
     * Uses the same fixed circleId map as myCar and carAll, and receives SettlementInfo from
     * carCheckOut.
     */
    public void carCheckOut(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", "200630pa6k");
        Api.getApiImprove().carCheckOut(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SettlementInfo>() {
                    @Override
                    public void onNext(SettlementInfo settlementInfo) {
                        if (getV() != null) {
                            getV().showData(type, settlementInfo);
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
     * Calls settlementInfo with the caller's map and delivers SettlementSingleInfo.
     */
    public void settlementInfo(final int type, Map<String, String> map) {
        Api.getApiImprove().settlementInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SettlementSingleInfo>() {
                    @Override
                    public void onNext(SettlementSingleInfo settlementSingleInfo) {
                        if (getV() != null) {
                            getV().showData(type, settlementSingleInfo);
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
     * Calls orderCreateSingle and returns OrderInfo, shared with orderCreateCar.
     */
    public void orderCreateSingle(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCreateSingle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        if (getV() != null) {
                            getV().showData(type, orderInfo);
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
     * Sends only the token and delivers AddressDefault.
     */
    public void addressDefault(final int type) {
        Api.getApiImprove().addressDefault(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AddressDefault>() {
                    @Override
                    public void onNext(AddressDefault addressDefault) {
                        if (getV() != null) {
                            getV().showData(type, addressDefault);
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
     * Calls orderCreateCar and returns OrderInfo.
     */
    public void orderCreateCar(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCreateCar(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        if (getV() != null) {
                            getV().showData(type, orderInfo);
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
     * Calls orderListMy and delivers OrderList.
     */
    public void orderListMy(final int type, Map<String, String> map) {
        Api.getApiImprove().orderListMy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderList>() {
                    @Override
                    public void onNext(OrderList orderList) {
                        if (getV() != null) {
                            getV().showData(type, orderList);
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
     * Calls orderListStore; same OrderList type as orderListMy.
     */
    public void orderListStore(final int type, Map<String, String> map) {
        Api.getApiImprove().orderListStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderList>() {
                    @Override
                    public void onNext(OrderList orderList) {
                        if (getV() != null) {
                            getV().showData(type, orderList);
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
     * Calls orderDetail and returns OrderDetail, the model every order action below also returns.
     */
    public void orderDetail(final int type, Map<String, String> map) {
        Api.getApiImprove().orderDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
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
     * Calls orderCancelUser and returns OrderDetail.
     */
    public void orderCancelUser(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCancelUser(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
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
     * Calls orderCloseStore and returns OrderDetail.
     */
    public void orderCloseStore(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCloseStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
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
     * Calls orderCancelStore and returns OrderDetail.
     */
    public void orderCancelStore(final int type, Map<String, String> map) {
        Api.getApiImprove().orderCancelStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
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
     * Calls storeOrderWaterList and delivers OrderWaterList.
     */
    public void storeOrderWaterList(final int type, Map<String, String> map) {
        Api.getApiImprove().storeOrderWaterList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderWaterList>() {
                    @Override
                    public void onNext(OrderWaterList orderWaterList) {
                        if (getV() != null) {
                            getV().showData(type, orderWaterList);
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
     * Calls deliverProduct and returns OrderDetail.
     */
    public void deliverProduct(final int type, Map<String, String> map) {
        Api.getApiImprove().deliverProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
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
     * Calls receiveProduct and returns OrderDetail.
     */
    public void receiveProduct(final int type, Map<String, String> map) {
        Api.getApiImprove().receiveProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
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
     * Calls refoundProduct and returns OrderDetail.
     */
    public void refoundProduct(final int type, Map<String, String> map) {
        Api.getApiImprove().refoundProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        if (getV() != null) {
                            getV().showData(type, orderDetail);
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
     * Calls evaluateGoods; BaseModel only.
     */
    public void evaluateGoods(final int type, Map<String, String> map) {
        Api.getApiImprove().evaluateGoods(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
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
     * Calls goodsEvaluateList and delivers GoodsEvaluateList.
     */
    public void goodsEvaluateList(final int type, Map<String, String> map) {
        Api.getApiImprove().goodsEvaluateList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsEvaluateList>() {
                    @Override
                    public void onNext(GoodsEvaluateList goodsEvaluateList) {
                        if (getV() != null) {
                            getV().showData(type, goodsEvaluateList);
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
     * Calls pubArticleTemp; BaseModel only.
     */
    public void pubArticleTemp(final int type, Map<String, String> map) {
        Api.getApiImprove().pubArticleTemp(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls articleTempList and delivers ArticleList; the callback's parameter is named baseModel
     * though its type is ArticleList.
     */
    public void articleTempList(final int type, Map<String, String> map) {
        Api.getApiImprove().articleTempList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls storeUnAccounting and delivers AccountingList, shared with storeAccounting.
     */
    public void storeUnAccounting(final int type, Map<String, String> map) {
        Api.getApiImprove().storeUnAccounting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AccountingList>() {
                    @Override
                    public void onNext(AccountingList baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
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
     * Calls storeAccounting; same AccountingList type as storeUnAccounting.
     */
    public void storeAccounting(final int type, Map<String, String> map) {
        Api.getApiImprove().storeAccounting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AccountingList>() {
                    @Override
                    public void onNext(AccountingList baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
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
     * Calls mibiList and delivers MibiList.
     */
    public void mibiList(final int type, Map<String, String> map) {
        Api.getApiImprove().mibiList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MibiList>() {
                    @Override
                    public void onNext(MibiList baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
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
     * Calls seeInfoMibi; BaseModel only.
     */
    public void seeInfoMibi(final int type, Map<String, String> map) {
        Api.getApiImprove().seeInfoMibi(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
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
     * Calls circleExit; BaseModel only.
     */
    public void circleExit(final int type, Map<String, String> map) {
        Api.getApiImprove().circleExit(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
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
     * Takes the map first and sends no user token; the result is SysMsg.
     */
    public void getSysMsg(Map<String, String> map, final int type) {
        Api.getApiImprove().getSysMsg(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    @Override
                    public void onNext(SysMsg sysMsg) {
                        if (getV() != null) {
                            getV().showData(type, sysMsg);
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
     * Calls money2Sm; BaseModel only.
     */
    public void money2Sm(final int type, Map<String, String> map) {
        Api.getApiImprove().money2Sm(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(type, baseModel);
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
     * Calls dynamicHomeFocus and delivers DynamicMultipleList.
     */
    public void dynamicHomeFocus(final int type, Map<String, String> map) {
        Api.getApiImprove().dynamicHomeFocus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(type, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList detailComments) {
                        if (getV() != null) {
                            getV().showData(type, detailComments);
                        }
                    }
                });
    }

    /**
     * Calls dynamicHomeSm and delivers DynamicMultipleList.
     */
    public void dynamicHomeSm(final int tag, Map<String, String> params){
        Api.getApiImprove().dynamicHomeSm(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList model) {
                        if(getV() != null) getV().showData(tag, model);
                    }

                });
    }

    /**
     * Calls dynamicHomeNormal and delivers DynamicMultipleList.
     */
    public void dynamicHomeNormal(final int tag, Map<String, String> params){
        Api.getApiImprove().dynamicHomeNormal(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList model) {
                        if(getV() != null) getV().showData(tag, model);
                    }

                });
    }

    /**
     * Calls getPersonList and delivers UserList.
     */
    public void getPersonList(final int tag,Map<String,String> params){
        Api.getApiImprove().getPersonList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null){
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(UserList o) {
                        if (getV() != null){
                            getV().showData(tag,o);
                        }
                    }
                });
    }

    /**
     * Calls getWaterList and delivers WaterList, the type getWaterRecord also returns.
     */
    public void getWaterList(final int tag,Map<String,String> params){
        Api.getApiImprove().getWaterList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<WaterList>getApiTransformer())
                .compose(XApi.<WaterList>getScheduler())
                .subscribe(new ApiSubscriber<WaterList>() {
                    @Override
                    public void onNext(WaterList waterList) {
                        if(getV() != null) getV().showData(tag, waterList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null) getV().showError(tag, error);
                    }
                });
    }
    /**
     * Calls getWaterRecord; same WaterList type as getWaterList.
     */
    public void getWaterRecord(final int tag,Map<String,String> params){
        Api.getApiImprove().getWaterRecord(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<WaterList>getApiTransformer())
                .compose(XApi.<WaterList>getScheduler())
                .subscribe(new ApiSubscriber<WaterList>() {
                    @Override
                    public void onNext(WaterList waterList) {
                        if(getV() != null) getV().showData(tag, waterList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Calls sn2circle and returns CircleDetail.
     */
    public void sn2circle(final int tag,Map<String,String>params){
        Api.getApiImprove().sn2circle(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    public void onNext(CircleDetail CircleDetail) {
                        if (getV() != null) getV().showData(tag,CircleDetail);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * Calls sn2order and delivers OrderResult.
     */
    public void sn2order(final int tag,Map<String,String> params){
        Api.getApiImprove().sn2order(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<OrderResult>getApiTransformer())
                .compose(XApi.<OrderResult>getScheduler())
                .subscribe(new ApiSubscriber<OrderResult>() {
                    @Override
                    public void onNext(OrderResult orderResult) {
                        if (getV() != null) getV().showData(tag,orderResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * Sends only the token and delivers AdsList.
     */
    public void platformAds(final int tag){
        Api.getApiImprove().platformAds(AccountManager.getInstance().getUserToken())
                .compose(XApi.<AdsList>getApiTransformer())
                .compose(XApi.<AdsList>getScheduler())
                .subscribe(new ApiSubscriber<AdsList>() {
                    @Override
                    public void onNext(AdsList adsList) {
                        if (getV() != null) getV().showData(tag,adsList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });

    }

    /**
     * Calls goodsRecommend and delivers GoodsList.
     */
    public void goodsRecommend(final int tag,Map<String,String>params){
        Api.getApiImprove().goodsRecommend(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<GoodsList>getApiTransformer())
                .compose(XApi.<GoodsList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList goodsList) {
                        if (getV() != null) getV().showData(tag,goodsList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * Calls setBlack; BaseModel only.
     */
    public void setBlack(final int tag,Map<String,String> _params){
        Api.getApiImprove().setBlack(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * Calls delBlack; BaseModel only.
     */
    public void delBlack(final int tag,Map<String , String > _params){
        Api.getApiImprove().delBlack(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * Calls getBlackList, subscribed with safeSubscribe, and delivers BlackList.
     */
    public void getBlackList(final int tag,Map<String , String > _params){
        Api.getApiImprove().getBlackList(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<BlackList>getApiTransformer())
                .compose(XApi.<BlackList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BlackList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(BlackList blackList) {
                        if (getV() != null) getV().showData(tag,blackList);
                    }
                });
    }

    /**
     * Calls rewardDynamic and delivers RewardResult, shared with rewardArticle.
     */
    public void rewardDynamic(final int tag,Map<String , String > _params){
        Api.getApiImprove().rewardDynamic(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<RewardResult>getApiTransformer())
                .compose(XApi.<RewardResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<RewardResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(RewardResult result) {
                        if (getV() != null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * Calls rewardArticle and returns RewardResult.
     */
    public void rewardArticle(final int tag,Map<String , String > _params){
        Api.getApiImprove().rewardArticle(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<RewardResult>getApiTransformer())
                .compose(XApi.<RewardResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<RewardResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(RewardResult result) {
                        if (getV() != null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * Sends only the token and delivers Info, the model getSomeoneInfo also returns.
     */
    public void myInfo(final int tag){
        Api.getApiImprove().myInfo(AccountManager.getInstance().getUserToken())
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag,info);
                    }
                });
    }

    /**
     * Calls distributionCircleList and delivers DistributionList, shared with the next three
     * methods.
     */
    public void distributionCircleList(final int tag,Map<String, String> _params){
        Api.getApiImprove().distributionCircleList(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<DistributionList>getApiTransformer())
                .compose(XApi.<DistributionList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionList list) {
                        if (getV() != null) getV().showData(tag,list);
                    }
                });
    }

    /**
     * Calls distributionCircle and returns DistributionList.
     */
    public void distributionCircle(final int tag,Map<String, String> _params){
        Api.getApiImprove().distributionCircle(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<DistributionList>getApiTransformer())
                .compose(XApi.<DistributionList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionList list) {
                        if (getV() != null) getV().showData(tag,list);
                    }
                });
    }

    /**
     * Calls distributionGoodsList and returns DistributionList.
     */
    public void distributionGoodsList(final int tag,Map<String, String> _params){
        Api.getApiImprove().distributionGoodsList(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<DistributionList>getApiTransformer())
                .compose(XApi.<DistributionList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionList list) {
                        if (getV() != null) getV().showData(tag,list);
                    }
                });
    }

    /**
     * Calls distributionStore and returns DistributionList.
     */
    public void distributionStore(final int tag,Map<String, String> _params){
        Api.getApiImprove().distributionStore(AccountManager.getInstance().getUserToken(),_params)
                .compose(XApi.<DistributionList>getApiTransformer())
                .compose(XApi.<DistributionList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionList list) {
                        if (getV() != null) getV().showData(tag,list);
                    }
                });
    }

    /**
     * Sends only the token and delivers DistributionMoney.
     */
    public void distributionMoney(final int tag){
        Api.getApiImprove().distributionMoney(AccountManager.getInstance().getUserToken())
                .compose(XApi.<DistributionMoney>getApiTransformer())
                .compose(XApi.<DistributionMoney>getScheduler())
                .safeSubscribe(new ApiSubscriber<DistributionMoney>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DistributionMoney moneyInfo) {
                        if (getV() != null) getV().showData(tag,moneyInfo);
                    }
                });
    }


    /**
     * Calls getMinQrCode and delivers MiniQrCode.
     */
    public void getMinQrCode(final int tag,Map<String, String> map){
        Api.getApiImprove().getMinQrCode(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MiniQrCode>getApiTransformer())
                .compose(XApi.<MiniQrCode>getScheduler())
                .safeSubscribe(new ApiSubscriber<MiniQrCode>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MiniQrCode miniQrCode) {
                        if (getV() != null) getV().showData(tag,miniQrCode);
                    }
                });
    }

    /**
     * Sends no token and no parameters; the view receives an SmPoster.
     */
    public void smPoster(final int tag){
        Api.getApiImprove().smPoster()
                .compose(XApi.<SmPoster>getApiTransformer())
                .compose(XApi.<SmPoster>getScheduler())
                .safeSubscribe(new ApiSubscriber<SmPoster>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(SmPoster poster) {
                        if (getV() != null) getV().showData(tag,poster);
                    }
                });
    }

    /**
     * Sends only map, with no user token, and delivers VoteList.
     */
    public void getVoteList(final int tag,Map<String, String> map){
        Api.getApiImprove().getVoteList(map)
                .compose(XApi.<VoteList>getApiTransformer())
                .compose(XApi.<VoteList>getScheduler())
                .safeSubscribe(new ApiSubscriber<VoteList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(VoteList voteList) {
                        if (getV() != null) getV().showData(tag,voteList);
                    }
                });

    }

    /**
     * Same as getVoteList but calls getVoteCircleList; also no token.
     */
    public void getVoteCircleList(final int tag,Map<String, String> map){
        Api.getApiImprove().getVoteCircleList(map)
                .compose(XApi.<VoteList>getApiTransformer())
                .compose(XApi.<VoteList>getScheduler())
                .safeSubscribe(new ApiSubscriber<VoteList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(VoteList voteList) {
                        if (getV() != null) getV().showData(tag,voteList);
                    }
                });

    }
    /**
     * Sends only map, with no user token, and delivers ToolUrl.
     */
    public void getToolUrl(final int tag,Map<String, String> map){
        Api.getApiImprove().getToolUrl(map)
                .compose(XApi.<ToolUrl>getApiTransformer())
                .compose(XApi.<ToolUrl>getScheduler())
                .safeSubscribe(new ApiSubscriber<ToolUrl>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(ToolUrl localUrl) {
                        if (getV() != null) getV().showData(tag,localUrl);
                    }
                });
    }

    /**
     * Calls getMyVoteList and delivers MyVoteList.
     */
    public void getMyVoteList(final int tag,Map<String, String> map){
        Api.getApiImprove().getMyVoteList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MyVoteList>getApiTransformer())
                .compose(XApi.<MyVoteList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MyVoteList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MyVoteList myVoteList) {
                        if (getV() != null) getV().showData(tag,myVoteList);
                    }
                });

    }

    /**
     * Calls voteModifyRegist; BaseModel only.
     */
    public void voteModifyRegist(final int tag,Map<String, String> map){
        Api.getApiImprove().voteModifyRegist(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag,baseModel);
                    }
                });
    }


    /**
     * Calls getMeetingAll and delivers MeetingList, shared with getMeetingCircle.
     */
    public void getMeetingAll(final int tag,Map<String, String> map){
        Api.getApiImprove().getMeetingAll(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingList>getApiTransformer())
                .compose(XApi.<MeetingList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MeetingList meetingList) {
                        if (getV() != null) getV().showData(tag,meetingList);
                    }
                });

    }

    /**
     * Calls getMeetingDetail and delivers MeetingDetail, the model enableMeeting and updateMeeting
     * also return.
     */
    public void getMeetingDetail(final int tag,Map<String, String> map){
        Api.getApiImprove().getMeetingDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MeetingDetail meetingDetail) {
                        if (getV() != null) getV().showData(tag,meetingDetail);
                    }
                });

    }

    /**
     * Calls getMeetingCircle; same MeetingList type as getMeetingAll.
     */
    public void getMeetingCircle(final int tag,Map<String, String> map){
        Api.getApiImprove().getMeetingCircle(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingList>getApiTransformer())
                .compose(XApi.<MeetingList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(MeetingList meetingList) {
                        if (getV() != null) getV().showData(tag,meetingList);
                    }
                });

    }

    /**
     * Calls pubMeeting; BaseModel only.
     */
    public void pubMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().pubMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls enableMeeting and returns MeetingDetail.
     */
    public void enableMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().enableMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingDetail meetingDetail) {
                        if (getV() != null) {
                            getV().showData(tag, meetingDetail);
                        }
                    }
                });
    }

    /**
     * Calls updateMeeting and returns MeetingDetail.
     */
    public void updateMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().updateMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingDetail meetingDetail) {
                        if (getV() != null) {
                            getV().showData(tag, meetingDetail);
                        }
                    }
                });
    }

    /**
     * Calls deleteMeeting; BaseModel only.
     */
    public void deleteMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().deleteMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls meetingMembers and delivers MeetingRecordsList, shared with myMeetingRecords.
     */
    public void meetingMembers(final int tag, Map<String, String> map) {
        Api.getApiImprove().meetingMembers(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingRecordsList>getApiTransformer())
                .compose(XApi.<MeetingRecordsList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingRecordsList meetingRecordsList) {
                        if (getV() != null) {
                            getV().showData(tag, meetingRecordsList);
                        }
                    }
                });
    }

    /**
     * Calls meetingMembersDetail and delivers MeetingRecordsDetail, the model meetingSign also
     * returns.
     */
    public void meetingMembersDetail(final int tag, Map<String, String> map) {
        Api.getApiImprove().meetingMembersDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingRecordsDetail>getApiTransformer())
                .compose(XApi.<MeetingRecordsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingRecordsDetail meetingRecordsDetail) {
                        if (getV() != null) {
                            getV().showData(tag, meetingRecordsDetail);
                        }
                    }
                });
    }

    /**
     * Calls myMeetingRecords and delivers MeetingRecordsList.
     */
    public void myMeetingRecords(final int tag, Map<String, String> map) {
        Api.getApiImprove().myMeetingRecords(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MeetingRecordsList>getApiTransformer())
                .compose(XApi.<MeetingRecordsList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MeetingRecordsList meetingRecordsList) {
                        if (getV() != null) {
                            getV().showData(tag, meetingRecordsList);
                        }
                    }
                });
    }

    /**
     * Calls joinMeeting; BaseModel only.
     */
    public void joinMeeting(final int tag, Map<String, String> map) {
        Api.getApiImprove().joinMeeting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls updateMeetingJoin; BaseModel only.
     */
    public void updateMeetingJoin(final int tag, Map<String, String> map) {
        Api.getApiImprove().updateMeetingJoin(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Sends only map, with no user token, and delivers WeixinArticle.
     */
    public void weixinUrlParse(final int tag, Map<String, String> map) {
        Api.getApiImprove().weixinUrlParse(map)
                .compose(XApi.<WeixinArticle>getApiTransformer())
                .compose(XApi.<WeixinArticle>getScheduler())
                .safeSubscribe(new ApiSubscriber<WeixinArticle>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(WeixinArticle weixinArticle) {
                        if (getV() != null) {
                            getV().showData(tag, weixinArticle);
                        }
                    }
                });
    }

    /**
     * Calls notIntrested; BaseModel only.
     */
    public void notIntrested(final int tag, Map<String, String> map) {
        Api.getApiImprove().notIntrested(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls rpMinAli; BaseModel only.
     */
    public void rpMinAli(final int tag, Map<String, String> map) {
        Api.getApiImprove().rpMinAli(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls appInfo and delivers AppInfo.
     */
    public void appInfo(final int tag, Map<String, String> map) {
        Api.getApiImprove().appInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AppInfo>getApiTransformer())
                .compose(XApi.<AppInfo>getScheduler())
                .safeSubscribe(new ApiSubscriber<AppInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(AppInfo appInfo) {
                        if (getV() != null) {
                            getV().showData(tag, appInfo);
                        }
                    }
                });
    }

    /**
     * Calls createInnerCircle; BaseModel only.
     */
    public void createInnerCircle(final int tag, Map<String, String> map) {
        Api.getApiImprove().createInnerCircle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleList and delivers InnerCircleList.
     */
    public void innerCircleList(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleList>getApiTransformer())
                .compose(XApi.<InnerCircleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleList innerCircleList) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleList);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleDetail and delivers InnerCircleDetail, shared with the update, code-check,
     * join and quit calls.
     */
    public void innerCircleDetail(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleDynamic and delivers DynamicMultipleList.
     */
    public void innerCircleDynamic(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleDynamic(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList dynamicMultipleList) {
                        if (getV() != null) {
                            getV().showData(tag, dynamicMultipleList);
                        }
                    }
                });
    }

    /**
     * Calls pubDynamicInnerCircle and returns DynamicMultipleDetail; the callback parameter is
     * named dynamicMultipleList though it holds a detail model.
     */
    public void pubDynamicInnerCircle(final int tag, Map<String, String> map) {
        Api.getApiImprove().pubDynamicInnerCircle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail dynamicMultipleList) {
                        if (getV() != null) {
                            getV().showData(tag, dynamicMultipleList);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleUpdate and returns InnerCircleDetail.
     */
    public void innerCircleUpdate(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleUpdate(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleCheckCode and returns InnerCircleDetail.
     */
    public void innerCircleCheckCode(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleCheckCode(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleJoin and returns InnerCircleDetail.
     */
    public void innerCircleJoin(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleJoin(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleQuit and returns InnerCircleDetail.
     */
    public void innerCircleQuit(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleQuit(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerCircleDetail innerCircleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, innerCircleDetail);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleDel; BaseModel only.
     */
    public void innerCircleDel(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleDel(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls innerCirclePeople and delivers InnerPeopleList.
     */
    public void innerCirclePeople(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCirclePeople(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<InnerPeopleList>getApiTransformer())
                .compose(XApi.<InnerPeopleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerPeopleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InnerPeopleList innerPeopleList) {
                        if (getV() != null) {
                            getV().showData(tag, innerPeopleList);
                        }
                    }
                });
    }

    /**
     * Calls innerCircleMemberDel; BaseModel only.
     */
    public void innerCircleMemberDel(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCircleMemberDel(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls innerCirclePeopleAdd; BaseModel only.
     */
    public void innerCirclePeopleAdd(final int tag, Map<String, String> map) {
        Api.getApiImprove().innerCirclePeopleAdd(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls circleLivePub; BaseModel only.
     */
    public void circleLivePub(final int tag, Map<String, String> map) {
        Api.getApiImprove().circleLivePub(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Calls circleLiveList and delivers LiveList, shared with circleLiveMyList.
     */
    public void circleLiveList(final int tag, Map<String, String> map) {
        Api.getApiImprove().circleLiveList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<LiveList>getApiTransformer())
                .compose(XApi.<LiveList>getScheduler())
                .safeSubscribe(new ApiSubscriber<LiveList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(LiveList liveList) {
                        if (getV() != null) {
                            getV().showData(tag, liveList);
                        }
                    }
                });
    }

    /**
     * Sends only map, with no user token, and delivers TextGateList.
     */
    public void textGate(final int tag, Map<String, String> map) {
        Api.getApiImprove().textGate(map)
                .compose(XApi.<TextGateList>getApiTransformer())
                .compose(XApi.<TextGateList>getScheduler())
                .safeSubscribe(new ApiSubscriber<TextGateList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(TextGateList textGateList) {
                        if (getV() != null) {
                            getV().showData(tag, textGateList);
                        }
                    }
                });
    }

    /**
     * The int parameter is named FLAG_USER_CLOUDPIC but plays the same tag role as elsewhere; no
     * token is sent and the result is CloudPic.
     */
    public void cloudPic(int FLAG_USER_CLOUDPIC, Map<String, String> map) {
        Api.getApiImprove().cloudPic(map).compose(XApi.<CloudPic>getApiTransformer())
                .compose(XApi.<CloudPic>getScheduler())
                .safeSubscribe(new ApiSubscriber<CloudPic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_CLOUDPIC, error);
                    }

                    @Override
                    public void onNext(CloudPic usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_CLOUDPIC, usualData);
                    }
                });
    }

    //---频道修改接口--------------------------------------------------
    public void channelUpdate(int FLAG_USER_CHANNEL_UPDATE, Map<String, String> map) {
        // Calls channelUpdate and returns CircleDetail; the int parameter acts as the tag.
        Api.getApiImprove().channelUpdate(AccountManager.getInstance().getUserToken(),map).compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_CHANNEL_UPDATE, error);
                    }

                    @Override
                    public void onNext(CircleDetail model) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_CHANNEL_UPDATE, model);
                    }
                });
    }

    //---视频贴上传--------------------------------------------------
    public void videoAdd(int FLAG_USER_VIDEO_ADD, Map<String, String> map) {
        // Calls videoAdd; BaseModel only.
        Api.getApiImprove().videoAdd(AccountManager.getInstance().getUserToken(),map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_VIDEO_ADD, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_VIDEO_ADD, model);
                    }
                });
    }

    //---我的视频列表接口------------------------------------------------------
    public void myVideo(int FLAG_USER_VIDEO_MY, Map<String, String> map) {
        // Calls myVideo and delivers MyVideoList.
        Api.getApiImprove().myVideo(AccountManager.getInstance().getUserToken(),map).compose(XApi.<MyVideoList>getApiTransformer())
                .compose(XApi.<MyVideoList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MyVideoList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_VIDEO_MY, error);
                    }

                    @Override
                    public void onNext(MyVideoList model) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_VIDEO_MY, model);
                    }
                });
    }

    //---视频贴删除-------------------------------------------------------
    public void videoDelete(int FLAG_USER_VIDEO_DELETE, Map<String, String> map) {
        // Calls videoDelete; BaseModel only.
        Api.getApiImprove().videoDelete(AccountManager.getInstance().getUserToken(),map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_USER_VIDEO_DELETE, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null)
                            getV().showData(FLAG_USER_VIDEO_DELETE, model);
                    }
                });
    }

    // 获取列表
    public void getSrList(Map<String, String> map, int FLAG_FOLLOWING) {
        // Takes the map first and the int second, uses subscribe rather than safeSubscribe, and
        // delivers UserList.
        Api.getApiImprove().getSrList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_FOLLOWING, error);
                    }

                    @Override
                    public void onNext(UserList model) {
                        if (getV() != null)
                            getV().showData(FLAG_FOLLOWING, model);
                    }
                });
    }

    // 商务合作相关接口---------------------------------------------------------------------
    // 发布广告
    public void pubAD(int FLAG_PUB_AD, Map<String, String> map) {
        // Calls pubAD; BaseModel only.
        Api.getApiImprove().pubAD(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_PUB_AD, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null)
                            getV().showData(FLAG_PUB_AD, model);
                    }
                });
    }

    // 广告列表
    public void adverList(int FLAG_ADVER_LIST, Map<String, String> map) {
        // Calls adverList and delivers AdverList.
        Api.getApiImprove().adverList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdverList>getApiTransformer())
                .compose(XApi.<AdverList>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_LIST, error);
                    }

                    @Override
                    public void onNext(AdverList model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_LIST, model);
                    }
                });
    }

    // 广告详情
    public void adverDetail(int FLAG_ADVER_DETAIL, Map<String, String> map) {
        // Calls adverDetail and returns AdverDetail, shared with adverUpdate.
        Api.getApiImprove().adverDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdverDetail>getApiTransformer())
                .compose(XApi.<AdverDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_DETAIL, error);
                    }

                    @Override
                    public void onNext(AdverDetail model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_DETAIL, model);
                    }
                });
    }

    // 广告修改
    public void adverUpdate(int FLAG_ADVER_UPDATE, Map<String, String> map) {
        // Calls adverUpdate and returns AdverDetail.
        Api.getApiImprove().adverUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdverDetail>getApiTransformer())
                .compose(XApi.<AdverDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_UPDATE, error);
                    }

                    @Override
                    public void onNext(AdverDetail model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_UPDATE, model);
                    }
                });
    }

    // 广告删除
    public void adverDelete(int FLAG_ADVER_DELETE, Map<String, String> map) {
        // Calls adverDelete; BaseModel only.
        Api.getApiImprove().adverDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_DELETE, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_DELETE, model);
                    }
                });
    }

    // 轮播图
    public void adverBanner(int FLAG_ADVER_BANNER, Map<String, String> map) {
        // Calls adverBanner and delivers AdverBannerList.
        Api.getApiImprove().adverBanner(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AdverBannerList>getApiTransformer())
                .compose(XApi.<AdverBannerList>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverBannerList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ADVER_BANNER, error);
                    }

                    @Override
                    public void onNext(AdverBannerList model) {
                        if (getV() != null)
                            getV().showData(FLAG_ADVER_BANNER, model);
                    }
                });
    }

    // 客户列表
    public void customers(int FLAG_CUSTOMERS, Map<String, String> map) {
        // Calls customers and delivers CustomerList.
        Api.getApiImprove().customers(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CustomerList>getApiTransformer())
                .compose(XApi.<CustomerList>getScheduler())
                .safeSubscribe(new ApiSubscriber<CustomerList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CUSTOMERS, error);
                    }

                    @Override
                    public void onNext(CustomerList model) {
                        if (getV() != null)
                            getV().showData(FLAG_CUSTOMERS, model);
                    }
                });
    }

    // 企业管理相关接口-------------------------------------------------------------------------
    // 新增
    public void enterpriseAdd(int FLAG_ENTERPRIS_ADD, Map<String, String> map) {
        // Calls enterpriseAdd and returns EnterpriseResult, shared with enterpriseDel and
        // enterpriseUpdate.
        Api.getApiImprove().enterpriseAdd(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ENTERPRIS_ADD, error);
                    }

                    @Override
                    public void onNext(EnterpriseResult model) {
                        if (getV() != null)
                            getV().showData(FLAG_ENTERPRIS_ADD, model);
                    }
                });
    }

    // 删除
    public void enterpriseDel(int FLAG_ENTERPRIS_DEL, Map<String, String> map) {
        // Calls enterpriseDel and returns EnterpriseResult.
        Api.getApiImprove().enterpriseDel(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ENTERPRIS_DEL, error);
                    }

                    @Override
                    public void onNext(EnterpriseResult model) {
                        if (getV() != null)
                            getV().showData(FLAG_ENTERPRIS_DEL, model);
                    }
                });
    }

    // 修改
    public void enterpriseUpdate(int FLAG_ENTERPRIS_UPDATE, Map<String, String> map) {
        // Calls enterpriseUpdate and returns EnterpriseResult.
        Api.getApiImprove().enterpriseUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ENTERPRIS_UPDATE, error);
                    }

                    @Override
                    public void onNext(EnterpriseResult model) {
                        if (getV() != null)
                            getV().showData(FLAG_ENTERPRIS_UPDATE, model);
                    }
                });
    }

    // 列表
    public void enterpriseList(int FLAG_ENTERPRIS_LIST, Map<String, String> map) {
        // Calls enterpriseList and delivers EnterpriseList.
        Api.getApiImprove().enterpriseList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<EnterpriseList>getApiTransformer())
                .compose(XApi.<EnterpriseList>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_ENTERPRIS_LIST, error);
                    }

                    @Override
                    public void onNext(EnterpriseList model) {
                        if (getV() != null)
                            getV().showData(FLAG_ENTERPRIS_LIST, model);
                    }
                });
    }

    // 直播相关接口-------------------------------------------------------------------------
    // 我的直播列表
    public void circleLiveMyList(int FLAG_CIRCLE_LIVE_MY_LIST, Map<String, String> map) {
        // Calls circleLiveMyList and delivers LiveList.
        Api.getApiImprove().circleLiveMyList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<LiveList>getApiTransformer())
                .compose(XApi.<LiveList>getScheduler())
                .safeSubscribe(new ApiSubscriber<LiveList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CIRCLE_LIVE_MY_LIST, error);
                    }

                    @Override
                    public void onNext(LiveList model) {
                        if (getV() != null)
                            getV().showData(FLAG_CIRCLE_LIVE_MY_LIST, model);
                    }
                });
    }

    // 修改直播
    public void circleLiveUpdate(int FLAG_CIRCLE_LIVE_UPDATE, Map<String, String> map) {
        // Calls circleLiveUpdate; BaseModel only.
        Api.getApiImprove().circleLiveUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CIRCLE_LIVE_UPDATE, error);
                    }

                    @Override
                    public void onNext(BaseModel usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_CIRCLE_LIVE_UPDATE, usualData);
                    }
                });
    }

    // 删除直播
    public void circleLiveDelete(int FLAG_CIRCLE_LIVE_DELETE, Map<String, String> map) {
        // Calls circleLiveDelete; BaseModel only.
        Api.getApiImprove().circleLiveDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CIRCLE_LIVE_DELETE, error);
                    }

                    @Override
                    public void onNext(BaseModel usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_CIRCLE_LIVE_DELETE, usualData);
                    }
                });
    }

    // 设置默认频道接口
    public void setChanelDefault(int FLAG_SET_CHANEL_DEFAULT, Map<String, String> map) {
        // Calls setChanelDefault and returns CircleDetail.
        Api.getApiImprove().setChanelDefault(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_SET_CHANEL_DEFAULT, error);
                    }

                    @Override
                    public void onNext(CircleDetail usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_SET_CHANEL_DEFAULT, usualData);
                    }
                });
    }

    //-----会议聊天相关接口------------------------------------------------------------------------
    // 会议聊天列表
    public void meetingChatList(int FLAG_MEETING_CHAT_LIST, Map<String, String> map) {
        // Calls meetingChatList and delivers ConversationList.
        Api.getApiImprove().meetingChatList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_CHAT_LIST, error);
                    }

                    @Override
                    public void onNext(ConversationList usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_CHAT_LIST, usualData);
                    }
                });
    }

    // 会议聊天发送信息
    public void meetingChatSend(int FLAG_MEETING_CHAT_SEND, Map<String, String> map) {
        // Calls meetingChatSend and returns ConversationResult.
        Api.getApiImprove().meetingChatSend(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ConversationResult>getApiTransformer())
                .compose(XApi.<ConversationResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ConversationResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_CHAT_SEND, error);
                    }

                    @Override
                    public void onNext(ConversationResult usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_CHAT_SEND, usualData);
                    }
                });
    }

    // 会议聊天删除信息
    public void meetingChatDel(int FLAG_MEETING_CHAT_DEL, Map<String, String> map) {
        // Calls meetingChatDel; BaseModel only.
        Api.getApiImprove().meetingChatDel(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_CHAT_DEL, error);
                    }

                    @Override
                    public void onNext(BaseModel usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_CHAT_DEL, usualData);
                    }
                });
    }

    // 会议签到
    public void meetingSign(int FLAG_MEETING_SIGN, Map<String, String> map) {
        // Calls meetingSign and returns MeetingRecordsDetail.
        Api.getApiImprove().meetingSign(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingRecordsDetail>getApiTransformer())
                .compose(XApi.<MeetingRecordsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_SIGN, error);
                    }

                    @Override
                    public void onNext(MeetingRecordsDetail usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_SIGN, usualData);
                    }
                });
    }

    //-----会议动态相关接口------------------------------------------------------------------------
    // 会议动态列表
    public void meetingDynamicList(int FLAG_MEETING_DYNAMIC_LIST, Map<String, String> map) {
        // Calls meetingDynamicList and delivers MeetingDynamicList.
        Api.getApiImprove().meetingDynamicList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingDynamicList>getApiTransformer())
                .compose(XApi.<MeetingDynamicList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_DYNAMIC_LIST, error);
                    }

                    @Override
                    public void onNext(MeetingDynamicList usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_DYNAMIC_LIST, usualData);
                    }
                });
    }

    // 发布会议动态接口
    public void meetingDynamicPub(int FLAG_MEETING_DYNAMIC_PUB, Map<String, String> map) {
        // Calls meetingDynamicPub and returns MeetingDynamicDetail.
        Api.getApiImprove().meetingDynamicPub(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<MeetingDynamicDetail>getApiTransformer())
                .compose(XApi.<MeetingDynamicDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_DYNAMIC_PUB, error);
                    }

                    @Override
                    public void onNext(MeetingDynamicDetail usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_DYNAMIC_PUB, usualData);
                    }
                });
    }

    // 删除会议动态接口
    public void meetingDynamicDel(int FLAG_MEETING_DYNAMIC_DEL, Map<String, String> map) {
        // Calls meetingDynamicDel; BaseModel only.
        Api.getApiImprove().meetingDynamicDel(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_MEETING_DYNAMIC_DEL, error);
                    }

                    @Override
                    public void onNext(BaseModel usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_MEETING_DYNAMIC_DEL, usualData);
                    }
                });
    }

    /**
     * Calls circleTagUpdate and returns CircleTagDetail, the only method here that delivers that
     * model.
     */
    public void circleTagUpdate(int FLAG_CIRCLE_TAG_UPDATE, Map<String, String> map) {
        Api.getApiImprove().circleTagUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CircleTagDetail>getApiTransformer())
                .compose(XApi.<CircleTagDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleTagDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(FLAG_CIRCLE_TAG_UPDATE, error);
                    }

                    @Override
                    public void onNext(CircleTagDetail usualData) {
                        if (getV() != null)
                            getV().showData(FLAG_CIRCLE_TAG_UPDATE, usualData);
                    }
                });
    }
}
