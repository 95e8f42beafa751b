/*
 * Presenter that turns screen actions into server requests and returns the answers to the attached
 * IntfMainV view. Each public method assembles its arguments, often a map of text/plain fields
 * plus PNG-typed image parts, calls one endpoint of Api.getApiMain(), composes XApi's API
 * transformer and then its scheduler, and subscribes with an onFail/onNext pair. Those callbacks
 * pass the NetError to showError or the model to showData with the caller's tag, or type 0 for
 * postAsso and updateAsso, and skip the view when getV() is null. Authenticated calls read
 * AccountManager's token each time; methods need no call order.
 */
package com.lanvero.bfqsh.components.main.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.GoodsDetail;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.main.modle.AskType;
import com.lanvero.bfqsh.components.main.modle.AssoFresh;
import com.lanvero.bfqsh.components.main.modle.GoodsType;
import com.lanvero.bfqsh.components.main.modle.InviteFriend;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The view type IntfMainV fixes what getV() returns inside every callback below, so showData and
 * showError are the only ways results leave this class.
 */
public class PMain extends XPresent<IntfMainV> {

    /**
     * Wraps a form value as a text/plain body so it can sit in the same Map<String, RequestBody>
     * as the file parts; callers put one per field name, e.g. "content" mapped to the body holding
     * the user's text.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(
                MediaType.parse("text/plain"), param);
    }
    /**
     * Builds one image part per file, all under the form name imageFiles, for the dynamic
     * endpoints. A null list yields null rather than an empty list, so the API call then receives
     * null; an empty list yields an empty list.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(ArrayList<File> files) {
        if (files == null)
            return null;
        // Presized to the file count because exactly one part is added per file.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // Every file is labelled image/png regardless of its real format; photo.jpg, for
            // example, is still sent as image/png.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // Repeating the same field name lets one request carry several images: files a.png and
            // b.png give two imageFiles parts carrying the file names a.png and b.png.
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Same construction as filesToMultipartBodyParts, differing only in the form name files; a
     * change to how parts are encoded has to be made in both, and in assoParts.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        if (files == null)
            return null;
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Sends an edit of a post: the text, supply and demand strings go as text/plain fields and the
     * images as imageFiles parts, with the current user token. The result or error comes back to
     * the view under tag.
     */
    public void modifyDynamic(final int tag, String content, String pName, String dName,
                              ArrayList<File> unionImg) {
        Map<String, RequestBody> buildParams = new HashMap<>();
        buildParams.put("content", convertToRequestBody(content));
        buildParams.put("supplyInfo", convertToRequestBody(pName));
        buildParams.put("demandInfo", convertToRequestBody(dName));
        // getApiTransformer is composed before getScheduler, the same order every request in this
        // class uses.
        Api.getApiMain().modifyDynamic(AccountManager.getInstance().getUserToken(),buildParams,
                filesToMultipartBodyParts(unionImg) )
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view may already be gone when the response arrives, so getV() is
                        // checked before each callback; without it a late answer would throw a
                        // NullPointerException.
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            // The BaseModel goes to the view as received; this presenter does not
                            // inspect its contents.
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Creates a new post with the same field names and image encoding as modifyDynamic; only the
     * endpoint differs.
     */
    public void postDynamic(final int tag, String content, String pName, String dName,
                            ArrayList<File> unionImg) {
        Map<String, RequestBody> buildParams = new HashMap<>();
        buildParams.put("content", convertToRequestBody(content));
        buildParams.put("supplyInfo", convertToRequestBody(pName));
        buildParams.put("demandInfo", convertToRequestBody(dName));
        Api.getApiMain().postDynamic(AccountManager.getInstance().getUserToken(),buildParams,
                filesToMultipartBodyParts(unionImg) )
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
     * Posts a dynamic for an organization; unlike postDynamic the caller builds the text field map
     * itself, so its keys and values go out unchanged and only the images are converted here.
     */
    public void postDynamicAsso(final int tag, Map<String, RequestBody> buildParams,
                            ArrayList<File> unionImg) {
        Api.getApiMain().postDynamicAsso(AccountManager.getInstance().getUserToken(),buildParams,
                filesToMultipartBodyParts(unionImg) )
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
     * Builds the organization's qualification image parts, all under qualificationContent1File,
     * following the same null and PNG-labelling rules as filesToMultipartBodyParts.
     */
    private List<MultipartBody.Part> assoParts(ArrayList<File> files) {
        if (files == null)
            return null;
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("qualificationContent1File", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
    /**
     * 创建行业组织
     */
    public void postAsso(String name,String introduction,String assoCost,String isAgree,
                         File file,ArrayList<File> files){
        // Creates the organization: name, introduction, joining cost and the agreement flag become
        // text fields, and the cover travels as one separate part.
        Map<String, RequestBody> buildParams = new HashMap<>();
        buildParams.put("tissueName", convertToRequestBody(name));
        buildParams.put("tissueIntroduction", convertToRequestBody(introduction));
        buildParams.put("tissueJoinCost", convertToRequestBody(assoCost));
        buildParams.put("isAgree", convertToRequestBody(isAgree));
        MultipartBody.Part part = null;
        // The cover part is always named icon.png whatever file is passed, so the local file name
        // is not sent.
        part  = MultipartBody.Part.createFormData("tissueCoverPhotofile",
                "icon.png",RequestBody.create(
                        MediaType.parse("image/png"),
                        file));
        // Three bodies go out: the field map, the single cover part, and the qualification list
        // from assoParts, which is null when files is null.
        Api.getApiMain().postAsso(AccountManager.getInstance().getUserToken(),buildParams,part,
                assoParts(files))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            // Results use the fixed type 0 instead of a caller tag, so a view that
                            // also calls other methods here must not pass 0 for a request it needs
                            // to tell apart.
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
     * 更新行业组织
     */
    public void updateAsso(String tissueName,String tradeId,String tissueIntroduction,
                           String tissueJoinCost,String isAgree,String tissueId,
                           File file){
        // Updates an existing organization, identified by tissueId, with its trade, text fields
        // and a new cover; unlike postAsso it sends no qualification images.
        Map<String, RequestBody> buildParams = new HashMap<>();
        buildParams.put("tissueName", convertToRequestBody(tissueName));
        buildParams.put("tradeId", convertToRequestBody(tradeId));
        buildParams.put("tissueIntroduction", convertToRequestBody(tissueIntroduction));
        buildParams.put("tissueJoinCost", convertToRequestBody(tissueJoinCost));
        buildParams.put("isAgree", convertToRequestBody(isAgree));
        buildParams.put("tissueId", convertToRequestBody(tissueId));
        MultipartBody.Part part = null;
        // Cover encoding matches postAsso: fixed file name icon.png and the image/png media type.
        part  = MultipartBody.Part.createFormData("tissueCoverPhotofile",
                "icon.png",RequestBody.create(
                        MediaType.parse("image/png"),
                        file));
        Api.getApiMain().updateAsso(AccountManager.getInstance().getUserToken(),buildParams,part)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(0, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            // Also reported under type 0, as postAsso is, so the view cannot tell
                            // the two results apart by type alone.
                            getV().showData(0, baseModel);
                        }
                    }
                });
    }

    /**
     * Fetches the trade list without a token and delivers the TradeList under tag; this and the
     * other read requests use plain subscribe rather than safeSubscribe.
     */
    public void getTrade(final int tag) {
        Api.getApiMain().getTrade()
                .compose(XApi.<TradeList>getApiTransformer())
                .compose(XApi.<TradeList>getScheduler())
                .subscribe(new ApiSubscriber<TradeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(TradeList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Fetches region data without a token, handing the Region model to the view under tag.
     */
    public void getRegion(final int tag) {
        Api.getApiMain().getRegion()
                .compose(XApi.<Region>getApiTransformer())
                .compose(XApi.<Region>getScheduler())
                .subscribe(new ApiSubscriber<Region>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(Region baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Fetches the ask categories; same shape as getTrade, with AskType as the payload type.
     */
    public void getAskType(final int tag) {
        Api.getApiMain().getAskType()
                .compose(XApi.<AskType>getApiTransformer())
                .compose(XApi.<AskType>getScheduler())
                .subscribe(new ApiSubscriber<AskType>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(AskType baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Submits a question as a plain string map with the user token; there is no multipart
     * encoding, so the map reaches the API method exactly as the caller built it.
     */
    public void postAsk(final int tag, Map<String, String> param) {
        Api.getApiMain().postAsk(AccountManager.getInstance().getUserToken(),param)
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
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Loads goods categories filtered by the caller's parameters; no token is attached.
     */
    public void goodsType(final int tag, Map<String, String> param) {
        Api.getApiMain().goodsType(param)
                .compose(XApi.<GoodsType>getApiTransformer())
                .compose(XApi.<GoodsType>getScheduler())
                .subscribe(new ApiSubscriber<GoodsType>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(GoodsType baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Loads organization information for the given parameters, without a token, delivering an
     * AssoFresh to the view.
     */
    public void getAssoInfo (final int tag,Map<String, String> param) {
        Api.getApiMain().getAssoInfo(param)
                .compose(XApi.<AssoFresh>getApiTransformer())
                .compose(XApi.<AssoFresh>getScheduler())
                .subscribe(new ApiSubscriber<AssoFresh>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(AssoFresh baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Edits an organization whose text fields the caller has already turned into RequestBody
     * values; the cover image is optional.
     */
    public void modifyAsso(final int tag, Map<String, RequestBody> param,
                           File file) {
        // With a file, a cover part named icon.png is added; without one the same endpoint is
        // called with null as the cover part, so the request still goes out with only the field
        // map.
        if(file!=null) {
            MultipartBody.Part part = null;
            part = MultipartBody.Part.createFormData("tissueCoverPhotofile",
                    "icon.png", RequestBody.create(
                            MediaType.parse("image/png"),
                            file));
            Api.getApiMain().modifyAsso(AccountManager.getInstance().getUserToken(), param,
                    part)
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
                        public void onNext(BaseModel baseModel) {
                            if (getV() != null) {
                                getV().showData(tag, baseModel);
                            }
                        }
                    });
        }else{
            // Same request and callbacks as the branch above, with null passed as the cover part.
            Api.getApiMain().modifyAsso(AccountManager.getInstance().getUserToken(), param,
                    null)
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
                        public void onNext(BaseModel baseModel) {
                            if (getV() != null) {
                                getV().showData(tag, baseModel);
                            }
                        }
                    });
        }
    }


    /**
     * Overload for edits with no file at all: the fields travel as a plain string map through the
     * two-argument modifyAsso on the API.
     */
    public void modifyAsso(final int tag, Map<String, String> param) {
        Api.getApiMain().modifyAsso(AccountManager.getInstance().getUserToken(), param)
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
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Fetches system messages; the parameter order differs from the other methods here, with tag
     * last, so callers must not swap the arguments.
     */
    public void getSysMsg(Map<String, String> buildParams, final int tag) {
        Api.getApiMain().getSysMsg(buildParams)
                .compose(XApi.<SysMsg>getApiTransformer())
                .compose(XApi.<SysMsg>getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    // onNext is declared before onFail here; the order of the two overrides has no
                    // effect on behaviour.
                    @Override
                    public void onNext(SysMsg listBaseModel) {
                        if (getV() != null) {
                            getV().showData(tag, listBaseModel);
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
     * Loads one goods item's details from the caller's parameters, without a token, and delivers a
     * GoodsDetail.
     */
    public void getGoodsDetail(final int tag, Map<String, String> buildParams) {
        Api.getApiMain().getGoodsDetail(buildParams)
                .compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(GoodsDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Checks the current user's invitation data using only the token, delivering an InviteFriend.
     */
    public void checkInvite(final int tag) {
        Api.getApiMain().checkInvite(AccountManager.getInstance().getUserToken())
                .compose(XApi.<InviteFriend>getApiTransformer())
                .compose(XApi.<InviteFriend>getScheduler())
                .safeSubscribe(new ApiSubscriber<InviteFriend>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(InviteFriend baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Edits a goods item with the same optional-image pattern as the RequestBody modifyAsso, but
     * the cover part is named goodsCoverFile.
     */
    public void modifyGoods(final int tag, Map<String, RequestBody> param,
                            File file) {
        // A null file skips building the cover part entirely rather than failing on it.
        if(file!=null) {
            MultipartBody.Part part = null;
            part = MultipartBody.Part.createFormData("goodsCoverFile",
                    "icon.png", RequestBody.create(
                            MediaType.parse("image/png"),
                            file));
            Api.getApiMain().modifyGoods(AccountManager.getInstance().getUserToken(), param,
                    part)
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
                        public void onNext(BaseModel baseModel) {
                            if (getV() != null) {
                                getV().showData(tag, baseModel);
                            }
                        }
                    });
        }else{
            // No-image branch: identical callbacks, with null passed as the cover part.
            Api.getApiMain().modifyGoods(AccountManager.getInstance().getUserToken(), param,
                    null)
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
                        public void onNext(BaseModel baseModel) {
                            if (getV() != null) {
                                getV().showData(tag, baseModel);
                            }
                        }
                    });
        }
    }


}
