/*
 * Presenter that sends the app's publish, edit, upload and lookup requests to the main API and
 * passes each outcome to the attached IntfFileV view. Each public method builds an Rx request from
 * Api.getApiMain(), mostly adding the current user token from AccountManager. It then composes the
 * library's API transformer and scheduler and subscribes an ApiSubscriber whose onFail goes to
 * showError and whose onNext goes to showData or showUpload, along with an int tag that the view
 * gets back unchanged. Image files are wrapped as multipart parts typed image/png, and only
 * uploadFile registers a network provider before sending. The class holds no fields of its own;
 * the only state it touches is the view kept by XPresent, which can be null by the time a response
 * arrives, so every callback checks getV() first.
 */
package com.lanvero.bfqsh.components.main.present;

import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.ZhaoCatagory;
import com.lanvero.bfqsh.components.home.model.ArticleDetail;
import com.lanvero.bfqsh.components.main.modle.Files;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;

import io.github.yedaxia.richeditor.IUploadEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * The generic parameter fixes the view type, so getV() returns an IntfFileV, or null once no view
 * is attached.
 */
public class Pfile extends XPresent<IntfFileV> {


    //上传多文件
    private List<MultipartBody.Part> filesToBodyParts(List<File> compressFiles) {

        // A null list gives null, not an empty list, and uploadFile passes that null straight on
        // to upLoadFile.
        if (compressFiles == null) {
            return null;
        }

        // The capacity matches the input, so an empty input list gives an empty, non-null result.
        List<MultipartBody.Part> files = new ArrayList<>(compressFiles.size());
        for (File file : compressFiles) {
            // Every file is labelled image/png whatever its real format; OkHttp reads the file's
            // bytes when the request body is written, not at this point.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            // All parts share the form name "files" and keep each file's own name, so the list
            // [a.jpg, b.png] becomes two parts both called "files", with filenames a.jpg and
            // b.png.
            files.add(MultipartBody.Part.createFormData("files", file.getName(), body));
        }
        // Order of parts follows the order of the input list.
        return files;
    }

