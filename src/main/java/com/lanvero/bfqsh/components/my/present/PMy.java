/*
 * Presenter for the account and profile screens: each public instance method starts at most one
 * request, most of them passing the user token taken from AccountManager, and hands the reply to
 * the attached IntfMyV view. Every request is built the same way: XApi's API transformer and
 * scheduler are composed onto the service call, then an ApiSubscriber sends a success to
 * showData(tag, model) and a failure to showError(tag, error). The int tag is therefore the only
 * thing that tells the view which request answered; a few methods use a fixed tag or the page
 * number instead of a caller's tag. Private helpers turn File lists, single files or Uri strings
 * into multipart parts for the upload calls. The only instance state is the Context, which only
 * the login checks in focus and focusUser read.
 */
package com.lanvero.bfqsh.components.my.present;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SkillComment;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.my.model.AddressList;
import com.lanvero.bfqsh.components.my.model.Album;
import com.lanvero.bfqsh.components.my.model.Audio;
import com.lanvero.bfqsh.components.my.model.Bind;
import com.lanvero.bfqsh.components.my.model.BlackList;
import com.lanvero.bfqsh.components.my.model.Enroll;
import com.lanvero.bfqsh.components.my.model.Finace;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.components.my.model.GoodsBuy;
import com.lanvero.bfqsh.components.my.model.GoodsComment;
import com.lanvero.bfqsh.components.my.model.GoodsMy;
import com.lanvero.bfqsh.components.my.model.GoodsSale;
import com.lanvero.bfqsh.components.my.model.IdToken;
import com.lanvero.bfqsh.components.my.model.Invite;
import com.lanvero.bfqsh.components.my.model.InviteRecord;
import com.lanvero.bfqsh.components.my.model.Label;
import com.lanvero.bfqsh.components.my.model.LabelMsg;
import com.lanvero.bfqsh.components.my.model.LoveOption;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.model.MibiRule;
import com.lanvero.bfqsh.components.my.model.RealCheck;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.Role;
import com.lanvero.bfqsh.components.my.model.RoleMsg;
import com.lanvero.bfqsh.components.my.model.SkillCategory;
import com.lanvero.bfqsh.components.my.model.SkillCategoryQuery;
import com.lanvero.bfqsh.components.my.model.Team;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.components.my.model.Video;
import com.lanvero.bfqsh.components.my.model.Vip;
import com.lanvero.bfqsh.components.my.model.VipPackage;
import com.lanvero.bfqsh.components.my.model.WorkDetail;
import com.lanvero.bfqsh.components.my.model.WorkVerifyResult;
import com.lanvero.bfqsh.components.my.model.ZcouComment;
import com.lanvero.bfqsh.components.my.model.ZcouSupport;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.components.improve.present.PImprove;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.http.POST;

/**
 * getV() in each callback returns the view typed by the IntfMyV argument, and every use is
 * null-checked because a reply can arrive when no view is returned. No per-request state is kept,
 * so two calls of the same method with the same tag cannot be told apart by the view.
 */
public class PMy extends XPresent<IntfMyV> {

    /**
     * Held only for AccountManager.isLogin, which focus and focusUser call before sending; no
     * other method reads it.
     */
    private Context context;

    /**
     * Stores the context and starts nothing; requests begin only when a public method is called,
     * and their results reach the view through getV().
     */
    public PMy(Context context) {
        this.context = context;
    }

