/*
 * Declares the Retrofit contract for the user-side calls: each abstract method maps one HTTP
 * endpoint to a Flowable of a parsed response model, and Retrofit generates the implementation, so
 * no request is sent until a caller builds the service and subscribes. Most methods send the
 * session token as a header named token, with fields in a form-encoded map. Upload methods send
 * multipart bodies built from a RequestBody map and MultipartBody parts. Paths with a leading
 * slash resolve from the host root and the rest resolve under the base URL, so the two forms agree
 * only when the base URL has no path.
 */
package com.lanvero.bfqsh.components.my.net;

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
import com.lanvero.bfqsh.net.BaseModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Instances come from Retrofit's create on this interface. The Flowable return type needs an
 * RxJava 2 call adapter on that Retrofit instance, or invoking a method fails. Each Flowable emits
 * the single parsed body and completes, or signals an error on a transport failure or a non-2xx
 * status.
 */
public interface ApiMy {
    //    获取角色列表
    @GET("user/label/list")
    Flowable<Role> getRoles(@Header("token") String token);

    //    获取角色信息
    @FormUrlEncoded
    @POST("user/accounts/identityByUserIdentityId")
    Flowable<LabelMsg> qureyLabel(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取用户信息
    @FormUrlEncoded
    @POST("/user/accounts/myProfile")
    Flowable<Info> myInfo(@Header("token") String token, @FieldMap Map<String, String> params);

    //    更换标签
    @FormUrlEncoded
    @POST("user/accounts/idendityNotSkillEdit")
    Flowable<Info> modifyTag(@Header("token") String token, @FieldMap Map<String, String> params);

    //    删除标签
    @FormUrlEncoded
    @POST("user/accounts/identityDel")
    Flowable<BaseModel> deleteLabel(@Header("token") String token, @FieldMap Map<String, String> params);

    //    手机号绑定
    @FormUrlEncoded
    @POST("user/accounts/bindPNumber")
    Flowable<Info> bindPhone(@Header("token") String token, @FieldMap Map<String, String> params);

    //    关注
    @FormUrlEncoded
    @POST("user/accounts/like")
    Flowable<BaseModel> focus(@Header("token") String token, @FieldMap Map<String, String> params);

    //    取消关注
    @FormUrlEncoded
    @POST("user/accounts/cancelLike")
    Flowable<BaseModel> cancelFocus(@Header("token") String token, @FieldMap Map<String, String> params);

    //    会员购买
    @FormUrlEncoded
    @POST("user/accounts/payVip")
    Flowable<BaseModel> vipBuy(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取会员价格
    @GET("user/queryVipMoney")
    Flowable<Vip> getVip();

    //    获取会员套餐
    @GET("user/accounts/queryTrVipMoneyAll")
    Flowable<VipPackage> getVipPackage();

    //    获取黑名单列表
    @FormUrlEncoded
    @POST("/user/accounts/getBlackList")
    Flowable<BlackList> getBlackList(@Header("token") String token, @FieldMap Map<String, String> params);

    //    移出黑名单
    @FormUrlEncoded
    @POST("/user/accounts/removeBlack")
    Flowable<BaseModel> cancelBlack(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取粉丝列表
    @FormUrlEncoded
    @POST("user/accounts/getFansList")
    Flowable<UserList> getMyFans(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取关注列表
    @FormUrlEncoded
    @POST("user/accounts/getFriendsList")
    Flowable<UserList> getFriends(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取行业列表
    @GET("/user/trade/list")
    Flowable<TradeList> getTrade();


    //    获取视频列表
    @FormUrlEncoded
    @POST("/video/getListLim")
    Flowable<Video> getVideoList(@Header("token") String token, @FieldMap Map<String, String> params);

    //    删除视频
    @FormUrlEncoded
    @POST("video/delVideo")
    Flowable<BaseModel> deleteVideo(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取相册列表
    @FormUrlEncoded
    @POST("album/selectListLim")
    Flowable<Album> getAlbumList(@FieldMap Map<String, String> params);

    //    删除相册
    @POST("album/delAbubms")
    Flowable<BaseModel> deleteAlbum(@Header("token") String token, @Query("albumIds") List<String> albumIds);

    //    切换角色
    @FormUrlEncoded
    @POST("/user/accounts/choose/identity")
    Flowable<Info> roleSelect(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * As in most calls here, the field map is form-encoded into the POST body. A null key or value
     * in the map makes Retrofit throw while it builds the request, so callers have to leave out
     * absent fields rather than store null.
     */
    @FormUrlEncoded
    @POST("mate/updateMateStatus")
    Flowable<BaseModel> modifyLove(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * This, modifyLove and updateLoveRich all return only BaseModel. The caller learns success or
     * failure but gets no updated record, so showing new values needs another fetch, for example
     * through getMate.
     */
    @FormUrlEncoded
    @POST("mate/updateMateInformation")
    Flowable<BaseModel> updateMateInfo(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * The relative path resolves under the base URL, unlike updateMate and updateHobby, whose
     * leading slash resolves them from the host root.
     */
    @FormUrlEncoded
    @POST("mate/updateTrMateDetail")
    Flowable<BaseModel> updateLoveRich(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * No token and no parameters, so every user requests the same option set. As a GET, it sends
     * no body.
     */
    @GET("queryTrOptionsAll")
    Flowable<LoveOption> getLoveOption();

    /**
     * List queries put any paging or filter keys into the field map. The interface fixes no key
     * names, so callers must use the names the server reads.
     */
    @FormUrlEncoded
    @POST("user/partner/myTeamListLim")
    Flowable<Team> myTeamList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * A token-only GET with no id passed, so the token header alone decides whose records come
     * back.
     */
    @GET("invitation/getInvitationRecordsByYid")
    Flowable<InviteRecord> inviteRecord(@Header("token") String token);

    /**
     * Returns only BaseModel. The map carries whatever device fields the caller collects, and
     * nothing in this declaration checks them.
     */
    @FormUrlEncoded
    @POST("user/accounts/uploadInstallation")
    Flowable<BaseModel> putDevice(@Header("token") String token, @FieldMap Map<String, String> params);

    //    实名验证提交
    @Multipart
    @POST("user/accounts/verifySubmit")
    Flowable<RealCheck> realVerify(@Header("token") String token,
                                   @PartMap Map<String, RequestBody> param,
                                   @Part MultipartBody.Part file1,
                                   @Part MultipartBody.Part file2,
                                   @Part MultipartBody.Part file3);

    //    获取实名认证状态
    @POST("user/accounts/getVerify")
    Flowable<RealCheck> realCheck(@Header("token") String token);

    /**
     * daySign and mibiRule both parse into MibiRule, so one model class must cover both replies,
     * and changing that class affects both calls.
     */
    @GET("user/coin/signUserCoin")
    Flowable<MibiRule> daySign(@Header("token") String token);

    /**
     * Same shape as daySign but a different path. Swapping the two would still parse, since both
     * yield MibiRule, so a mix-up shows only in the data and never as an error.
     */
    @GET("user/coin/getMyCoinInfo")
    Flowable<MibiRule> mibiRule(@Header("token") String token);

    /**
     * Parsed into GoodsBuy, while the nearby goods lists use GoodsMy and GoodsSale. Each list path
     * has its own model, so changing a path means checking its model too.
     */
    @FormUrlEncoded
    @POST("goods/getOrderListLim")
    Flowable<GoodsBuy> myBuyGoodsList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * The map alone identifies what is deleted. This declaration does not say which key names the
     * goods.
     */
    @FormUrlEncoded
    @POST("goods/del")
    Flowable<BaseModel> deleteGoods(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * The leading slash resolves from the host root, unlike the other goods/ paths nearby, which
     * resolve under the base URL.
     */
    @FormUrlEncoded
    @POST("/goods/getMyGoodsListLim")
    Flowable<GoodsMy> myGoodsList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Reads goods comments. New comments go through the multipart commentGoods, and replies go
     * through replayGoodsComment.
     */
    @FormUrlEncoded
    @POST("goods/getCommentListLim")
    Flowable<GoodsComment> goodsCommentList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Returns the GoodsSale model. The filter and paging keys come only from the caller's map.
     */
    @FormUrlEncoded
    @POST("goods/getMyGoodsPurchaseListLim")
    Flowable<GoodsSale> goodsSaleList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * skillEdt and editSkill declare the same path, verb, encoding and types, so both send
     * identical requests. Changing one path without the other would split callers between two
     * endpoints.
     */
    @FormUrlEncoded
    @POST("user/accounts/idendityWithSkillEdit")
    Flowable<BaseModel> skillEdt(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Identical on the wire to skillEdt. modifyTag posts to a separate edit path and returns Info
     * instead of BaseModel.
     */
    @FormUrlEncoded
    @POST("user/accounts/idendityWithSkillEdit")
    Flowable<BaseModel> editSkill(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * delivery and takeDelivery are separate POSTs with the same signature. Both return only
     * BaseModel, so the caller has to reload order state from a list call.
     */
    @FormUrlEncoded
    @POST("goods/delivery")
    Flowable<BaseModel> delivery(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Each PartMap entry becomes a part named by its key, and each element of files becomes its
     * own part. A null files list adds no parts, but the param map itself must not be null, or
     * Retrofit throws.
     */
    @Multipart
    @POST("goods/comment")
    Flowable<BaseModel> commentGoods(@Header("token") String token,
                                     @PartMap Map<String, RequestBody> param,
                                     @Part List<MultipartBody.Part> files);

    /**
     * Returns only BaseModel. It is told apart from delivery by its path alone.
     */
    @FormUrlEncoded
    @POST("goods/takeDelivery")
    Flowable<BaseModel> takeDelivery(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Returns Info, so the reply can carry the profile after the type change, unlike the BaseModel
     * replies of most edit calls.
     */
    @FormUrlEncoded
    @POST("user/accounts/changeIdentityType")
    Flowable<Info> changeType(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Requests prepay data, parsed into AliPay. Verification is a separate call, aliPayVerify,
     * with its own path and the PayVerify model.
     */
    @FormUrlEncoded
    @POST("accounts/alipay/prepay")
    Flowable<AliPay> aliPay(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * The leading slash resolves this from the host root, while aliPay's path is relative. If the
     * base URL has a path, the two calls land under different prefixes.
     */
    @FormUrlEncoded
    @POST("/accounts/alipay/alipayVerification")
    Flowable<PayVerify> aliPayVerify(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Same shape as aliPay but parsed into WeixinPay. Both prepay calls take only a form map, so
     * every payment key comes from the caller.
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/prepay")
    Flowable<WeixinPay> weixinPay(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Returns PayVerify like aliPayVerify, so one model serves both verification replies.
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/notify")
    Flowable<PayVerify> weixinVerify(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Writes a comment under identity/. The matching read is skillCommentList, which sends no
     * token.
     */
    @FormUrlEncoded
    @POST("identity/addComment")
    Flowable<BaseModel> commentService(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * No token header, so the list request is anonymous and the map fields alone select which
     * comments come back.
     */
    @FormUrlEncoded
    @POST("identity/getCommentListLim")
    Flowable<SkillComment> skillCommentList(@FieldMap Map<String, String> params);

    /**
     * getAcceptInviteList and getMyInviteList differ only by a one-letter change in path and share
     * the Invite model. A slip in either path silently swaps the two lists, with no parse error.
     */
    @FormUrlEncoded
    @POST("prePay/getInvitedListLim")
    Flowable<Invite> getAcceptInviteList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * The sibling of getAcceptInviteList, with the same model and signature.
     */
    @FormUrlEncoded
    @POST("prePay/getInviteListLim")
    Flowable<Invite> getMyInviteList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Parsed into Enroll. The map fields decide which activity's sign-ups come back.
     */
    @FormUrlEncoded
    @POST("activity/getSignUpListLim")
    Flowable<Enroll> getActiveEnrollList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * This and getMyPostActiveList both yield Active and differ only in path. getSomeoneActiveList
     * reuses Active but sends no token.
     */
    @FormUrlEncoded
    @POST("activity/getMyJoinActivityListLim")
    Flowable<Active> getMyActiveList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Same signature and model as getMyActiveList, so only the path separates the two lists.
     */
    @FormUrlEncoded
    @POST("activity/getMyActivityListLim")
    Flowable<Active> getMyPostActiveList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * endService and finishService post to neighbouring prePay paths with identical signatures.
     * The path is the only difference visible in this declaration.
     */
    @FormUrlEncoded
    @POST("prePay/endInviteNow")
    Flowable<BaseModel> endService(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Returns only BaseModel, like endService. Any change in state has to be read back through a
     * list call.
     */
    @FormUrlEncoded
    @POST("prePay/endInvite")
    Flowable<BaseModel> finishService(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Address calls share the goods/consignee/ prefix. Only modifyAddress has a leading slash, so
     * only that call ignores any path in the base URL.
     */
    @FormUrlEncoded
    @POST("goods/consignee/addAddress")
    Flowable<BaseModel> newAddress(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Returns AddressList. Paging keys, if any, come from the caller's map.
     */
    @FormUrlEncoded
    @POST("goods/consignee/getAddressListLim")
    Flowable<AddressList> getAddressList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Returns only BaseModel, so the list has to be fetched again through getAddressList to show
     * the new default.
     */
    @FormUrlEncoded
    @POST("goods/consignee/setDefault")
    Flowable<BaseModel> setDefualtAddress(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Takes the same form-map shape as newAddress. Which keys each call accepts is decided by the
     * server, not by this declaration.
     */
    @FormUrlEncoded
    @POST("/goods/consignee/updAddress")
    Flowable<BaseModel> modifyAddress(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Deletion is chosen only by the map fields, and the reply is BaseModel.
     */
    @FormUrlEncoded
    @POST("goods/consignee/delAddress")
    Flowable<BaseModel> deleteAddress(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Posts a reply to a goods comment. The comments themselves are read through goodsCommentList.
     */
    @FormUrlEncoded
    @POST("goods/reply")
    Flowable<BaseModel> replayGoodsComment(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Returns only BaseModel. No new token or Info is parsed from the reply, so the session data
     * the caller holds is not refreshed by this call.
     */
    @FormUrlEncoded
    @POST("user/accounts/codeChangePassword")
    Flowable<BaseModel> modifyPwd(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Sends the token even though it only requests a message. This and bindCode both sit under
     * msg/ and return BaseModel only.
     */
    @FormUrlEncoded
    @POST("msg/sendResetPwdMsg")
    Flowable<BaseModel> modifyPwdCode(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Same signature as modifyPwdCode. Only the path tells the two message requests apart.
     */
    @FormUrlEncoded
    @POST("msg/changePNumber")
    Flowable<BaseModel> bindCode(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Parsed into Bind, as are bindAccount, unBindAccount and bindList, not into Info as bindPhone
     * is. Callers must read the result from Bind.
     */
    @FormUrlEncoded
    @POST("user/accounts/changeNewPNumber")
    Flowable<Bind> modifyPhone(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * A single-file form of realVerify, with the same RealCheck reply. A null file part is skipped
     * rather than sent empty.
     */
    @Multipart
    @POST("user/accounts/verifySubmitEnterprise")
    Flowable<RealCheck> enterpriseVerify(@Header("token") String token,
                                         @PartMap Map<String, RequestBody> param,
                                         @Part MultipartBody.Part file);

    /**
     * Multipart with file parts only and no PartMap. An empty files list leaves no parts, and
     * OkHttp refuses to build a multipart body with no parts. The reply is Info, not an album
     * list.
     */
    @Multipart
    @POST("album/uploadAbubms")
    Flowable<Info> upLoadAlbum(@Header("token") String token, @Part List<MultipartBody.Part> files);

    /**
     * One file per call, so several videos need several calls. A null file adds no part, and the
     * request then fails to build because the multipart body would be empty.
     */
    @Multipart
    @POST("video/uploadVideo")
    Flowable<BaseModel> upLoadVideo(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * The leading slash resolves from the host root. The reply is Info, so the caller can take the
     * new avatar data from the profile model.
     */
    @Multipart
    @POST("/user/accounts/uploadAvatar")
    Flowable<Info> updateUserIcon(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * The PartMap carries the text fields sent with the images. Skill images are removed through
     * deleteSkillPhoto, which takes their ids as repeated albumIds query values.
     */
    @Multipart
    @POST("/user/accounts/uploadIdendityImgByIdentityUserId")
    Flowable<BaseModel> upLoadSkillAlbum(@Header("token") String token,
                                         @PartMap Map<String, RequestBody> param,
                                         @Part List<MultipartBody.Part> files);

    /**
     * The leading slash resolves from the host root. Form fields only, with a BaseModel reply.
     */
    @FormUrlEncoded
    @POST("/accounts/myself/payway")
    Flowable<BaseModel> smPay(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Returns only BaseModel. The balance shown from getFinanceMsg changes only after that call
     * runs again.
     */
    @FormUrlEncoded
    @POST("accounts/alipay/withdrawDeposit")
    Flowable<BaseModel> toAlipay(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Shares its path prefix with getAliIdToken. This call posts a form map and returns only
     * BaseModel.
     */
    @FormUrlEncoded
    @POST("aLiYunRPBasic/authNotice")
    Flowable<BaseModel> putAliIdToken(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * A token-only GET parsed into IdToken. No fields are sent.
     */
    @GET("aLiYunRPBasic/getToken")
    Flowable<IdToken> getAliIdToken(@Header("token") String token);

    /**
     * The leading slash resolves from the host root. The reply is parsed into Finace, a different
     * model from the FinanceMsg that getFinanceMsg uses.
     */
    @FormUrlEncoded
    @POST("/accounts/myself/capitalConsumption")
    Flowable<Finace> getFinanceList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * No form fields, so Retrofit sends this POST with an empty body. The token header alone
     * decides whose data comes back.
     */
    @POST("accounts/myself/capital")
    Flowable<FinanceMsg> getFinanceMsg(@Header("token") String token);

    /**
     * No token header. Which user's data comes back depends only on the map fields.
     */
    @FormUrlEncoded
    @POST("/mate/getMateSelectionByUserId")
    Flowable<Mate> getMate(@FieldMap Map<String, String> params);

    /**
     * The leading slash resolves from the host root, unlike modifyLove and updateMateInfo under
     * the same mate/ prefix.
     */
    @FormUrlEncoded
    @POST("/mate/updateMateSelection")
    Flowable<BaseModel> updateMate(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Same shape as updateMate. The reply is BaseModel, so the change has to be fetched again to
     * be shown.
     */
    @FormUrlEncoded
    @POST("/mate/updateMateInteresting")
    Flowable<BaseModel> updateHobby(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Multipart: text fields go in the PartMap and images in files. A null files list adds no
     * parts, but the param map must not be null.
     */
    @Multipart
    @POST("report/createReport")
    Flowable<BaseModel> jubao(@Header("token") String token,
                              @PartMap Map<String, RequestBody> param,
                              @Part List<MultipartBody.Part> files);

    //    作品认证提交
    @Multipart
    @POST("app/circleWorkExperience/circleWorkVerifySubmit")
    Flowable<BaseModel> workVerify(@Header("token") String token,
                                   @PartMap Map<String, RequestBody> param,
                                   @Part MultipartBody.Part file);

    //    作品认证详情
    @FormUrlEncoded
    @POST("app/circleWorkExperience/getById")
    Flowable<WorkDetail> workVerifyDetail(@Header("token") String token, @FieldMap Map<String, String> params);

    //    作品认证结果
    @FormUrlEncoded
    @POST("app/circleWorkExperience/getCircleWorkVerifyByWorkId")
    Flowable<WorkVerifyResult> workVerifyResult(@Header("token") String token, @FieldMap Map<String, String> params);

    //    众筹评论列表
    @FormUrlEncoded
    @POST("/fund/supportList")
    Flowable<ZcouComment> zcouCommentList(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取文章列表
    @FormUrlEncoded
    @POST("avenues/list")
    Flowable<Article> getArticleList(@FieldMap Map<String, String> params);

    //    请求医生分类列表
    @GET("/doctor/category/list")
    Flowable<SkillCategory> getDoctorCategory();

    //    提交申请
    @FormUrlEncoded
    @POST("/user/accounts/add/doctor/category")
    Flowable<BaseModel> addDoctorCategory(@Header("token") String token, @FieldMap Map<String, String> params);

    //    请求律师分类列表
    @GET("/lawyer/category/list")
    Flowable<SkillCategory> getLawyerCategory();

    //    提交申请
    @FormUrlEncoded
    @POST("/user/accounts/add/lawyer/category")
    Flowable<BaseModel> addLawyerCategory(@Header("token") String token, @FieldMap Map<String, String> params);

    //    查询技能状态
    @FormUrlEncoded
    @POST("/user/accounts/query/userIdentityCategory")
    Flowable<SkillCategoryQuery> queryCategory(@Header("token") String token, @FieldMap Map<String, String> params);

    //    删除技能图片
    @POST("album/delIdendityImg")
    Flowable<BaseModel> deleteSkillPhoto(@Header("token") String token, @Query("albumIds") List<String> albumIds);

    //    删除技能
    @FormUrlEncoded
    @POST("user/accounts/del/identity/category")
    Flowable<BaseModel> deleteCategory(@Header("token") String token, @FieldMap Map<String, String> params);

    //    文章删除
    @FormUrlEncoded
    @POST("avenues/del")
    Flowable<BaseModel> deleteArticle(@Header("token") String token, @FieldMap Map<String, String> params);

    //    删除发布动态
    @FormUrlEncoded
    @POST("moments/del")
    Flowable<BaseModel> deleteDynamic(@Header("token") String token, @FieldMap Map<String, String> params);

    //    设置技能服务
    @FormUrlEncoded
    @POST("user/accounts/trUserIdentityEditServer")
    Flowable<BaseModel> setService(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * getArticleList, getZhaoList and getRevealList all parse into Article and send no token. They
     * differ in path, and only this one has a leading slash, resolving from the host root.
     */
    @FormUrlEncoded
    @POST("/article/list")
    Flowable<Article> getZhaoList(@FieldMap Map<String, String> params);

    /**
     * Relative path, with the same Article model and anonymous form request as getArticleList.
     */
    @FormUrlEncoded
    @POST("news/list")
    Flowable<Article> getRevealList(@FieldMap Map<String, String> params);

    //    获取标签
    @FormUrlEncoded
    @POST("/user/label/list")
    Flowable<Label> getLabel(@FieldMap Map<String, String> params);

    //    获取认领列表
    @FormUrlEncoded
    @POST("/tissues/list")
    Flowable<Association> getAssociationList(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取我的加入/认领
    @FormUrlEncoded
    @POST("tissues/innerList")
    Flowable<Association> getMyAddAssoList(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取众筹列表
    @FormUrlEncoded
    @POST("fund/list")
    Flowable<ZcouList> getZcouPostList(@FieldMap Map<String, String> params);

    //    获取我的众筹
    @FormUrlEncoded
    @POST("fund/innerList")
    Flowable<ZcouList> getZcouMyList(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取支持记录
    @FormUrlEncoded
    @POST("/fund/support/list")
    Flowable<ZcouSupport> getZcouBuyList(@Header("token") String token, @FieldMap Map<String, String> params);

    //    众筹留言
    @FormUrlEncoded
    @POST("/fund/reply")
    Flowable<BaseModel> replayZcouComment(@Header("token") String token, @FieldMap Map<String, String> params);

    //    咨询列表
    @FormUrlEncoded
    @POST("consultation/list")
    Flowable<Ask> getAskList(@FieldMap Map<String, String> params);

    //    获取已参与咨询
    @FormUrlEncoded
    @POST("consultation/innerList")
    Flowable<Ask> getJoinAskList(@Header("token") String token, @FieldMap Map<String, String> params);

    //    删除咨询
    @FormUrlEncoded
    @POST("/consultation/cancel")
    Flowable<BaseModel> deleteAsk(@Header("token") String token, @FieldMap Map<String, String> params);

    //    设置版块显示
    @FormUrlEncoded
    @POST("app/workExperience/updateShow")
    Flowable<BaseModel> showOut(@Header("token") String token, @FieldMap Map<String, String> params);

    //    添加工作经历
    @FormUrlEncoded
    @POST("/app/circleWorkExperience/create")
    Flowable<BaseModel> addWork(@Header("token") String token, @FieldMap Map<String, String> params);

    //    删除工作经历
    @FormUrlEncoded
    @POST("app/circleWorkExperience/delete")
    Flowable<BaseModel> deleteWork(@Header("token") String token, @FieldMap Map<String, String> params);

    //    编辑工作经历
    @FormUrlEncoded
    @POST("app/circleWorkExperience/update")
    Flowable<BaseModel> updateWork(@Header("token") String token, @FieldMap Map<String, String> params);

    //    添加教育经历
    @FormUrlEncoded
    @POST("app/educationExperience/create")
    Flowable<BaseModel> addEdu(@Header("token") String token, @FieldMap Map<String, String> params);

    //    删除教育经历
    @FormUrlEncoded
    @POST("app/educationExperience/delete")
    Flowable<BaseModel> deleteEdu(@Header("token") String token, @FieldMap Map<String, String> params);

    //    修改教育经历
    @FormUrlEncoded
    @POST("app/educationExperience/update")
    Flowable<BaseModel> updateEdu(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Unlike upLoadVideo, it replies with an Audio model, so the caller can read back what the
     * server returned. It still sends one part per call.
     */
    @Multipart
    @POST("audio/upload")
    Flowable<Audio> upLoadAudio(@Header("token") String token, @Part MultipartBody.Part file);

    //    选择地区
    @GET("/user/region/list")
    Flowable<Region> getRegion();

    //    获取活动列表
    @FormUrlEncoded
    @POST("activity/getActivityListLimByUserId")
    Flowable<Active> getSomeoneActiveList(@FieldMap Map<String, String> params);

    //    处理邀请
    @FormUrlEncoded
    @POST("/prePay/updateInvite")
    Flowable<BaseModel> inviteOperation(@Header("token") String token, @FieldMap Map<String, String> params);

    //    完善信息
    @FormUrlEncoded
    @POST("/user/accounts/profileSubmit")
    Flowable<Info> updateInfo(@Header("token") String token, @FieldMap Map<String, String> params);

    //    更新定位
    @FormUrlEncoded
    @POST("user/setLongitudeAndLatitude")
    Flowable<Info> updatePosition(@Header("token") String token, @FieldMap Map<String, String> params);

    //    完善角色信息获取
    @FormUrlEncoded
    @POST("/user/accounts/identityByUserIdentityId")
    Flowable<RoleMsg> roleMsg(@Header("token") String token, @FieldMap Map<String, String> params);

    //    完善角色信息
    @FormUrlEncoded
    @POST("user/accounts/identitySubmit")
    Flowable<Info> addLabelMsg(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Overloads the form-encoded addLabelMsg above with the same path. Java picks the overload
     * from the argument types: a RequestBody map with parts sends multipart, while a String map
     * sends form encoding.
     */
    @Multipart
    @POST("user/accounts/identitySubmit")
    Flowable<Info> addLabelMsg(@Header("token") String token, @PartMap Map<String, RequestBody> param, @Part List<MultipartBody.Part> files);

    //    解除绑定账号
    @FormUrlEncoded
    @POST("user/accounts/unbindOpenUser")
    Flowable<Bind> unBindAccount(@Header("token") String token, @FieldMap Map<String, String> params);

    //    绑定账号
    @FormUrlEncoded
    @POST("user/accounts/bindOpenUser")
    Flowable<Bind> bindAccount(@Header("token") String token, @FieldMap Map<String, String> params);

    //    获取绑定账号列表
    @GET("user/accounts/getOpenUser")
    Flowable<Bind> bindList(@Header("token") String token);

    //    添加公司
    @FormUrlEncoded
    @POST("user/accounts/add/company")
    Flowable<Info> addCompany(@Header("token") String token, @FieldMap Map<String, String> params);

    //    删除公司
    @FormUrlEncoded
    @POST("user/accounts/del/company")
    Flowable<Info> deleteCompany(@Header("token") String token, @FieldMap Map<String, String> params);

    //    设置电话号码显示
    @POST("user/accounts/show-phone-number")
    Flowable<Info> showPhone(@Header("token") String token);

}