    /**
     * 获取招募采购
     *
     * @param tag
     */
    public void getZhaoCatagory(int tag) {
        // This lookup sends no user token, unlike most requests in this class; the ZhaoCatagory
        // result reaches the view through showData, not a dedicated method.
        Api.getApiMain().getZhaoCatagory()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ZhaoCatagory>() {

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            // Errors here are reported with the caller's tag, the same as results.
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ZhaoCatagory zhaoCatagory) {
                        if (getV() != null) {
                            getV().showData(tag, zhaoCatagory);
                        }
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param tag
     * @param mFileList
     * @param imgUri
     * @param listener
     */

    public void uploadFile(int tag, List<File> mFileList, final Uri imgUri, final IUploadEngine.UploadProgressListener listener) {
        // The provider is registered under the key built from AppUrl.BASE_URL plus "file/upload",
        // and this happens on every call, before the request is built.
        XApi.registerProvider((AppUrl.BASE_URL + "file/upload"), new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                // An empty array, not null, is returned, so no interceptors are configured for
                // this key.
                return new Interceptor[0];
            }

            @Override
            public CookieJar configCookie() {
                // No cookie jar is supplied for this provider.
                return null;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public boolean dispatchProgressEnable() {
                // Progress dispatch is the only option this provider switches on; logging and
                // error handling both return false below.
                return true;
            }

            @Override
            public boolean handleError(NetError error) {
                // Returning false means this provider does not claim the error itself, so the
                // subscriber's onFail still decides what the view sees.
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                // Both timeout hooks return 0, and XApi reads these values when it configures the
                // client.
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
        });

        // The token is read at call time, so a login or logout before this line changes which
        // token is sent; mFileList goes through filesToBodyParts, so a null list reaches the API
        // as null.
        Api.getApiMain().upLoadFile(AccountManager.getInstance().getUserToken(), filesToBodyParts(mFileList))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<Files>() {

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(Files files) {
                        if (getV() != null) {
                            // imgUri and listener play no part in the request; they are only
                            // handed back to the view together with the parsed Files.
                            getV().showUpload(tag, files, imgUri, listener);
                        }
                    }
                });
    }

    /**
     * 陪你问
     *
     * @param tag
     * @param map
     */
    public void postAsk(int tag, Map<String, String> map) {
        // Sends the form map as given, with the current token; success is reported as a plain
        // BaseModel.
        Api.getApiMain().postAsk(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            // Like getZhaoCatagory, failure and success both use the caller's
                            // tag.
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
     * 文章回复
     *
     * @param tag
     * @param map
     */
    public void replayAsk(int tag, Map<String, String> map) {
        // Same request shape as postAsk but against the replayAsk endpoint; the caller's tag
        // separates the two results in the view.
        Api.getApiMain().replayAsk(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 发布商品
     *
     * @param map
     * @param file
     * @param tag
     */
    public void postGoods(Map<String, RequestBody> map, File file, final int tag) {
        // The cover part is always named goodsCoverFile with the fixed filename icon.png, whatever
        // the real file's name; file is expected to be non-null here, since modifyGoods is the
        // method that handles a missing cover.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("goodsCoverFile", "icon.png"
                , RequestBody.create(MediaType.parse("image/png"), file));
        // The map holds ready-made RequestBody values, so callers must wrap text fields themselves
        // before calling.
        Api.getApiMain().postGoods(AccountManager.getInstance().getUserToken(), map, filePart)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 发布活动
     *
     * @param imgFile
     * @param tag
     */

    public void postActive(Map<String, RequestBody> map, File imgFile, final int tag) {
        // Same pattern as postGoods, but the form name is coverFile; the server tells the two
        // uploads apart by this name, so it must match the endpoint.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("coverFile", "icon.png"
                , RequestBody.create(MediaType.parse("image/png"), imgFile));
        // Token, field map and cover part are sent together as one multipart request.
        Api.getApiMain().postActive(AccountManager.getInstance().getUserToken(), map, filePart)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * Posts a plain string map with the token; unlike the multipart methods, no file is attached.
     */
    public void postArticle(Map<String, String> map, final int tag) {
        Api.getApiMain().postArticle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 发布漂白文章
     *
     * @param map
     * @param tag
     */
    public void postBleachery(Map<String, String> map, final int tag) {
        // Plain string map plus token, reported through showData with the caller's tag.
        Api.getApiMain().postBleachery(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 发布医生
     *
     * @param map
     * @param tag
     */
    public void postBleacheryDoctor(Map<String, String> map, final int tag) {
        // Same flow as postBleachery against a separate endpoint; only the tag tells the view
        // which of the two answered.
        Api.getApiMain().postBleacheryDoctor(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 爆料
     *
     * @param map
     * @param tag
     */
    public void postReveal(Map<String, String> map, final int tag) {
        // String map with the token; the result is a bare BaseModel with no payload type of its
        // own.
        Api.getApiMain().postReveal(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 招募
     *
     * @param map
     * @param tag
     */
    public void postZhao(Map<String, String> map, final int tag) {
        // Posts the map to the postZhao endpoint; getZhaoCatagory supplies the category data a
        // view may show beforehand.
        Api.getApiMain().postZhao(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 发布项目
     *
     * @param map
     * @param file
     */
    public void postZcou(Map<String, RequestBody> map, File file, List<MultipartBody.Part> fileList) {
        // The cover goes under fundCoverFile, and fileList is passed through as already-built
        // parts, so callers build those parts themselves because filesToBodyParts is private.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("fundCoverFile", "icon.png"
                , RequestBody.create(MediaType.parse("image/png"), file));
        Api.getApiMain().postZcou(AccountManager.getInstance().getUserToken(), map, filePart, fileList)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            // This method takes no tag, so both failure and success reach the view
                            // with tag 0.
                            getV().showError(0, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(0, baseModel);
                        }
                    }
                });
    }

    /**
     * 获取文章详情
     */
    public void getArticleDetail(Map<String, String> map, final int tag) {
        // Fetches detail without a token; the map carries the query fields and the result arrives
        // as ArticleDetail under the caller's tag.
        Api.getApiMain().getArticleDetail(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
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

    /**
     * 修改文章
     *
     * @param map
     * @param tag
     */
    public void modifyArticle(Map<String, String> map, final int tag) {
        // Edits go out with the current token and the map as supplied; the view gets a BaseModel.
        Api.getApiMain().modifyArticle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 修改招募信息
     *
     * @param map
     * @param tag
     */
    public void modifyZhao(Map<String, String> map, final int tag) {
        // Same shape as modifyArticle, aimed at the recruitment edit endpoint.
        Api.getApiMain().modifyZhao(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 修改爆料信息
     *
     * @param map
     * @param tag
     */
    public void modifyReveal(Map<String, String> map, final int tag) {
        // Same shape as modifyZhao, aimed at the reveal edit endpoint.
        Api.getApiMain().modifyReveal(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 喜欢
     *
     * @param tag
     * @param map
     */
    public void updateLoveRich(Map<String, String> map, final int tag) {
        // Sends the map with the token; the parameters arrive in the order map, tag, unlike
        // uploadFile and modifyGoods, which take the tag first.
        Api.getApiMain().updateLoveRich(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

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
     * 与我相关
     *
     * @param map
     */
    public void getMate(Map<String, String> map) {
        // No token is sent, and with no tag parameter, results and errors both reach the view
        // under tag 0, the same as postZcou.
        Api.getApiMain().getMate(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Mate>() {

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0, error);
                        }
                    }

                    @Override
                    public void onNext(Mate s) {
                        if (getV() != null) {
                            getV().showData(0, s);
                        }
                    }
                });
    }

    /**
     * 修改商品
     *
     * @param tag
     * @param map
     * @param file
     */
    public void modifyGoods(final int tag, Map<String, RequestBody> map, File file) {
        // The only branch point in the class: with a cover file, a goodsCoverFile part is built;
        // without one, the request still goes out with the cover part left as null.
        if (file != null) {

            // Part name and fixed filename match postGoods, so an edited cover is sent the same
            // way as a new one.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("goodsCoverFile", "icon.png"
                    , RequestBody.create(MediaType.parse("image/png"), file));
            Api.getApiMain().modifyGoods(AccountManager.getInstance().getUserToken(), map, filePart)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {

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
        } else {
            // A null part here means no new cover file is built; the map is still sent with the
            // token, and callbacks report exactly as in the branch above.
            Api.getApiMain().modifyGoods(AccountManager.getInstance().getUserToken(), map, null)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {

                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag, error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            if (getV() != null) {
                                // Both branches report under the same tag, so the view cannot tell
                                // from the callback whether a cover was included.
                                getV().showData(tag, baseModel);
                            }
                        }
                    });
        }
    }


}