    /**
     * Sends the caller's device fields with the user token to putDevice. The BaseModel reply or
     * the NetError reaches the view under the caller's tag; nothing is retried or cached here, so
     * calling again sends a second request.
     */
    public void putDevice(final int tag, Map<String, String> map) {
        // The token is fetched from AccountManager at call time rather than stored in the
        // presenter. The API transformer is composed before the scheduler, the order that every
        // request in this class keeps.
        Api.getApiMy().putDevice(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // If getV() returns null when the reply lands, the result is dropped and
                        // neither callback reaches any view; the same guard wraps every callback
                        // below.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }
                });
    }

    /**
     * Fetches an IdToken for the current user. Failures report under the caller's tag, as success
     * does.
     */
    public void getAliIdToken(final int tag) {
        // Only the token is sent and an IdToken model comes back; nothing here passes that model
        // on to putAliIdToken, so the caller must copy any value it needs into that call's map.
        Api.getApiMy().getAliIdToken(AccountManager.getInstance().getUserToken()).
                compose(XApi.<IdToken>getApiTransformer()).
                compose(XApi.<IdToken>getScheduler()).
                subscribe(new ApiSubscriber<IdToken>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(IdToken idToken) {
                        if (getV() != null) getV().showData(tag, idToken);
                    }
                });
    }

    /**
     * Posts the caller's map with the token and reports a plain BaseModel, the write side next to
     * the IdToken read of getAliIdToken.
     */
    public void putAliIdToken(final int tag, Map<String, String> map) {
        Api.getApiMy().putAliIdToken(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }
                });
    }

    /**
     * Region data needs no user token. Failures report under the caller's tag.
     */
    public void getRegion(final int tag) {
        // getRegion takes no arguments, so each call asks for the same data; the presenter keeps
        // no copy between calls, so a caller that wants to avoid repeat fetches must hold the
        // Region itself.
        Api.getApiMy().getRegion().
                compose(XApi.<Region>getApiTransformer()).
                compose(XApi.<Region>getScheduler()).
                subscribe(new ApiSubscriber<Region>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Region region) {
                        if (getV() != null) getV().showData(tag, region);
                    }
                });
    }

    /**
     * Both outcomes use the caller's tag.
     */
    public void showPhone(final int tag) {
        // Token-only request whose reply is an Info model, the type also returned by updateInfo,
        // myInfo and bindPhone, so the tag is what keeps those replies apart in the view.
        Api.getApiMy().showPhone(AccountManager.getInstance().getUserToken()).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Vip data is requested without a user token. Failures report under the caller's tag.
     */
    public void getVip(final int tag) {
        // getVip and getVipPackage both send nothing but return different models, Vip and
        // VipPackage; a view issuing both needs distinct tags to route them.
        Api.getApiMy().getVip().
                compose(XApi.<Vip>getApiTransformer()).
                compose(XApi.<Vip>getScheduler()).
                subscribe(new ApiSubscriber<Vip>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Vip vip) {
                        if (getV() != null) getV().showData(tag, vip);
                    }
                });
    }

    /**
     * Failures report under the caller's tag.
     */
    public void getRoles(final int tag) {
        // Role is a separate model from the RoleMsg of roleMsg and the Info of roleSelect; only
        // the token goes out.
        Api.getApiMy().getRoles(AccountManager.getInstance().getUserToken()).
                compose(XApi.<Role>getApiTransformer()).
                compose(XApi.<Role>getScheduler()).
                subscribe(new ApiSubscriber<Role>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Role role) {
                        if (getV() != null) getV().showData(tag, role);
                    }
                });
    }

    /**
     * Sends the token with the caller's query map and reports a UserList. getMyFans returns the
     * same UserList type, so a screen loading both lists must give them different tags.
     */
    public void getFriends(final int tag, Map<String, String> map) {
        Api.getApiMy().getFriends(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<UserList>getApiTransformer()).
                compose(XApi.<UserList>getScheduler()).
                subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(UserList userList) {
                        if (getV() != null) getV().showData(tag, userList);
                    }
                });
    }

    /**
     * Same shape as getFriends against the getMyFans endpoint; the map is passed through
     * untouched, so any paging or filter keys are entirely the caller's to supply.
     */
    public void getMyFans(final int tag, Map<String, String> map) {
        Api.getApiMy().getMyFans(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<UserList>getApiTransformer()).
                compose(XApi.<UserList>getScheduler()).
                subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(UserList userList) {
                        if (getV() != null) getV().showData(tag, userList);
                    }
                });
    }

    /**
     * Trade list, requested without a token. Failures report under the caller's tag.
     */
    public void getTrade(final int tag) {
        // The reply model is TradeList, and nothing here filters or sorts it before it reaches
        // showData.
        Api.getApiMy().getTrade().
                compose(XApi.<TradeList>getApiTransformer()).
                compose(XApi.<TradeList>getScheduler()).
                subscribe(new ApiSubscriber<TradeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(TradeList tradeList) {
                        if (getV() != null) getV().showData(tag, tradeList);
                    }
                });
    }

    /**
     * Parameters come as (map, tag), the reverse of putDevice's (tag, map); the order varies
     * across this class, so check each signature before calling. Sends the token and map and
     * reports a BaseModel.
     */
    public void updateLoveRich(Map<String, String> map, final int tag) {
        Api.getApiMy().updateLoveRich(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Both outcomes use the caller's tag.
     */
    public void updateHobby(Map<String, String> map, final int tag) {
        // Only a BaseModel comes back, so the view learns whether the call succeeded but receives
        // no Info model as it does from updateInfo.
        Api.getApiMy().updateHobby(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Failures report under the caller's tag.
     */
    public void updateMate(Map<String, String> map, final int tag) {
        // The token is sent here, whereas getMate reads mate data with the map alone and no token.
        Api.getApiMy().updateMate(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Failures report under the caller's tag.
     */
    public void updateMateInfo(Map<String, String> map, final int tag) {
        // A second mate write against its own endpoint, separate from updateMate; both report
        // BaseModel, so a view using both should tag them apart.
        Api.getApiMy().updateMateInfo(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Has no tag parameter: success and failure are both reported under tag 0, so a view that also
     * uses 0 for another request, such as getLable, cannot tell the replies apart. No token is
     * sent; the map is the only input.
     */
    public void getMate(Map<String, String> map) {
        Api.getApiMy().getMate(map).
                compose(XApi.<Mate>getApiTransformer()).
                compose(XApi.<Mate>getScheduler()).
                subscribe(new ApiSubscriber<Mate>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Mate mate) {
                        if (getV() != null) getV().showData(0, mate);
                    }
                });
    }

    /**
     * Unlike the BaseModel updates around it, this returns an Info model, which the view receives
     * under the tag once the server answers.
     */
    public void updateInfo(Map<String, String> map, final int tag) {
        Api.getApiMy().updateInfo(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Uploads one image as the avatar: the file is wrapped into a single multipart part here, sent
     * with the token, and the reply is an Info model.
     */
    public void updateUserIcon(File file, final int tag) {
        // The body is typed image/png whatever the file holds, and OkHttp streams the file's
        // content when it writes the request, not at this point.
        RequestBody avatarBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Form field avatarFile with the fixed upload name icon.png, so the server never sees the
        // local file name.
        MultipartBody.Part avatarFile = MultipartBody.Part.createFormData("avatarFile", "icon.png", avatarBody);
        Api.getApiMy().updateUserIcon(AccountManager.getInstance().getUserToken(), avatarFile).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Failures report under the caller's tag.
     */
    public void changeType(Map<String, String> map, final int tag) {
        // Like updateInfo and roleSelect this reports an Info model, letting one Info handler in
        // the view serve these tags.
        Api.getApiMy().changeType(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * The presenter method is spelled getLable while the service call is getLabel. Tag is fixed at
     * 0 and no token is sent, so the reply shares tag 0 with getMate and with the image variant of
     * addLabelMsg.
     */
    public void getLable(Map<String, String> map) {
        Api.getApiMy().getLabel(map).
                compose(XApi.<Label>getApiTransformer()).
                compose(XApi.<Label>getScheduler()).
                subscribe(new ApiSubscriber<Label>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Label label) {
                        if (getV() != null) getV().showData(0, label);
                    }
                });
    }

    /**
     * Wraps a string as a text/plain body so it can travel as a plain field inside a multipart
     * request; addLabelMsg uses it for its three text fields.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Builds one albumFiles part per file, named after the file, in list order; an empty list
     * yields an empty list. files.size() is called first, so unlike commentBodyParts a null list
     * is not turned into null but throws a NullPointerException.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(ArrayList<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("albumFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Sends three text fields and the images in one multipart call with the token; the Info reply
     * or the error is reported under the fixed tag 0. The parameters land under differently named
     * form keys: title under type, month under identityId and des under introduce.
     */
    public void addLabelMsg(String title, String month, String des, ArrayList<File> files) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", convertToRequestBody(title));
        map.put("identityId", convertToRequestBody(month));
        map.put("introduce", convertToRequestBody(des));
        // The image parts come from filesToMultipartBodyParts, so each file goes up as an
        // albumFiles part under its own file name.
        Api.getApiMy().addLabelMsg(AccountManager.getInstance().getUserToken(), map, filesToMultipartBodyParts(files)).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                safeSubscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Info baseModel) {
                        if (getV() != null) getV().showData(0, baseModel);
                    }
                });
    }

    /**
     * Produces the same albumFiles parts as filesToMultipartBodyParts, one per file under its own
     * name, and feeds upLoadAlbum.
     */
    private List<MultipartBody.Part> filesToalbumFilesBodyParts(ArrayList<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("albumFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Uri-string counterpart of the helper above: each string is parsed with Uri.parse and its
     * body built by createRequestBody. The part name is System.currentTimeMillis() plus .jpg
     * although the body is declared image/png, so parts built within the same millisecond share a
     * name; two strings handled at 1234 ms both go up as 1234.jpg.
     */
    private List<MultipartBody.Part> uriToalbumFilesBodyParts(ArrayList<String> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (String f : files) {
            Uri uri = Uri.parse(f);
            RequestBody requestBody = createRequestBody(uri, MediaType.parse("image/png"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("albumFiles", System.currentTimeMillis() + ".jpg", requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Public static pass-through to PImprove.createRequestBody, so the Uri-reading logic is shared
     * with that presenter and with every Uri-based helper in this class.
     */
    public static RequestBody createRequestBody(final Uri uri, final MediaType mediaType) {
        return PImprove.createRequestBody(uri, mediaType);
    }

    /**
     * Uploads local image files to upLoadAlbum with the token; the Info reply or the error reaches
     * the view under the tag.
     */
    public void upLoadAlbum(final int tag, ArrayList<File> files) {
        Api.getApiMy().upLoadAlbum(AccountManager.getInstance().getUserToken(), filesToalbumFilesBodyParts(files)).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                safeSubscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Same upLoadAlbum service method as upLoadAlbum, but the images arrive as Uri strings, so
     * part names come from the clock instead of from file names.
     */
    public void upLoadAlbumQ(final int tag, ArrayList<String> files) {
        Api.getApiMy().upLoadAlbum(AccountManager.getInstance().getUserToken(), uriToalbumFilesBodyParts(files)).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                safeSubscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Same file-to-part loop as the album helpers but under the imageFiles field; upLoadSkillAlbum
     * is its caller.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * The caller passes text fields already wrapped as RequestBody values, unlike addLabelMsg
     * which wraps its own strings; the images follow as imageFiles parts and the reply is a
     * BaseModel.
     */
    public void upLoadSkillAlbum(final int tag, Map<String, RequestBody> requestBodyMap, ArrayList<File> files) {
        Api.getApiMy().upLoadSkillAlbum(AccountManager.getInstance().getUserToken(), requestBodyMap, filesToBodyParts(files)).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Hands the list of paths to the deleteSkillPhoto service method as is, without building any
     * multipart parts; nothing here checks that the list is non-empty.
     */
    public void deleteSkillAlbum(final int tag, List<String> paths) {
        Api.getApiMy().deleteSkillPhoto(AccountManager.getInstance().getUserToken(), paths).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    private List<MultipartBody.Part> albumIdsBodyParts(ArrayList<String> idList) {
        List<MultipartBody.Part> partS = new ArrayList<>(idList.size());
        for (String id : idList) {
            partS.add(MultipartBody.Part.createFormData("albumIds", id, RequestBody.create(MediaType.parse("text/plain"), id)));
        }
        return partS;
    }

    /**
     * Sends the id list straight to deleteAlbum with the token; the list is neither converted nor
     * checked here, so an empty list still produces a request.
     */
    public void deleteAlbum(final int tag, List<String> idLists) {
        Api.getApiMy().deleteAlbum(AccountManager.getInstance().getUserToken(), idLists).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Deletion is driven entirely by the caller's map; the reply is a BaseModel and the call uses
     * safeSubscribe like the album deletes above.
     */
    public void deleteArticle(final int tag, Map<String, String> map) {
        Api.getApiMy().deleteArticle(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Overload that sends plain fields without images. Both outcomes report
     * under tag.
     */
    public void addLabelMsg(Map<String, String> map, final int tag) {
        // This overload calls the two-argument addLabelMsg on the service, so no multipart body is
        // built. It returns the same Info model as the image variant but reports under the
        // caller's tag instead of 0.
        Api.getApiMy().addLabelMsg(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Failures report under the caller's tag.
     */
    public void deleteLabel(Map<String, String> map, final int tag) {
        // Only a BaseModel comes back, so no refreshed label data arrives with a delete; the view
        // reloads through qureyLabel or getLable if it needs the new state.
        Api.getApiMy().deleteLabel(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Reads label details with the token; the reply is LabelMsg, a different model from the Label
     * that getLable returns.
     */
    public void qureyLabel(Map<String, String> map, final int tag) {
        Api.getApiMy().qureyLabel(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<LabelMsg>getApiTransformer()).
                compose(XApi.<LabelMsg>getScheduler()).
                subscribe(new ApiSubscriber<LabelMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(LabelMsg info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Reports an Info model, the same type as both addLabelMsg variants, so label writes here
     * return Info while deleteLabel returns BaseModel.
     */
    public void modifyTag(Map<String, String> map, final int tag) {
        Api.getApiMy().modifyTag(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Read without a token: only the map goes to getAlbumList, and the Album reply reaches the
     * view under tag.
     */
    public void getAlbumList(Map<String, String> map, final int tag) {
        Api.getApiMy().getAlbumList(map).
                compose(XApi.<Album>getApiTransformer()).
                compose(XApi.<Album>getScheduler()).
                subscribe(new ApiSubscriber<Album>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Album album) {
                        if (getV() != null) getV().showData(tag, album);
                    }
                });
    }

    /**
     * Here onNext is declared before onFail, as in many methods below; the order of the overrides
     * has no effect on which one runs.
     */
    public void editSkill(final int tag, Map<String, String> map) {
        Api.getApiMy().editSkill(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * city travels as its own argument ahead of the map, no token is sent, and page doubles as the
     * tag: a reply for page 2 arrives as showData(2, association), so any other request tagged 2
     * on this presenter lands in the same branch of the view.
     */
    public void getAssociationList(String city, final int page, Map<String, String> map) {
        Api.getApiMy().getAssociationList(city, map).
                compose(XApi.<Association>getApiTransformer()).
                compose(XApi.<Association>getScheduler()).
                subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(page, error);
                    }

                    @Override
                    public void onNext(Association association) {
                        if (getV() != null) getV().showData(page, association);
                    }
                });
    }

    /**
     * Also reuses page as the tag, so its replies cannot be told from getAssociationList's for the
     * same page number; unlike that call it sends the token and takes no city.
     */
    public void getMyAddAssoList(final int page, Map<String, String> map) {
        Api.getApiMy().getMyAddAssoList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Association>getApiTransformer()).
                compose(XApi.<Association>getScheduler()).
                subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(page, error);
                    }

                    @Override
                    public void onNext(Association association) {
                        if (getV() != null) getV().showData(page, association);
                    }
                });
    }

    /**
     * Sends the token with the caller's map and reports an Ask model under tag; getAskList returns
     * the same model without a token.
     */
    public void getJoinAskList(final int tag, Map<String, String> map) {
        Api.getApiMy().getJoinAskList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Ask>getApiTransformer()).
                compose(XApi.<Ask>getScheduler()).
                subscribe(new ApiSubscriber<Ask>() {
                    @Override
                    public void onNext(Ask ask) {
                        if (getV() != null) getV().showData(tag, ask);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * No token is sent, so only the map decides which entries come back; the Ask model is the same
     * as getJoinAskList's.
     */
    public void getAskList(final int tag, Map<String, String> map) {
        Api.getApiMy().getAskList(map).
                compose(XApi.<Ask>getApiTransformer()).
                compose(XApi.<Ask>getScheduler()).
                subscribe(new ApiSubscriber<Ask>() {
                    @Override
                    public void onNext(Ask ask) {
                        if (getV() != null) getV().showData(tag, ask);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads the address list with the token. newAddress, modifyAddress, deleteAddress and
     * setDefualtAddress all return only a BaseModel, so a fresh list comes only from this call.
     */
    public void getAddressList(final int tag, Map<String, String> map) {
        Api.getApiMy().getAddressList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<AddressList>getApiTransformer()).
                compose(XApi.<AddressList>getScheduler()).
                subscribe(new ApiSubscriber<AddressList>() {
                    @Override
                    public void onNext(AddressList addressList) {
                        if (getV() != null) getV().showData(tag, addressList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Creates an address from the caller's map; the BaseModel reply carries no list, so
     * getAddressList is the way to see the result.
     */
    public void newAddress(final int tag, Map<String, String> map) {
        Api.getApiMy().newAddress(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Token plus map, replying with GoodsBuy; myGoodsList and goodsSaleList read related lists,
     * each with its own model type, so their tags must differ.
     */
    public void myBuyGoodsList(final int tag, Map<String, String> map) {
        Api.getApiMy().myBuyGoodsList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<GoodsBuy>getApiTransformer()).
                compose(XApi.<GoodsBuy>getScheduler()).
                subscribe(new ApiSubscriber<GoodsBuy>() {
                    @Override
                    public void onNext(GoodsBuy goodsBuy) {
                        if (getV() != null) getV().showData(tag, goodsBuy);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Token and map are sent unchanged and a GoodsMy model comes back under the tag.
     */
    public void myGoodsList(final int tag, Map<String, String> map) {
        Api.getApiMy().myGoodsList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<GoodsMy>getApiTransformer()).
                compose(XApi.<GoodsMy>getScheduler()).
                subscribe(new ApiSubscriber<GoodsMy>() {
                    @Override
                    public void onNext(GoodsMy goodsMy) {
                        if (getV() != null) getV().showData(tag, goodsMy);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reports a GoodsSale model built from the token and the caller's map.
     */
    public void goodsSaleList(final int tag, Map<String, String> map) {
        Api.getApiMy().goodsSaleList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<GoodsSale>getApiTransformer()).
                compose(XApi.<GoodsSale>getScheduler()).
                subscribe(new ApiSubscriber<GoodsSale>() {
                    @Override
                    public void onNext(GoodsSale goodsSale) {
                        if (getV() != null) getV().showData(tag, goodsSale);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Write call: token and map go to delivery and only a BaseModel comes back under the tag.
     */
    public void delivery(final int tag, Map<String, String> map) {
        Api.getApiMy().delivery(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel goodsSale) {
                        if (getV() != null) getV().showData(tag, goodsSale);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * takeDelivery mirrors delivery against its own endpoint; both report a BaseModel, so distinct
     * tags are what let the view react to each.
     */
    public void takeDelivery(final int tag, Map<String, String> map) {
        Api.getApiMy().takeDelivery(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel goodsSale) {
                        if (getV() != null) getV().showData(tag, goodsSale);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Null-tolerant builder: a null list returns null instead of throwing, so commentGoods can be
     * called without images, while an empty list yields an empty list. Each file becomes an
     * imgListFile part under its own name.
     */
    private List<MultipartBody.Part> commentBodyParts(ArrayList<File> files) {
        if (files != null) {
            List<MultipartBody.Part> parts = new ArrayList<>(files.size());
            for (File file : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("imgListFile", file.getName(), requestBody);
                parts.add(part);
            }
            return parts;
        } else {
            return null;
        }

    }

    /**
     * Same null handling as commentBodyParts, but the parts use the imageFiles field; jubao is the
     * caller.
     */
    private List<MultipartBody.Part> jubaoBodyParts(ArrayList<File> files) {
        if (files != null) {
            List<MultipartBody.Part> parts = new ArrayList<>(files.size());
            for (File file : files) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
                parts.add(part);
            }
            return parts;
        } else {
            return null;
        }

    }

    /**
     * Uri-string form of jubaoBodyParts: null returns null, and each string becomes an imageFiles
     * part whose body comes from createRequestBody and whose name is the current millisecond time
     * plus .jpg.
     */
    private List<MultipartBody.Part> uriJubaoBodyParts(ArrayList<String> files) {
        if (files != null) {
            List<MultipartBody.Part> parts = new ArrayList<>(files.size());
            for (String f : files) {
                Uri uri = Uri.parse(f);
                RequestBody requestBody = createRequestBody(uri, MediaType.parse("image/png"));
                MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", System.currentTimeMillis() + ".jpg", requestBody);
                parts.add(part);
            }
            return parts;
        } else {
            return null;
        }

    }

    /**
     * Text fields come pre-wrapped in requestBodyMap; files may be null, in which case
     * commentBodyParts passes null to the service in place of the image list.
     */
    public void commentGoods(final int tag, Map<String, RequestBody> requestBodyMap, ArrayList<File> files) {
        Api.getApiMy().commentGoods(AccountManager.getInstance().getUserToken(), requestBodyMap, commentBodyParts(files)).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Same pattern as commentGoods but the images go as imageFiles parts built by jubaoBodyParts;
     * a null list is passed on as null.
     */
    public void jubao(final int tag, Map<String, RequestBody> requestBodyMap, ArrayList<File> files) {
        Api.getApiMy().jubao(AccountManager.getInstance().getUserToken(), requestBodyMap, jubaoBodyParts(files)).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Uri-string variant of jubao calling the same service method, with parts from
     * uriJubaoBodyParts.
     */
    public void jubaoQ(final int tag, Map<String, RequestBody> requestBodyMap, ArrayList<String> files) {
        Api.getApiMy().jubao(AccountManager.getInstance().getUserToken(), requestBodyMap, uriJubaoBodyParts(files)).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Reads goods comments with the token and map; the reply is a GoodsComment model under tag.
     */
    public void goodsCommentList(final int tag, Map<String, String> map) {
        Api.getApiMy().goodsCommentList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<GoodsComment>getApiTransformer()).
                compose(XApi.<GoodsComment>getScheduler()).
                subscribe(new ApiSubscriber<GoodsComment>() {
                    @Override
                    public void onNext(GoodsComment baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Posts a reply through replayGoodsComment; only a BaseModel returns, so the comment list is
     * read again via goodsCommentList to show the new reply.
     */
    public void replayGoodsComment(final int tag, Map<String, String> map) {
        Api.getApiMy().replayGoodsComment(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * getArticleList, getRevealList and getZhaoList all return the Article model without a token;
     * the endpoint is the only difference, so the tag is what separates them in the view.
     */
    public void getArticleList(Map<String, String> map, final int tag) {
        Api.getApiMy().getArticleList(map).
                compose(XApi.<Article>getApiTransformer()).
                compose(XApi.<Article>getScheduler()).
                subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article article) {
                        if (getV() != null) getV().showData(tag, article);
                    }
                });
    }

    /**
     * Same Article model and tokenless shape as getArticleList, against getRevealList.
     */
    public void getRevealList(Map<String, String> map, final int tag) {
        Api.getApiMy().getRevealList(map).
                compose(XApi.<Article>getApiTransformer()).
                compose(XApi.<Article>getScheduler()).
                subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article article) {
                        if (getV() != null) getV().showData(tag, article);
                    }
                });
    }

    /**
     * Sends the token and map to cancelFocus on the My service and reports a BaseModel;
     * focusCancel near the end goes to the Improve service instead and reports a UserResult.
     */
    public void cancelFocus(final int tag, Map<String, String> map) {
        Api.getApiMy().cancelFocus(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel goodsSale) {
                        if (getV() != null) getV().showData(tag, goodsSale);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads invitations with the token and map; the Invite model is shared with
     * getAcceptInviteList, so the two need separate tags.
     */
    public void getMyInviteList(final int tag, Map<String, String> map) {
        Api.getApiMy().getMyInviteList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Invite>getApiTransformer()).
                compose(XApi.<Invite>getScheduler()).
                subscribe(new ApiSubscriber<Invite>() {
                    @Override
                    public void onNext(Invite invite) {
                        if (getV() != null) getV().showData(tag, invite);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same Invite model as getMyInviteList, from the getAcceptInviteList endpoint.
     */
    public void getAcceptInviteList(final int tag, Map<String, String> map) {
        Api.getApiMy().getAcceptInviteList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Invite>getApiTransformer()).
                compose(XApi.<Invite>getScheduler()).
                subscribe(new ApiSubscriber<Invite>() {
                    @Override
                    public void onNext(Invite invite) {
                        if (getV() != null) getV().showData(tag, invite);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Acts on the invitation described by the map; only a BaseModel comes back, so the invite
     * lists above must be read again to reflect the change.
     */
    public void inviteOperation(final int tag, Map<String, String> map) {
        Api.getApiMy().inviteOperation(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * finishService, endService and commentService are three separate write endpoints of one
     * shape, each sending token and map and reporting a BaseModel.
     */
    public void finishService(final int tag, Map<String, String> map) {
        Api.getApiMy().finishService(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Separate endpoint from finishService; since both reply with a BaseModel, only the tag lets
     * the view react to each differently.
     */
    public void endService(final int tag, Map<String, String> map) {
        Api.getApiMy().endService(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * commentService takes all its content from the map; the BaseModel reply carries no comment
     * data back.
     */
    public void commentService(final int tag, Map<String, String> map) {
        Api.getApiMy().commentService(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads an Active list with the token; getSomeoneActiveList and getMyPostActiveList return the
     * same Active model.
     */
    public void getMyActiveList(final int tag, Map<String, String> map) {
        Api.getApiMy().getMyActiveList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Active>getApiTransformer()).
                compose(XApi.<Active>getScheduler()).
                subscribe(new ApiSubscriber<Active>() {
                    @Override
                    public void onNext(Active active) {
                        if (getV() != null) getV().showData(tag, active);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * No token is sent here, so only the map decides which activities come back; the reply type
     * matches getMyActiveList.
     */
    public void getSomeoneActiveList(final int tag, Map<String, String> map) {
        Api.getApiMy().getSomeoneActiveList(map).
                compose(XApi.<Active>getApiTransformer()).
                compose(XApi.<Active>getScheduler()).
                subscribe(new ApiSubscriber<Active>() {
                    @Override
                    public void onNext(Active active) {
                        if (getV() != null) getV().showData(tag, active);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads a Video model with the token and map; deleteVideo further down is the matching write
     * and returns only a BaseModel.
     */
    public void getVideoList(final int tag, Map<String, String> map) {
        Api.getApiMy().getVideoList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Video>getApiTransformer()).
                compose(XApi.<Video>getScheduler()).
                subscribe(new ApiSubscriber<Video>() {
                    @Override
                    public void onNext(Video video) {
                        if (getV() != null) getV().showData(tag, video);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Third source of the Active model, after getMyActiveList and getSomeoneActiveList, this one
     * with the token.
     */
    public void getMyPostActiveList(final int tag, Map<String, String> map) {
        Api.getApiMy().getMyPostActiveList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Active>getApiTransformer()).
                compose(XApi.<Active>getScheduler()).
                subscribe(new ApiSubscriber<Active>() {
                    @Override
                    public void onNext(Active active) {
                        if (getV() != null) getV().showData(tag, active);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reports an Enroll model built from the token and the caller's map.
     */
    public void getActiveEnrollList(final int tag, Map<String, String> map) {
        Api.getApiMy().getActiveEnrollList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Enroll>getApiTransformer()).
                compose(XApi.<Enroll>getScheduler()).
                subscribe(new ApiSubscriber<Enroll>() {
                    @Override
                    public void onNext(Enroll enroll) {
                        if (getV() != null) getV().showData(tag, enroll);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads ZcouComment data with the token; replayZcouComment below writes a reply and returns
     * only a BaseModel.
     */
    public void zcouCommentList(final int tag, Map<String, String> map) {
        Api.getApiMy().zcouCommentList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<ZcouComment>getApiTransformer()).
                compose(XApi.<ZcouComment>getScheduler()).
                subscribe(new ApiSubscriber<ZcouComment>() {
                    @Override
                    public void onNext(ZcouComment zcouComment) {
                        if (getV() != null) getV().showData(tag, zcouComment);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * The reply written here does not come back in the BaseModel; zcouCommentList is the call that
     * returns comment data.
     */
    public void replayZcouComment(final int tag, Map<String, String> map) {
        Api.getApiMy().replayZcouComment(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * No token is sent and safeSubscribe is used; the ZcouList model is the same type
     * getZcouMyList returns.
     */
    public void getZcouPostList(final int tag, Map<String, String> map) {
        Api.getApiMy().getZcouPostList(map).
                compose(XApi.<ZcouList>getApiTransformer()).
                compose(XApi.<ZcouList>getScheduler()).
                safeSubscribe(new ApiSubscriber<ZcouList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouList zcouList) {
                        if (getV() != null) getV().showData(tag, zcouList);
                    }
                });
    }

    /**
     * Same ZcouList model as getZcouPostList, but this one sends the token.
     */
    public void getZcouMyList(final int tag, Map<String, String> map) {
        Api.getApiMy().getZcouMyList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<ZcouList>getApiTransformer()).
                compose(XApi.<ZcouList>getScheduler()).
                safeSubscribe(new ApiSubscriber<ZcouList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouList zcouList) {
                        if (getV() != null) getV().showData(tag, zcouList);
                    }
                });
    }

    /**
     * Unlike the two list calls above, the reply here is a ZcouSupport model, not a ZcouList.
     */
    public void getZcouBuyList(final int tag, Map<String, String> map) {
        Api.getApiMy().getZcouBuyList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<ZcouSupport>getApiTransformer()).
                compose(XApi.<ZcouSupport>getScheduler()).
                safeSubscribe(new ApiSubscriber<ZcouSupport>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouSupport zcouSupport) {
                        if (getV() != null) getV().showData(tag, zcouSupport);
                    }
                });
    }

    /**
     * Reads the BlackList model with the token through safeSubscribe; cancelBlack below is the
     * write and returns only a BaseModel.
     */
    public void getBlackList(final int tag, Map<String, String> map) {
        Api.getApiMy().getBlackList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BlackList>getApiTransformer()).
                compose(XApi.<BlackList>getScheduler()).
                safeSubscribe(new ApiSubscriber<BlackList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BlackList blackList) {
                        if (getV() != null) getV().showData(tag, blackList);
                    }
                });
    }

    /**
     * Removes an entry described by the map; getBlackList must be called again to show the shorter
     * list.
     */
    public void cancelBlack(final int tag, Map<String, String> map) {
        Api.getApiMy().cancelBlack(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads a Team model with the token and map and reports it under tag.
     */
    public void myTeamList(final int tag, Map<String, String> map) {
        Api.getApiMy().myTeamList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Team>getApiTransformer()).
                compose(XApi.<Team>getScheduler()).
                subscribe(new ApiSubscriber<Team>() {
                    @Override
                    public void onNext(Team article) {
                        if (getV() != null) getV().showData(tag, article);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * No token is sent; the SkillComment reply depends only on the caller's map.
     */
    public void skillCommentList(final int tag, Map<String, String> map) {
        Api.getApiMy().skillCommentList(map).
                compose(XApi.<SkillComment>getApiTransformer()).
                compose(XApi.<SkillComment>getScheduler()).
                subscribe(new ApiSubscriber<SkillComment>() {
                    @Override
                    public void onNext(SkillComment skillComment) {
                        if (getV() != null) getV().showData(tag, skillComment);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Returns null for a null file instead of throwing; otherwise the file becomes a videoFile
     * part typed application/octet-stream and named after the file.
     */
    private MultipartBody.Part filesToBodyPart(File file) {
        if (file == null) return null;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        Log.e("bbbb", file.getName());
        return MultipartBody.Part.createFormData("videoFile", file.getName(), requestBody);
    }

    /**
     * Registers an XApi NetProvider for the video upload URL on every call, then sends the video
     * as one multipart part with the token.
     */
    public void upLoadVideo(final int tag, File file) {
        // The provider is keyed by AppUrl.BASE_URL plus video/uploadVideo and is registered again
        // each time this method runs, always before the upload request is started.
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideo", new NetProvider() {

            // handleError returns false and the other overrides return fixed values: no request
            // handler, logging off, both timeouts 0, no HTTPS setup, no cookie jar and an empty
            // interceptor array; only dispatchProgressEnable returns true.
            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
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
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }


            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }
        });
        // filesToBodyPart turns a null file into a null part, which is handed to the service as
        // is.
        Api.getApiMy().upLoadVideo(AccountManager.getInstance().getUserToken(), filesToBodyPart(file)).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }
                });
    }

    /**
     * Sends three images and pre-wrapped text fields in one call; the reply is a RealCheck model,
     * the same type that realCheck returns.
     */
    public void realVerify(final int tag, Map<String, RequestBody> requestBodyMap, File faceFile, File idFrontFile, File idBackFile) {
        // Each of the three files is typed image/png and sent under the same upload name icon.png;
        // only the form field names facePicFile, idCardFrontPicFile and idCardBackPicFile tell
        // them apart.
        RequestBody faceFileBody = RequestBody.create(MediaType.parse("image/png"), faceFile);
        MultipartBody.Part face = MultipartBody.Part.createFormData("facePicFile", "icon.png", faceFileBody);
        RequestBody idFrontFileBody = RequestBody.create(MediaType.parse("image/png"), idFrontFile);
        MultipartBody.Part idFront = MultipartBody.Part.createFormData("idCardFrontPicFile", "icon.png", idFrontFileBody);
        RequestBody idBackFileBody = RequestBody.create(MediaType.parse("image/png"), idBackFile);
        MultipartBody.Part idBack = MultipartBody.Part.createFormData("idCardBackPicFile", "icon.png", idBackFileBody);
        // Callers must supply all three files: none is null-checked before RequestBody.create,
        // unlike the null-tolerant part helpers.
        Api.getApiMy().realVerify(AccountManager.getInstance().getUserToken(), requestBodyMap, face, idFront, idBack).
                compose(XApi.<RealCheck>getApiTransformer()).
                compose(XApi.<RealCheck>getScheduler()).
                safeSubscribe(new ApiSubscriber<RealCheck>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(RealCheck realCheck) {
                        if (getV() != null) getV().showData(tag, realCheck);
                    }
                });
    }

    /**
     * Sends one image as businessLicenseFile, named icon.png and typed image/png, along with the
     * caller's text fields; the reply is a RealCheck model like realVerify's.
     */
    public void enterpriseVerify(final int tag, Map<String, RequestBody> requestBodyMap, File file) {
        RequestBody faceFileBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("businessLicenseFile", "icon.png", faceFileBody);
        Api.getApiMy().enterpriseVerify(AccountManager.getInstance().getUserToken(), requestBodyMap, body).
                compose(XApi.<RealCheck>getApiTransformer()).
                compose(XApi.<RealCheck>getScheduler()).
                safeSubscribe(new ApiSubscriber<RealCheck>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(RealCheck realCheck) {
                        if (getV() != null) getV().showData(tag, realCheck);
                    }
                });
    }

    /**
     * Posts the caller's map to vipBuy with the token and replies with a plain BaseModel, unlike
     * aliPay and weixinPay, which return typed AliPay and WeixinPay models.
     */
    public void vipBuy(final int tag, Map<String, String> map) {
        Api.getApiMy().vipBuy(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads a Finace model with the token and map; getFinanceMsg returns the separate FinanceMsg
     * model from the token alone.
     */
    public void getFinanceList(final int tag, Map<String, String> map) {
        Api.getApiMy().getFinanceList(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Finace>getApiTransformer()).
                compose(XApi.<Finace>getScheduler()).
                subscribe(new ApiSubscriber<Finace>() {
                    @Override
                    public void onNext(Finace finace) {
                        if (getV() != null) getV().showData(tag, finace);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Address write reporting a BaseModel under the tag; the list is reread through
     * getAddressList.
     */
    public void deleteAddress(final int tag, Map<String, String> map) {
        Api.getApiMy().deleteAddress(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel finace) {
                        if (getV() != null) getV().showData(tag, finace);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Sends the map to setDefualtAddress with the token; only a BaseModel returns.
     */
    public void setDefualtAddress(final int tag, Map<String, String> map) {
        Api.getApiMy().setDefualtAddress(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel finace) {
                        if (getV() != null) getV().showData(tag, finace);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Third address write, modifyAddress, of the same token-plus-map shape.
     */
    public void modifyAddress(final int tag, Map<String, String> map) {
        Api.getApiMy().modifyAddress(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel finace) {
                        if (getV() != null) getV().showData(tag, finace);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Returns the Article model without a token, like getArticleList and getRevealList.
     */
    public void getZhaoList(Map<String, String> map, final int tag) {
        Api.getApiMy().getZhaoList(map).
                compose(XApi.<Article>getApiTransformer()).
                compose(XApi.<Article>getScheduler()).
                subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article article) {
                        if (getV() != null) getV().showData(tag, article);
                    }
                });
    }

    /**
     * Token-only call; the reply is a FinanceMsg model under the tag.
     */
    public void getFinanceMsg(final int tag) {
        Api.getApiMy().getFinanceMsg(AccountManager.getInstance().getUserToken()).
                compose(XApi.<FinanceMsg>getApiTransformer()).
                compose(XApi.<FinanceMsg>getScheduler()).
                subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(FinanceMsg financeMsg) {
                        if (getV() != null) getV().showData(tag, financeMsg);
                    }
                });
    }

    /**
     * Token-only call reporting the same RealCheck model that realVerify and enterpriseVerify
     * return.
     */
    public void realCheck(final int tag) {
        Api.getApiMy().realCheck(AccountManager.getInstance().getUserToken()).
                compose(XApi.<RealCheck>getApiTransformer()).
                compose(XApi.<RealCheck>getScheduler()).
                subscribe(new ApiSubscriber<RealCheck>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(RealCheck realCheck) {
                        if (getV() != null) getV().showData(tag, realCheck);
                    }
                });
    }

    /**
     * Sends the map to toAlipay and reports a BaseModel; aliPay further down is a separate call
     * that returns the AliPay model.
     */
    public void toAlipay(final int tag, Map<String, String> map) {
        Api.getApiMy().toAlipay(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * smPay posts the map with the token; only a BaseModel returns.
     */
    public void smPay(Map<String, String> map, final int tag) {
        Api.getApiMy().smPay(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reports a PayVerify model, the same type weixinVerify returns; the tag is what tells the two
     * checks apart in the view.
     */
    public void aliPayVerify(Map<String, String> map, final int tag) {
        Api.getApiMy().aliPayVerify(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<PayVerify>getApiTransformer()).
                compose(XApi.<PayVerify>getScheduler()).
                subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Returns a WeixinPay model built from the caller's map; weixinVerify is the separate call
     * that returns PayVerify.
     */
    public void weixinPay(Map<String, String> map, final int tag) {
        Api.getApiMy().weixinPay(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<WeixinPay>getApiTransformer()).
                compose(XApi.<WeixinPay>getScheduler()).
                subscribe(new ApiSubscriber<WeixinPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(WeixinPay pay) {
                        if (getV() != null) getV().showData(tag, pay);
                    }
                });
    }

    /**
     * Returns an AliPay model; aliPayVerify is the matching call that returns PayVerify.
     */
    public void aliPay(Map<String, String> map, final int tag) {
        Api.getApiMy().aliPay(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<AliPay>getApiTransformer()).
                compose(XApi.<AliPay>getScheduler()).
                subscribe(new ApiSubscriber<AliPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(AliPay pay) {
                        if (getV() != null) getV().showData(tag, pay);
                    }
                });
    }

    /**
     * Token and map go to weixinVerify and a PayVerify model comes back under the tag.
     */
    public void weixinVerify(Map<String, String> map, final int tag) {
        Api.getApiMy().weixinVerify(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<PayVerify>getApiTransformer()).
                compose(XApi.<PayVerify>getScheduler()).
                subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify payVerify) {
                        if (getV() != null) getV().showData(tag, payVerify);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * modifyLove posts the map and reports a BaseModel, as updateLoveRich does; getLoveOption
     * reads the LoveOption model without a token.
     */
    public void modifyLove(Map<String, String> map, final int tag) {
        Api.getApiMy().modifyLove(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * No map parameter: the request map is built here with a single fixed circleId, so every call
     * asks for the same circle and replies with an Info model.
     */
    public void myInfo(final int tag) {
        Map<String, String> map = new HashMap<>();
        // The circleId value is a literal in the code; requesting a different one means editing it
        // here.
        map.put("circleId", "200630pa6k");
        Api.getApiMy().myInfo(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Reports an Info model, not a RoleMsg; roleMsg below is the call that returns RoleMsg.
     */
    public void roleSelect(Map<String, String> map, final int tag) {
        Api.getApiMy().roleSelect(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Token plus map; the RoleMsg reply reaches the view under the tag.
     */
    public void roleMsg(Map<String, String> map, final int tag) {
        Api.getApiMy().roleMsg(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<RoleMsg>getApiTransformer()).
                compose(XApi.<RoleMsg>getScheduler()).
                subscribe(new ApiSubscriber<RoleMsg>() {
                    @Override
                    public void onNext(RoleMsg mas) {
                        if (getV() != null) getV().showData(tag, mas);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Requested without a token. Failures report under the caller's tag.
     */
    public void getLawyerCatagory(final int tag) {
        Api.getApiMy().getLawyerCategory().
                compose(XApi.<SkillCategory>getApiTransformer()).
                compose(XApi.<SkillCategory>getScheduler()).
                subscribe(new ApiSubscriber<SkillCategory>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(SkillCategory catagory) {
                        if (getV() != null) getV().showData(tag, catagory);
                    }
                });
    }

    /**
     * Requested without a token. Failures report under the caller's tag.
     */
    public void getDoctorCatagory(final int tag) {
        // Same SkillCategory model as getLawyerCatagory, fetched from getDoctorCategory; the
        // presenter names spell Catagory while the service names spell Category.
        Api.getApiMy().getDoctorCategory().
                compose(XApi.<SkillCategory>getApiTransformer()).
                compose(XApi.<SkillCategory>getScheduler()).
                subscribe(new ApiSubscriber<SkillCategory>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(SkillCategory catagory) {
                        if (getV() != null) getV().showData(tag, catagory);
                    }
                });
    }

    /**
     * Adds a category from the map through addDoctorCategory; addLawyerCategory below has the same
     * shape, and both report a BaseModel.
     */
    public void addDoctorCategory(Map<String, String> map, final int tag) {
        Api.getApiMy().addDoctorCategory(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same shape as addDoctorCategory against addLawyerCategory; distinct tags let the view tell
     * them apart.
     */
    public void addLawyerCategory(Map<String, String> map, final int tag) {
        Api.getApiMy().addLawyerCategory(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * deleteCategory takes only the map, and this class has no separate doctor or lawyer delete.
     */
    public void deleteCategory(Map<String, String> map, final int tag) {
        Api.getApiMy().deleteCategory(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads with the token; the reply is SkillCategoryQuery, a different model from the
     * SkillCategory lists returned by the two tokenless getters above.
     */
    public void queryCategory(Map<String, String> map, final int tag) {
        Api.getApiMy().queryCategory(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<SkillCategoryQuery>getApiTransformer()).
                compose(XApi.<SkillCategoryQuery>getScheduler()).
                subscribe(new ApiSubscriber<SkillCategoryQuery>() {
                    @Override
                    public void onNext(SkillCategoryQuery model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * skillEdt and editSkill are separate presenter methods calling separate service methods; this
     * one takes (map, tag), editSkill takes (tag, map).
     */
    public void skillEdt(Map<String, String> map, final int tag) {
        Api.getApiMy().skillEdt(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * deleteDynamic and deleteAsk share this shape: token plus map in, BaseModel out under the
     * tag.
     */
    public void deleteDynamic(Map<String, String> map, final int tag) {
        Api.getApiMy().deleteDynamic(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same shape as deleteDynamic against deleteAsk.
     */
    public void deleteAsk(Map<String, String> map, final int tag) {
        Api.getApiMy().deleteAsk(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Company and position writes report an Info model rather than a BaseModel, so the view
     * receives that model after each change.
     */
    public void addCompany(Map<String, String> map, final int tag) {
        Api.getApiMy().addCompany(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * deleteCompany also replies with Info, like addCompany.
     */
    public void deleteCompany(Map<String, String> map, final int tag) {
        Api.getApiMy().deleteCompany(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * updatePosition also reports Info, like addCompany and deleteCompany.
     */
    public void updatePosition(Map<String, String> map, final int tag) {
        Api.getApiMy().updatePosition(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * deleteGoods returns a BaseModel; the goods lists above are not reloaded by it.
     */
    public void deleteGoods(Map<String, String> map, final int tag) {
        Api.getApiMy().deleteGoods(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Token-only read; the InviteRecord model is separate from the Invite lists of getMyInviteList
     * and getAcceptInviteList.
     */
    public void inviteRecord(final int tag) {
        Api.getApiMy().inviteRecord(AccountManager.getInstance().getUserToken()).
                compose(XApi.<InviteRecord>getApiTransformer()).
                compose(XApi.<InviteRecord>getScheduler()).
                subscribe(new ApiSubscriber<InviteRecord>() {
                    @Override
                    public void onNext(InviteRecord record) {
                        if (getV() != null) getV().showData(tag, record);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * addWork, updateWork and deleteWork, together with addEdu, updateEdu and deleteEdu, share one
     * shape: token plus map in, BaseModel out under the tag.
     */
    public void addWork(Map<String, String> map, final int tag) {
        Api.getApiMy().addWork(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same shape as addWork, against addEdu.
     */
    public void addEdu(Map<String, String> map, final int tag) {
        Api.getApiMy().addEdu(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same shape as addEdu, against updateEdu.
     */
    public void updateEdu(Map<String, String> map, final int tag) {
        Api.getApiMy().updateEdu(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same shape as addEdu, against deleteEdu.
     */
    public void deleteEdu(Map<String, String> map, final int tag) {
        Api.getApiMy().deleteEdu(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same shape as addWork, against updateWork.
     */
    public void updateWork(Map<String, String> map, final int tag) {
        Api.getApiMy().updateWork(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same shape as addWork, against deleteWork.
     */
    public void deleteWork(Map<String, String> map, final int tag) {
        Api.getApiMy().deleteWork(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * setService posts the map with the token and reports a BaseModel.
     */
    public void setService(Map<String, String> map, final int tag) {
        Api.getApiMy().setService(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Audio counterpart of filesToBodyPart: null returns null, otherwise an audioFile part typed
     * audio/mp3 under the file's own name.
     */
    private MultipartBody.Part fileToBodyPart(File file) {
        if (file == null) return null;
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/mp3"), file);
        return MultipartBody.Part.createFormData("audioFile", file.getName(), requestBody);
    }

    /**
     * Uploads one audio file and reports an Audio model; a null file is passed to the service as a
     * null part.
     */
    public void upLoadAudio(final int tag, File file) {
        Api.getApiMy().upLoadAudio(AccountManager.getInstance().getUserToken(), fileToBodyPart(file)).
                compose(XApi.<Audio>getApiTransformer()).
                compose(XApi.<Audio>getScheduler()).
                safeSubscribe(new ApiSubscriber<Audio>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Audio audio) {
                        if (getV() != null) getV().showData(tag, audio);
                    }
                });
    }

    /**
     * Requested without a token. Failures report under the caller's tag.
     */
    public void getVipPackage(final int tag) {
        Api.getApiMy().getVipPackage().
                compose(XApi.<VipPackage>getApiTransformer()).
                compose(XApi.<VipPackage>getScheduler()).
                subscribe(new ApiSubscriber<VipPackage>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(VipPackage vp) {
                        if (getV() != null) getV().showData(tag, vp);
                    }
                });
    }

    /**
     * Does nothing when the user is not logged in: the method returns before any request, and the
     * view gets neither showData nor showError for this tag.
     */
    public void focus(final int tag, Map<String, String> map) {
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        Api.getApiMy().focus(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * deleteVideo removes what the map describes; getVideoList is called again to see the change.
     */
    public void deleteVideo(Map<String, String> map, final int tag) {
        Api.getApiMy().deleteVideo(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * showOut posts the map with the token and replies with a BaseModel.
     */
    public void showOut(Map<String, String> map, final int tag) {
        Api.getApiMy().showOut(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) getV().showData(tag, model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Reads a WorkDetail model with the token and map; workVerifyResult returns the separate
     * WorkVerifyResult model.
     */
    public void workVerifyDetail(Map<String, String> map, final int tag) {
        Api.getApiMy().workVerifyDetail(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<WorkDetail>getApiTransformer()).
                compose(XApi.<WorkDetail>getScheduler()).
                subscribe(new ApiSubscriber<WorkDetail>() {
                    @Override
                    public void onNext(WorkDetail detail) {
                        if (getV() != null) getV().showData(tag, detail);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Null file gives null; otherwise a workImgFile part typed image/png under the file's own
     * name, used by workVerify.
     */
    private MultipartBody.Part photoToBodyPart(File file) {
        if (file == null) return null;
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData("workImgFile", file.getName(), requestBody);
    }

    /**
     * Uri-string form used by workVerifyQ: null gives null, otherwise the body comes from
     * createRequestBody and the name is the current millisecond time plus .jpg.
     */
    private MultipartBody.Part uriToBodyPart(String file) {
        if (file == null) return null;
        Uri uri = Uri.parse(file);
        RequestBody requestBody = createRequestBody(uri, MediaType.parse("image/png"));
        return MultipartBody.Part.createFormData("workImgFile", System.currentTimeMillis() + ".jpg", requestBody);
    }

    /**
     * Sends pre-wrapped text fields and an optional work image; photoToBodyPart turns a null file
     * into a null part.
     */
    public void workVerify(final int tag, Map<String, RequestBody> bodyMap, File file) {
        Api.getApiMy().workVerify(AccountManager.getInstance().getUserToken(), bodyMap, photoToBodyPart(file)).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Same workVerify service method as above, fed from a Uri string instead of a File.
     */
    public void workVerifyQ(final int tag, Map<String, RequestBody> bodyMap, String file) {
        Api.getApiMy().workVerify(AccountManager.getInstance().getUserToken(), bodyMap, uriToBodyPart(file)).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) getV().showData(tag, info);
                    }
                });
    }

    /**
     * Reads the WorkVerifyResult model with the token and map.
     */
    public void workVerifyResult(Map<String, String> map, final int tag) {
        Api.getApiMy().workVerifyResult(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<WorkVerifyResult>getApiTransformer()).
                compose(XApi.<WorkVerifyResult>getScheduler()).
                subscribe(new ApiSubscriber<WorkVerifyResult>() {
                    @Override
                    public void onNext(WorkVerifyResult detail) {
                        if (getV() != null) getV().showData(tag, detail);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Requested without a token. Failures report under the caller's tag.
     */
    public void getLoveOption(final int tag) {
        Api.getApiMy().getLoveOption().
                compose(XApi.<LoveOption>getApiTransformer()).
                compose(XApi.<LoveOption>getScheduler()).
                subscribe(new ApiSubscriber<LoveOption>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(LoveOption detail) {
                        if (getV() != null) getV().showData(tag, detail);
                    }
                });
    }

    /**
     * unBindAccount, bindAccount and bindList all report a Bind model, so the view needs separate
     * tags to know which operation answered.
     */
    public void unBindAccount(Map<String, String> map, final int tag) {
        Api.getApiMy().unBindAccount(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Bind>getApiTransformer()).
                compose(XApi.<Bind>getScheduler()).
                subscribe(new ApiSubscriber<Bind>() {
                    @Override
                    public void onNext(Bind detail) {
                        if (getV() != null) getV().showData(tag, detail);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same Bind reply as unBindAccount, built from the token and the caller's map.
     */
    public void bindAccount(Map<String, String> map, final int tag) {
        Api.getApiMy().bindAccount(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Bind>getApiTransformer()).
                compose(XApi.<Bind>getScheduler()).
                subscribe(new ApiSubscriber<Bind>() {
                    @Override
                    public void onNext(Bind detail) {
                        if (getV() != null) getV().showData(tag, detail);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Token-only read of the Bind model.
     */
    public void bindList(final int tag) {
        Api.getApiMy().bindList(AccountManager.getInstance().getUserToken()).
                compose(XApi.<Bind>getApiTransformer()).
                compose(XApi.<Bind>getScheduler()).
                subscribe(new ApiSubscriber<Bind>() {
                    @Override
                    public void onNext(Bind detail) {
                        if (getV() != null) getV().showData(tag, detail);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * No tag parameter: both outcomes are reported under the fixed tag 1, so it collides with any
     * other request the view tags 1, and never with the tag-0 calls getMate and getLable.
     */
    public void bindCode(Map<String, String> map) {
        Api.getApiMy().bindCode(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(1, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(1, baseModel);
                    }
                });
    }

    /**
     * bindPhone reports an Info model, while modifyPhone below reports a Bind model, so the two
     * phone calls reach different model types in the view.
     */
    public void bindPhone(Map<String, String> map, final int tag) {
        Api.getApiMy().bindPhone(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Info>getApiTransformer()).
                compose(XApi.<Info>getScheduler()).
                subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) getV().showData(tag, info);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Sends the token and map to modifyPhone and reports a Bind model, the type the account bind
     * calls also use.
     */
    @POST("user/accounts/changeNewPNumber")
    public void modifyPhone(Map<String, String> map, final int tag) {
        Api.getApiMy().modifyPhone(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<Bind>getApiTransformer()).
                compose(XApi.<Bind>getScheduler()).
                subscribe(new ApiSubscriber<Bind>() {
                    @Override
                    public void onNext(Bind info) {
                        if (getV() != null) getV().showData(tag, info);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * modifyPwd and modifyPwdCode are separate endpoints with the same shape, each reporting a
     * BaseModel.
     */
    public void modifyPwd(Map<String, String> map, final int tag) {
        Api.getApiMy().modifyPwd(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Same shape as modifyPwd against modifyPwdCode; distinct tags keep their replies apart.
     */
    public void modifyPwdCode(Map<String, String> map, final int tag) {
        Api.getApiMy().modifyPwdCode(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<BaseModel>getApiTransformer()).
                compose(XApi.<BaseModel>getScheduler()).
                subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) getV().showData(tag, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Token-only call that replies with a MibiRule model, the same type mibiRule returns.
     */
    public void daySign(final int tag) {
        Api.getApiMy().daySign(AccountManager.getInstance().getUserToken()).
                compose(XApi.<MibiRule>getApiTransformer()).
                compose(XApi.<MibiRule>getScheduler()).
                subscribe(new ApiSubscriber<MibiRule>() {
                    @Override
                    public void onNext(MibiRule mibiRule) {
                        if (getV() != null) getV().showData(tag, mibiRule);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * Returns without a request or callback when not logged in, like focus; otherwise it uses the
     * Improve service and reports a UserResult rather than a BaseModel.
     */
    public void focusUser(final int tag, Map<String, String> map) {
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<UserResult>getApiTransformer()).
                compose(XApi.<UserResult>getScheduler()).
                subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    public void onNext(UserResult userResult) {
                        if (getV() != null) getV().showData(tag, userResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * No login check runs here, unlike focusUser; the request always goes out with the token
     * AccountManager returns and reports a UserResult.
     */
    public void focusCancel(final int tag, Map<String, String> map) {
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(), map).
                compose(XApi.<UserResult>getApiTransformer()).
                compose(XApi.<UserResult>getScheduler()).
                subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    public void onNext(UserResult userResult) {
                        if (getV() != null) getV().showData(tag, userResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /**
     * Token-only read of the MibiRule model; daySign returns the same type, so the two need
     * different tags.
     */
    public void mibiRule(final int tag) {
        Api.getApiMy().mibiRule(AccountManager.getInstance().getUserToken()).
                compose(XApi.<MibiRule>getApiTransformer()).
                compose(XApi.<MibiRule>getScheduler()).
                subscribe(new ApiSubscriber<MibiRule>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(MibiRule mibiRule) {
                        if (getV() != null) getV().showData(tag, mibiRule);
                    }
                });
    }
}
