/*
 * Declares the Retrofit service contract the app uses to reach its backend. Each abstract method
 * binds one HTTP endpoint to a call that emits the parsed response model. Most calls are
 * form-encoded POSTs: the caller builds a string map that becomes the form fields, and passes the
 * session token, which travels in a "token" header. Uploads send multipart parts instead, and a
 * few calls carry no token or no body at all. Retrofit generates the implementation from these
 * annotations, and relative paths resolve against the base URL of the creating Retrofit instance.
 * Calls share no state, and each Flowable sends its request when subscribed. The two string
 * constants at the end supply the paths for setBlack and storeAccounting.
 */
package com.lanvero.bfqsh.components.improve.net;

import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.ad.model.AdverBannerList;
import com.lanvero.bfqsh.components.improve.ad.model.AdverDetail;
import com.lanvero.bfqsh.components.improve.ad.model.AdverList;
import com.lanvero.bfqsh.components.improve.ad.model.CustomerList;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDetail;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.article.model.MyVideoList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationResult;
import com.lanvero.bfqsh.components.improve.circle.model.BlockResult;
import com.lanvero.bfqsh.components.improve.circle.model.CircleAuditNumber;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleList;
import com.lanvero.bfqsh.components.improve.circle.model.CircleMembers;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeList;
import com.lanvero.bfqsh.components.improve.circle.model.CircleOpreation;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagList;
import com.lanvero.bfqsh.components.improve.circle.model.CircleVerifyInfo;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleList;
import com.lanvero.bfqsh.components.improve.circle.model.InnerPeopleList;
import com.lanvero.bfqsh.components.improve.circle.model.MiniQrCode;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosiveResult;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosivesList;
import com.lanvero.bfqsh.components.improve.livevideo.model.LiveList;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamicDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamicList;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingList;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsDetail;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecordsList;
import com.lanvero.bfqsh.components.improve.model.AppInfo;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.CommentReplyList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.DynamicCircleTop;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.FileVideo;
import com.lanvero.bfqsh.components.improve.model.ImgResult;
import com.lanvero.bfqsh.components.improve.model.MibiList;
import com.lanvero.bfqsh.components.improve.model.MyCircle;
import com.lanvero.bfqsh.components.improve.model.ParseLink;
import com.lanvero.bfqsh.components.improve.model.PriseList;
import com.lanvero.bfqsh.components.improve.model.ReplyResult;
import com.lanvero.bfqsh.components.improve.model.RewardList;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.model.WeixinArticle;
import com.lanvero.bfqsh.components.improve.my.model.DistributionList;
import com.lanvero.bfqsh.components.improve.my.model.DistributionMoney;
import com.lanvero.bfqsh.components.improve.my.model.RewardResult;
import com.lanvero.bfqsh.components.improve.my.model.WaterList;
import com.lanvero.bfqsh.components.improve.poster.model.CloudPic;
import com.lanvero.bfqsh.components.improve.poster.model.TextGateList;
import com.lanvero.bfqsh.components.improve.shop.model.AccountingList;
import com.lanvero.bfqsh.components.improve.shop.model.AddressDefault;
import com.lanvero.bfqsh.components.improve.shop.model.AdsList;
import com.lanvero.bfqsh.components.improve.shop.model.CarAll;
import com.lanvero.bfqsh.components.improve.shop.model.CarList;
import com.lanvero.bfqsh.components.improve.shop.model.ChildResult;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsEvaluateList;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.components.improve.shop.model.GroupResult;
import com.lanvero.bfqsh.components.improve.shop.model.OrderDetail;
import com.lanvero.bfqsh.components.improve.shop.model.OrderInfo;
import com.lanvero.bfqsh.components.improve.shop.model.OrderList;
import com.lanvero.bfqsh.components.improve.shop.model.OrderResult;
import com.lanvero.bfqsh.components.improve.shop.model.OrderWaterList;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementInfo;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementSingleInfo;
import com.lanvero.bfqsh.components.improve.shop.model.StoreInfo;
import com.lanvero.bfqsh.components.improve.shop.model.StoreList;
import com.lanvero.bfqsh.components.improve.shop.model.StoreVerifyInfo;
import com.lanvero.bfqsh.components.improve.user.model.EnterpriseList;
import com.lanvero.bfqsh.components.improve.user.model.EnterpriseResult;
import com.lanvero.bfqsh.components.improve.vote.model.MyVoteList;
import com.lanvero.bfqsh.components.improve.vote.model.ToolUrl;
import com.lanvero.bfqsh.components.improve.vote.model.VoteList;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.main.modle.SmPoster;
import com.lanvero.bfqsh.components.my.model.BlackList;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.net.StringModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds an implementation of this interface through Retrofit.create. Every method needs
 * exactly one HTTP-method annotation. The Flowable return types work only if an RxJava 2 call
 * adapter factory is registered, and a converter must be able to produce each response model from
 * the body. Methods are parsed lazily, so an annotation error in one method shows up the first
 * time that method is called, not at startup.
 */
public interface ApiImprove {

    /*======================= File ===========================*/
    //single File
    @Multipart
    @POST(value = "image/upload")
    Flowable<FileImage> upLoadImage(@Header("token") String token, @Part MultipartBody.Part file);

    //Single image, returns its url
    @Multipart
    @POST(value = "image/uploadToUrl")
    Flowable<ImgResult> upLoadSingleImage(@Header("token") String token, @Part MultipartBody.Part file);

    //Multiple images
    @Multipart
    @POST(value = "images/upload")
    Flowable<FileImages> uploadImages(@Header("token") String token, @Part List<MultipartBody.Part> params);

    //Upload video
    @Multipart
    @POST(value = "video/uploadVideoInfo")
    Flowable<FileVideo> uploadVideo(@Header("token") String token, @Part MultipartBody.Part file);


    /*=========================Full Text Version========================*/
    //Full Text
    @FormUrlEncoded
    @POST(value = "lanveroArticle/createInBlock")
    Flowable<ArticleDetail> pubArticleInBlock(@Header("token") String token,  @FieldMap Map<String, String> map);

    //Circle Block Full Text
    @FormUrlEncoded
    @POST(value = "lanveroArticle/circleInBlock")
    Flowable<ArticleList> articleCircleBlock(@Header("token") String token,  @FieldMap Map<String, String> map);


    /*=============================Business Circle================*/
    //App Version Number
    @FormUrlEncoded
    @POST(value = "circleAppInfo/selectOne")
    Flowable<AppInfo> appInfo(@Header("token") String token, @FieldMap Map<String, String> map);

    //Unread Circle Application
    @FormUrlEncoded
    @POST(value = "circleUserReview/getEnterReviewCount")
    Flowable<CircleAuditNumber> circleAuditNumber(@Header("token") String token, @FieldMap Map<String, String> map);

    //Block Management Updates a Block
    @FormUrlEncoded
    @POST(value = "circleBlock/updateById")
    Flowable<BlockResult> circleBlockEdit(@Header("token") String token, @FieldMap Map<String, String> map);

    //Block Management Creates a New Block
    @FormUrlEncoded
    @POST(value = "circleBlock/create")
    Flowable<BaseModel> circleBlockAdd(@Header("token") String token, @FieldMap Map<String, String> map);

    //Trends in circle
    @FormUrlEncoded
    @POST(value = "trends/circleInQuery")
    Flowable<DynamicMultipleList> dynamicListCircle(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Returns the same LiveList model as circleLiveMyList, so one list renderer can show both a
     * circle's broadcasts and the user's own. Retrofit throws IllegalArgumentException before
     * sending if the map is null or holds a null key or value. Keys must be the server's field
     * names exactly, and Retrofit form-encodes values itself, so callers must not pre-encode them.
     */
    @FormUrlEncoded
    @POST(value = "liveBroadcast/circleQuery")
    Flowable<LiveList> circleLiveList(@Header("token") String token,  @FieldMap Map<String, String> map );

    //Circle Authorization Information
    @FormUrlEncoded
    @POST(value = "circleCert/getByCircleId")
    Flowable<CircleVerifyInfo> circleCertStatus(@Header("token") String token, @FieldMap Map<String, String> map);

    //Circle Authorization, submit
    @FormUrlEncoded
    @POST(value = "circleCert/create")
    Flowable<BaseModel> circleCert(@Header("token") String token, @FieldMap Map<String, String> map);

    //QR Code, Small Program
    @FormUrlEncoded
    @POST(value = "mini/getMiniUnlimitedQrCode")
    Flowable<MiniQrCode> getMinQrCode(@Header("token") String token, @FieldMap Map<String, String> map);

    //Circle list
    @FormUrlEncoded
    @POST(value = "businessCircle/pageList")
    Flowable<CircleList> circleList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Recommended circles
    @FormUrlEncoded
    @POST(value = "businessCircle/pageRecommendList")
    Flowable<CircleList> circleRecommend(@Header("token") String token, @FieldMap Map<String, String> map);

    //Circles of a user
    @FormUrlEncoded
    @POST(value = "businessCircle/toUserPageList")
    Flowable<CircleList> circleSomeoneList(@Header("token") String token, @FieldMap Map<String, String> map);

    //My circles
    @FormUrlEncoded
    @POST(value = "businessCircle/myPageList")
    Flowable<MyCircle> myCircle(@Header("token") String token, @FieldMap Map<String, String> map);


    /*========================= Circle Notice ========================*/
    @FormUrlEncoded
    @POST(value = "circleNotify/query")
    Flowable<CircleNoticeList> circleNotice(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The declared result is only the generic BaseModel status, not the removed notice. A screen
     * showing the notice list has to drop the entry locally or call circleNotice again to reflect
     * the deletion.
     */
    @FormUrlEncoded
    @POST(value = "circleNotify/deleteById")
    Flowable<BaseModel> circleNoticeDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Looks up a single notice by the identifier the caller puts in the map. It parses into the
     * same CircleNoticeDetail type that circleNoticeHome and circleNoticeModify return, so one
     * view binding serves all three.
     */
    @FormUrlEncoded
    @POST(value = "circleNotify/getById")
    Flowable<CircleNoticeDetail> circleNoticeDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Uses the server's selectOne query rather than getById. The map's fields decide which single
     * notice comes back, and no notice id is required. The result type matches circleNoticeDetail,
     * so callers can handle both the same way.
     */
    @FormUrlEncoded
    @POST(value = "circleNotify/selectOne")
    Flowable<CircleNoticeDetail> circleNoticeHome(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Unlike circlePublishNotice, this write call answers with a full CircleNoticeDetail. A caller
     * can refresh the shown notice straight from the reply instead of issuing a second detail
     * request.
     */
    @FormUrlEncoded
    @POST(value = "circleNotify/updateById")
    Flowable<CircleNoticeDetail> circleNoticeModify(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Creation answers with BaseModel only, so no CircleNoticeDetail for the new notice comes back
     * through this declared type. Anything that needs the created record must reload it, for
     * example through circleNotice.
     */
    @FormUrlEncoded
    @POST(value = "circleNotify/create")
    Flowable<BaseModel> circlePublishNotice(@Header("token") String token, @FieldMap Map<String, String> map);


    /*========================= User ========================*/
    //Set as manager
    @FormUrlEncoded
    @POST(value = "businessCircle/setAsManager")
    Flowable<BaseModel> circleGiftOther(@Header("token") String token, @FieldMap Map<String, String> map);

    //Personal home page list
    @FormUrlEncoded
    @POST(value = "lanveroArticle/toUserArticleQuery")
    Flowable<ArticleList> articleSomeoneList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Circle promotion list
    @FormUrlEncoded
    @POST(value = "circleAdvertisement/circleQuery")
    Flowable<AdverList> adverList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Get Promotion Details
    @FormUrlEncoded
    @POST(value = "/circleAdvertisement/getById")
    Flowable<AdverDetail> adverDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    //Update Promotion
    @FormUrlEncoded
    @POST(value = "circleAdvertisement/updateById")
    Flowable<AdverDetail> adverUpdate(@Header("token") String token, @FieldMap Map<String, String > map);

    //Delete Promotion Information
    @FormUrlEncoded
    @POST(value = "circleAdvertisement/deleteById")
    Flowable<BaseModel> adverDelete(@Header("token") String token, @FieldMap Map<String, String > map);

    //Comment on a report
    @FormUrlEncoded
    @POST(value = "user/comment/createReportComment")
    Flowable<CommentResult> commentExplosives(@Header("token") String token, @FieldMap Map<String, String> map);

    //Comment Response List
    @FormUrlEncoded
    @POST(value = "user/reply/query")
    Flowable<CommentReplyList> commentReplyList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Comment Details
    @FormUrlEncoded
    @POST(value = "user/comment/getById")
    Flowable<CommentResult> commentDetail(@Header("token") String token, @FieldMap Map<String, String > map);


    /*============================= User ==================== */

    //See user information, paid with mibi
    @FormUrlEncoded
    @POST(value = "user/coin/seeUserInfoUseByCoin")
    Flowable<BaseModel> seeInfoMibi(@Header("token") String token, @FieldMap Map<String, String> map);

    //Get Video Address
    @FormUrlEncoded
    @POST(value = "/video/getVideoInfoByUrl")
    Flowable<FileVideo> getVideoInfo(@Header("token") String token, @FieldMap Map<String, String> map);

    //The blacklist is removed
    @FormUrlEncoded
    @POST(value = "user/accounts/delBlack")
    Flowable<BaseModel> delBlack(@Header("token") String token, @FieldMap Map<String, String> map);

    //Blacklist
    @FormUrlEncoded
    @POST(value = "/user/accounts/getBlackList")
    Flowable<BlackList> getBlackList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Follow
    @FormUrlEncoded
    @POST(value = "user/accounts/follow")
    Flowable<UserResult> focusUser(@Header("token") String token, @FieldMap Map<String, String> map);

    //Unfollow
    @FormUrlEncoded
    @POST(value = "user/accounts/unFollow")
    Flowable<UserResult> focusCancel(@Header("token") String token, @FieldMap Map<String, String> map);

    //Fans of a user
    @FormUrlEncoded
    @POST(value = "user/accounts/getToFansList")
    Flowable<UserList> someoneFans(@Header("token") String token, @FieldMap Map<String, String> map);

    //Followed by a user
    @FormUrlEncoded
    @POST(value = "user/accounts/getToFriendsList")
    Flowable<UserList> someoneFocus(@Header("token") String token, @FieldMap Map<String, String> map);

    //My profile
    @POST(value = "/user/accounts/myProfile")
    Flowable<Info> myInfo(@Header("token") String token);

    //Likes to me
    @FormUrlEncoded
    @POST(value = "trendsZan/toMyZanQuery")
    Flowable<PriseList> priseList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Not interested
    @FormUrlEncoded
    @POST(value = "notInterested/save")
    Flowable<BaseModel> notIntrested(@Header("token") String token, @FieldMap Map<String, String> map);

    //Real person authentication
    @FormUrlEncoded
    @POST(value = "ALiYunRPMin/auth")
    Flowable<BaseModel> rpMinAli(@Header("token") String token, @FieldMap Map<String, String> map);


    /*============================= Enterprise ==================== */
    @FormUrlEncoded
    @POST(value = "enterpriseInformation/create")
    Flowable<EnterpriseResult> enterpriseAdd(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Delete answers with the same EnterpriseResult model that enterpriseAdd and enterpriseUpdate
     * use. Response handling for the three write operations on enterprise records can therefore
     * share one code path.
     */
    @FormUrlEncoded
    @POST(value = "enterpriseInformation/delete")
    Flowable<EnterpriseResult> enterpriseDel(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Lists the enterprise records under the server's myQuery endpoint. Whatever paging or filter
     * keys the server expects must be present in the map, because Retrofit adds nothing beyond the
     * token header and the given fields.
     */
    @FormUrlEncoded
    @POST(value = "enterpriseInformation/myQuery")
    Flowable<EnterpriseList> enterpriseList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Update answers with EnterpriseResult like the add and delete calls. The map has to identify
     * the record to change along with the new field values, since the path carries no id.
     */
    @FormUrlEncoded
    @POST(value = "enterpriseInformation/updateById")
    Flowable<EnterpriseResult> enterpriseUpdate(@Header("token") String token, @FieldMap Map<String, String> map);


    /*=============================Personal Center ==========================*/
    //Add Video Link
    @FormUrlEncoded
    @POST(value = "/userVideo/save")
    Flowable<BaseModel> videoAdd(@Header("token") String token, @FieldMap Map<String, String > map);

    //My video List
    @FormUrlEncoded
    @POST(value = "/userVideo/query")
    Flowable<MyVideoList> myVideo(@Header("token") String token, @FieldMap Map<String, String > map);

    //My video,delete
    @FormUrlEncoded
    @POST(value = "/userVideo/deleteById")
    Flowable<BaseModel> videoDelete(@Header("token") String token, @FieldMap Map<String, String > map);


    /*============================ Dynamic ================================*/
    //Get Personal Video List
    @FormUrlEncoded
    @POST(value = "trends/toUserVideoQuery")
    Flowable<DynamicMultipleList> someoneVideo(@Header("token") String token, @FieldMap Map<String, String> map);

    //Set a trend on top of the circle
    @FormUrlEncoded
    @POST(value = "trendsAd/setTop")
    Flowable<BaseModel> dynamicSetTopCircle(@Header("token") String token, @FieldMap Map<String, String> map);

    //Circle top trends list
    @FormUrlEncoded
    @POST(value = "trendsAd/circleTopTrendsList")
    Flowable<DynamicCircleTop> dynamicTopListCircle(@Header("token") String token, @FieldMap Map<String, String> map);


    //Publish a trend in circle
    @FormUrlEncoded
    @POST(value = "trends/createInCircle")
    Flowable<DynamicMultipleDetail> pubDynamicInCircle(@Header("token") String token, @FieldMap Map<String, String> map);

    //Publish a trend in inner circle
    @FormUrlEncoded
    @POST(value = "trends/createInInnerCircle")
    Flowable<DynamicMultipleDetail> pubDynamicInnerCircle(@Header("token") String token, @FieldMap Map<String, String> map);

    //Publish a trend outside circle
    @FormUrlEncoded
    @POST(value = "trends/createOutCircle")
    Flowable<DynamicMultipleDetail> pubDynamicOut(@Header("token") String token, @FieldMap Map<String, String> map);

    //Dynamic list of inner circle
    @FormUrlEncoded
    @POST(value = "trends/innerCircleInQuery")
    Flowable<DynamicMultipleList> innerCircleDynamic(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Deletes a trend and answers only with BaseModel. Trend comments and replies are removed
     * through their own endpoints, dynamicCommentDelete and dynamicCommentReplyDelete, not through
     * this call.
     */
    @FormUrlEncoded
    @POST(value = "trends/deleteById")
    Flowable<BaseModel> dynamicDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Fetches one trend by the id field in the map. It returns the same DynamicMultipleDetail
     * model that the publish, update and like calls answer with, so one detail binding handles
     * every trend response.
     */
    @FormUrlEncoded
    @POST(value = "trends/getById")
    Flowable<DynamicMultipleDetail> dynamicDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Update answers with the edited trend as DynamicMultipleDetail. The caller can replace its
     * cached item with the reply rather than re-fetching through dynamicDetail.
     */
    @FormUrlEncoded
    @POST(value = "trends/updateById")
    Flowable<DynamicMultipleDetail> dynamicUpdate(@Header("token") String token, @FieldMap Map<String, String> map);

    //Trends of followed users
    @FormUrlEncoded
    @POST(value = "trends/getMyFriendTrendsQuery")
    Flowable<DynamicMultipleList> dynamicHomeFocus(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * This is one of three home feed queries, alongside dynamicHomeFocus and dynamicHomeSm. All
     * three parse into DynamicMultipleList, so a single list adapter can display whichever feed
     * the caller chose. Only the endpoint path differs between them.
     */
    @FormUrlEncoded
    @POST(value = "trends/getNormalListLim")
    Flowable<DynamicMultipleList> dynamicHomeNormal(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Same shape as dynamicHomeNormal but posts to the getSMaiListLim path. Switching between the
     * two feeds only changes the URL; map contents and response parsing stay the same.
     */
    @FormUrlEncoded
    @POST(value = "trends/getSMaiListLim")
    Flowable<DynamicMultipleList> dynamicHomeSm(@Header("token") String token, @FieldMap Map<String, String> map);

    //My trends
    @FormUrlEncoded
    @POST(value = "trends/myQuery")
    Flowable<DynamicMultipleList> dynamicListMy(@Header("token") String token, @FieldMap Map<String, String> map);

    //Trends of a user
    @FormUrlEncoded
    @POST(value = "trends/toUserTrendsQuery")
    Flowable<DynamicMultipleList> dynamicSomeoneList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Posts to the trend "Zan" change endpoint. It answers with the trend's full
     * DynamicMultipleDetail rather than a bare status, so the caller takes the trend's resulting
     * state from the reply instead of computing it locally.
     */
    @FormUrlEncoded
    @POST(value = "trendsZan/changeTrendsZan")
    Flowable<DynamicMultipleDetail> dynamicPrise(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Returns PriseList, the same model used by priseList, articlePriseList and
     * explosivesPriseList. The list of likers for trends, articles and reports can therefore share
     * one renderer.
     */
    @FormUrlEncoded
    @POST(value = "trendsZan/trendsQuery")
    Flowable<PriseList> dynamicPriseList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Creates a top-level comment on a trend. The result is CommentResult, shared with
     * articleComment and commentExplosives, so comment posting for all three content kinds can
     * reuse one response handler.
     */
    @FormUrlEncoded
    @POST(value = "user/comment/createTrendsComment")
    Flowable<CommentResult> dynamicComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Removes a trend comment and answers with BaseModel only. Replies under a comment have their
     * own delete endpoint, dynamicCommentReplyDelete.
     */
    @FormUrlEncoded
    @POST(value = "user/comment/deleteTrendsCommentById")
    Flowable<BaseModel> dynamicCommentDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Pages through comments on a trend into CommentList. The same model comes back from
     * articleCommentList and explosivesComments, so the comment list view can be shared across
     * content kinds.
     */
    @FormUrlEncoded
    @POST(value = "user/comment/trendsCommentQuery")
    Flowable<CommentList> dynamicCommentList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Deletes a reply under a trend comment, not the comment itself; comments go through
     * dynamicCommentDelete. The answer is only a BaseModel status.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/deleteTrendsReply")
    Flowable<BaseModel> dynamicCommentReplyDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Replies directly to a trend comment. replyDynamicReply instead targets an existing reply.
     * Both answer with ReplyResult, so the caller chooses the method by what is being replied to,
     * and the map must name that target.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/createToTrendsComment")
    Flowable<ReplyResult> replyDynamicComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Replies to an existing reply inside a trend comment thread. It posts to a different path
     * from replyDynamicComment but parses into the same ReplyResult.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/createToTrendsReply")
    Flowable<ReplyResult> replyDynamicReply(@Header("token") String token, @FieldMap Map<String, String> map);


    /*=========================== Forward =============================*/
    //Forward an article
    @FormUrlEncoded
    @POST(value = "trends/createArticleForward")
    Flowable<CommentResult> articleForward(@Header("token") String token, @FieldMap Map<String, String> map);

    //Forward a trend
    @FormUrlEncoded
    @POST(value = "trends/createTrendsForward")
    Flowable<BaseModel> dynamicForword(@Header("token") String token, @FieldMap Map<String, String> map);



    /*=================================System Notice===========================*/
    @FormUrlEncoded
    @POST(value = "indexnotice/getTrNoticeListByType")
    Flowable<SysMsg> getSysMsg(@FieldMap Map<String, String> map);


    /*========================== Advertising ===========================*/
    //Circle Ad
    @FormUrlEncoded
    @POST(value = "circleAdvertisement/selectList")
    Flowable<AdverBannerList> adverBanner(@Header("token") String token, @FieldMap Map<String, String> map);


    //Someone's profile
    @FormUrlEncoded
    @POST(value = "user/accounts/newProfile")
    Flowable<Info> getSomeoneInfo(@Header("token") String token,  @FieldMap Map<String, String> map);


    // The circle advertisement user list
    @FormUrlEncoded
    @POST(value = "circleAdvertisementUser/query")
    Flowable<CustomerList> customers(@Header("token") String token, @FieldMap Map<String, String> map);



    /*========================== Users ========================*/
    @FormUrlEncoded
    @POST(value = "user/getSMaiListLim")
    Flowable<UserList> getPersonList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Posts to the user getBusinessListLim path and parses into UserList, the same model
     * getPersonList uses. The two user lists differ only in their endpoint.
     */
    @FormUrlEncoded
    @POST(value = "user/getBusinessListLim")
    Flowable<UserList> getSrList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Get nickname
    @GET(value = "/user/accounts/getNickname")
    Flowable<StringModel> getNickname();

    //Parse URL
    @FormUrlEncoded
    @POST(value = "url/parsingInfo")
    Flowable<ParseLink> parseLink(@Header("token") String token, @FieldMap Map<String, String> map);

    //Parse WeChat article URL
    @FormUrlEncoded
    @POST(value = "/url/wxArticleParsing")
    Flowable<WeixinArticle> weixinUrlParse(@FieldMap Map<String, String> map);


    /*============================ Poster & Copywriting==================================*/
    //Poster pictures
    @FormUrlEncoded
    @POST(value = "trPoster/query")
    Flowable<CloudPic> cloudPic(@FieldMap Map<String, String> map);

    /**
     * A GET with no token header and no parameters, like getNickname. It cannot be narrowed by any
     * caller-supplied field, and every call requests the same URL.
     */
    @GET(value = "trPoster/selectList")
    Flowable<SmPoster> smPoster();

    //Text Copywriter
    @FormUrlEncoded
    @POST(value = "indexnotice/getTrNoticeQueryByType")
    Flowable<TextGateList> textGate(@FieldMap Map<String, String> map);


    /*======================= Business Circle Service ======================*/
    //Create
    @FormUrlEncoded
    @POST(value = "businessCircle/create")
    Flowable<BaseModel> createCircle(@Header("token") String token, @FieldMap Map<String, String> map);


    //Publish ad
    @FormUrlEncoded
    @POST(value = "circleAdvertisement/save")
    Flowable<BaseModel> pubAD(@Header("token")String token, @FieldMap Map<String, String> map);

    //Verify invite code
    @FormUrlEncoded
    @POST(value = "circleUserReview/checkInviteCode")
    Flowable<BaseModel> joinCodeVerify(@Header("token")String token,  @FieldMap Map<String, String> map);


    /*================ Circle ==============================*/

    //Update circle
    @FormUrlEncoded
    @POST(value = "/businessCircle/updateById")
    Flowable<CircleDetail> resetCircle(@Header("token")String token, @FieldMap Map<String, String> map);

    //Delete members
    @FormUrlEncoded
    @POST(value = "businessCircle/removeCircleUser")
    Flowable<CircleOpreation> circleRemoveMember(@Header("token")String token, @FieldMap Map<String, String> map);

    //Live broadcast
    @FormUrlEncoded
    @POST(value = "liveBroadcast/deleteById")
    Flowable<BaseModel> circleLiveDelete(@Header("token")String token, @FieldMap Map<String, String> map);

    /**
     * Creates a live broadcast entry and answers with BaseModel only. The new entry can be seen
     * afterwards through circleLiveList or circleLiveMyList.
     */
    @FormUrlEncoded
    @POST(value = "liveBroadcast/save")
    Flowable<BaseModel> circleLivePub(@Header("token")String token, @FieldMap Map<String, String> map);

    /**
     * Updates an existing broadcast, whose identifier must be among the map's fields. It answers
     * with BaseModel, so the edited record is not returned.
     */
    @FormUrlEncoded
    @POST(value = "liveBroadcast/updateById")
    Flowable<BaseModel> circleLiveUpdate(@Header("token")String token, @FieldMap Map<String, String> map);

    //Block, Update
    @FormUrlEncoded
    @POST(value = "circleUserBlock/saveOrUpdate")
    Flowable<CircleDetail> channelUpdate(@Header("token")String token, @FieldMap Map<String, String> map);


    /*=============================Agent Goods=====================*/

    //Goods outside the store
    @FormUrlEncoded
    @POST(value = "goods/product/queryOutStore")
    Flowable<com.lanvero.bfqsh.components.improve.shop.model.GoodsList> outShopGoods(@Header("token") String token, @FieldMap Map<String, String> map);

    //Create agent goods
    @FormUrlEncoded
    @POST(value = "goods/product/createAgentProduct")
    Flowable<GoodsDetail> agentGoods(@Header("token") String token, @FieldMap Map<String, String> map);

    //Agent market
    @FormUrlEncoded
    @POST(value = "goods/product/queryAgentMarket")
    Flowable<com.lanvero.bfqsh.components.improve.shop.model.GoodsList> agentMarket(@Header("token") String token, @FieldMap Map<String, String> map);

    //Agent stores
    @FormUrlEncoded
    @POST(value = "goods/product/queryAgentStores")
    Flowable<StoreList> storeList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Agent goods of a store
    @FormUrlEncoded
    @POST(value = "goods/product/queryAgentStore")
    Flowable<com.lanvero.bfqsh.components.improve.shop.model.GoodsList> storeAgentGoods(@Header("token") String token, @FieldMap Map<String, String> map);

    //Cancel agent, delete
    @FormUrlEncoded
    @POST(value = "goods/product/deleteById")
    Flowable<GoodsDetail> cancelAgent(@Header("token") String token, @FieldMap Map<String, String> map);

    //Update distribution money
    @FormUrlEncoded
    @POST(value = "/goods/product/updateDistributionMoneyById")
    Flowable<GoodsDetail> updateGoodsDistributionMoney(@Header("token") String token, @FieldMap Map<String, String> map);


    /*========================= Distribution ==============================*/
    @FormUrlEncoded
    @POST(value = "trDistributionLog/circleQuery")
    Flowable<DistributionList> distributionCircle(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Lists distribution log entries from the myCircleQuery path. It returns the same
     * DistributionList model as the other distribution queries, so one list screen can show any of
     * them.
     */
    @FormUrlEncoded
    @POST(value = "trDistributionLog/myCircleQuery")
    Flowable<DistributionList> distributionCircleList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Same DistributionList shape, from the myProductQuery path. Only the URL separates it from
     * the circle-based query above.
     */
    @FormUrlEncoded
    @POST(value = "trDistributionLog/myProductQuery")
    Flowable<DistributionList> distributionGoodsList(@Header("token") String token, @FieldMap Map<String, String> map);

    @POST(value = "trDistributionLog/getMyTotalDistributionMoney")
    Flowable<DistributionMoney> distributionMoney(@Header("token") String token);

    /**
     * Returns DistributionList from the storeProductQuery path. Its paging and filter keys come
     * entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST(value = "trDistributionLog/storeProductQuery")
    Flowable<DistributionList> distributionStore(@Header("token") String token, @FieldMap Map<String, String> map);


    /*========================= Mibi ==============================*/
    //Mibi List
    @FormUrlEncoded
    @POST(value = "user/coinLog/myQuery")
    Flowable<MibiList> mibiList(@Header("token") String token, @FieldMap Map<String, String> map);


    /*========================= Payment ============================*/
    //Initiate payment

    @FormUrlEncoded
    @POST(value = "accounts/wxpay/prepay")
    Flowable<WeixinPay> weixinPay(@Header("token") String token,  @FieldMap Map<String, String> map);

    /**
     * Counterpart of weixinPay on the Alipay prepay path. It parses into AliPay, and aliPayVerify
     * later checks the outcome, so prepay and verify must be called in that order for one payment.
     */
    @FormUrlEncoded
    @POST(value = "accounts/alipay/prepay")
    Flowable<AliPay> aliPay(@Header("token") String token,  @FieldMap Map<String, String> map);


    /*Payment, method, initiate*/

    @FormUrlEncoded
    @POST(value = "/accounts/myself/payway")
    Flowable<SmPay> smPay(@Header("token") String token, @FieldMap Map<String, String> map);

    //Payment WeChat Verification
    @FormUrlEncoded
    @POST(value = "accounts/wxpay/notify")
    Flowable<PayVerify> weixinVerify(@Header("token") String token, @FieldMap Map<String, String> map);

    //Payment, Ali, Authentication

    @FormUrlEncoded
    @POST(value = "/accounts/alipay/alipayVerification")
    Flowable<PayVerify> aliPayVerify(@Header("token") String token, @FieldMap Map<String, String> map);


    /*=====================  Query by Pay Order No ==================================*/

    @FormUrlEncoded
    @POST(value = "accounts/getOrdersByPayOrderNo")
    Flowable<OrderResult> sn2order(@Header("token") String token,  @FieldMap Map<String, String> map);

    /**
     * Resolves a pay order number, passed in the map, to the article it paid for. The answer is a
     * RewardResult, the same type rewardDynamic returns.
     */
    @FormUrlEncoded
    @POST(value = "accounts/getArticleByPayOrderNo")
    Flowable<RewardResult> rewardArticle(@Header("token") String token,  @FieldMap Map<String, String> map);


    /**
     * Trend counterpart of rewardArticle. It maps a pay order number to the paid trend and parses
     * into the same RewardResult model.
     */
    @FormUrlEncoded
    @POST(value = "accounts/getTrendsByPayOrderNo")
    Flowable<RewardResult> rewardDynamic(@Header("token") String token, @FieldMap Map<String, String> map);


    /**
     * Maps a pay order number to the circle it paid for and answers with CircleDetail. The same
     * model comes back from circleDetail, joinCircleAudit and joinCircleNoAudit.
     */
    @FormUrlEncoded
    @POST(value = "accounts/getCircleByPayOrderNo")
    Flowable<CircleDetail> sn2circle(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Queries withdrawal records and parses into WaterList, the same model getWaterList uses. One
     * list view can therefore show either withdrawals or capital consumption entries.
     */
    @FormUrlEncoded
    @POST(value = "accounts/myself/queryMyWithdrawDeposit")
    Flowable<WaterList> getWaterRecord(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Same WaterList model as getWaterRecord but from the capitalConsumption path. The leading
     * slash makes Retrofit resolve the path from the host root rather than under any path in the
     * base URL.
     */
    @FormUrlEncoded
    @POST(value = "/accounts/myself/capitalConsumption")
    Flowable<WaterList> getWaterList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Circle details
    @FormUrlEncoded
    @POST(value = "businessCircle/getById")
    Flowable<CircleDetail> circleDetail(@Header("token") String token, @FieldMap Map<String, String> map);


    //Trends outside circle
    @FormUrlEncoded
    @POST(value = "trends/circleOutQuery")
    Flowable<DynamicMultipleList> dynamicList(@Header("token") String token, @FieldMap Map<String, String> map);


    /*===================== Article ==============================*/
    //Publish article in circle
    @FormUrlEncoded
    @POST(value = "lanveroArticle/createInCircle")
    Flowable<ArticleDetail> pubArticleIn(@Header("token") String token,  @FieldMap Map<String, String> map);

    //Articles in circle
    @FormUrlEncoded
    @POST(value = "lanveroArticle/circleInQuery")
    Flowable<ArticleList> articleInList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Publish question
    @FormUrlEncoded
    @POST(value = "lanveroArticle/createQuestions")
    Flowable<BaseModel> pubArticleTemp(@Header("token")String token,  @FieldMap Map<String, String> map);

    //Question list
    @FormUrlEncoded
    @POST(value = "lanveroArticle/questionsQuery")
    Flowable<ArticleList> articleTempList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Publish article outside circle
    @FormUrlEncoded
    @POST(value = "lanveroArticle/createOutCircle")
    Flowable<ArticleDetail> pubArticleOut(@Header("token") String token,  @FieldMap Map<String, String> map);

    //Articles outside circle
    @FormUrlEncoded
    @POST(value = "lanveroArticle/circleOutQuery")
    Flowable<ArticleList> articleOutList(@Header("token") String token, @FieldMap Map<String, String> map);

    //My articles
    @FormUrlEncoded
    @POST(value = "lanveroArticle/myArticleQuery")
    Flowable<ArticleList> articleListMy(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Deletes an article and answers with BaseModel only. Article comments and replies have their
     * own delete endpoints below.
     */
    @FormUrlEncoded
    @POST(value = "lanveroArticle/deleteById")
    Flowable<BaseModel> articleDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Fetches one article by the id in the map. It parses into ArticleDetail, the same model the
     * publish and like calls return.
     */
    @FormUrlEncoded
    @POST(value = "lanveroArticle/getById")
    Flowable<ArticleDetail> articleDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Unlike dynamicUpdate, the article update answers only with BaseModel. To show the edited
     * article, the caller must reload it through articleDetail.
     */
    @FormUrlEncoded
    @POST(value = "lanveroArticle/updateById")
    Flowable<BaseModel> articleUpdate(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Posts to the article "Zan" change endpoint and answers with the article's ArticleDetail.
     * This mirrors dynamicPrise for trends.
     */
    @FormUrlEncoded
    @POST(value = "trendsZan/changeArticleZan")
    Flowable<ArticleDetail> articlePrise(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Lists likers of an article as PriseList, matching dynamicPriseList and explosivesPriseList.
     */
    @FormUrlEncoded
    @POST(value = "trendsZan/articleQuery")
    Flowable<PriseList> articlePriseList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Creates a top-level comment on an article and answers with CommentResult, the same model
     * used for trend and report comments.
     */
    @FormUrlEncoded
    @POST(value = "user/comment/createArticleComment")
    Flowable<CommentResult> articleComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Pages article comments into CommentList. The caller's map selects the article and the page.
     */
    @FormUrlEncoded
    @POST(value = "user/comment/articleCommentQuery")
    Flowable<CommentList> articleCommentList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Removes an article comment with only a BaseModel status in reply. Replies are deleted
     * through articleReplyDelete instead.
     */
    @FormUrlEncoded
    @POST(value = "user/comment/deleteArticleCommentById")
    Flowable<BaseModel> articleDeleteComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Deletes a reply within an article comment thread rather than the comment itself.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/deleteArticleReply")
    Flowable<BaseModel> articleReplyDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Replies to an article comment. replyArticleReply replies to an existing reply. Both parse
     * into ReplyResult.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/createToArticleComment")
    Flowable<ReplyResult> replyArticleComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Reply-to-reply variant for articles, mirroring replyDynamicReply and replyExplosivesReply.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/createToArticleReply")
    Flowable<ReplyResult> replyArticleReply(@Header("token") String token, @FieldMap Map<String, String> map);


    /*===================== Report ==============================*/
    @FormUrlEncoded
    @POST(value = "lanveroReport/create")
    Flowable<ExplosiveResult> pubExplosives(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Removes a report and answers with BaseModel only. Report comments and replies are deleted
     * through explosivesCommentDelete and explosivesReplyDelete.
     */
    @FormUrlEncoded
    @POST(value = "lanveroReport/deleteById")
    Flowable<BaseModel> deleteExplosives(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Report update answers only with BaseModel, so the edited record has to be fetched again
     * through explosivesDetail.
     */
    @FormUrlEncoded
    @POST(value = "lanveroReport/updateById")
    Flowable<BaseModel> updateExplosives(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Fetches a single report as ExplosiveResult, the same model pubExplosives and priseExplosives
     * return.
     */
    @FormUrlEncoded
    @POST(value = "lanveroReport/getById")
    Flowable<ExplosiveResult> explosivesDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Pages all reports into ExplosivesList, the same model explosivesMyList uses.
     */
    @FormUrlEncoded
    @POST(value = "lanveroReport/query")
    Flowable<ExplosivesList> explosivesList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Lists the reports under the server's myQuery path in the same ExplosivesList shape as
     * explosivesList.
     */
    @FormUrlEncoded
    @POST(value = "lanveroReport/myQuery")
    Flowable<ExplosivesList> explosivesMyList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Forwarding a report posts to the trends path, like articleForward and dynamicForword. It
     * answers with BaseModel only.
     */
    @FormUrlEncoded
    @POST(value = "trends/createReportForward")
    Flowable<BaseModel> explosivesForward(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Posts to the report "Zan" change endpoint and answers with the report's ExplosiveResult.
     * This mirrors dynamicPrise and articlePrise.
     */
    @FormUrlEncoded
    @POST(value = "trendsZan/changeReportZan")
    Flowable<ExplosiveResult> priseExplosives(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Lists likers of a report as PriseList, shared with the trend and article like lists.
     */
    @FormUrlEncoded
    @POST(value = "trendsZan/reportQuery")
    Flowable<PriseList> explosivesPriseList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Pages comments on a report into CommentList. Report comments are created through
     * commentExplosives, which is declared earlier in the interface.
     */
    @FormUrlEncoded
    @POST(value = "user/comment/reportCommentQuery")
    Flowable<CommentList> explosivesComments(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Deletes a report comment; replies under it use explosivesReplyDelete.
     */
    @FormUrlEncoded
    @POST(value = "user/comment/deleteReportCommentById")
    Flowable<BaseModel> explosivesCommentDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Deletes a reply in a report comment thread and answers with BaseModel only.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/deleteReportReply")
    Flowable<BaseModel> explosivesReplyDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Replies to a report comment and answers with ReplyResult, like the trend and article comment
     * reply calls.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/createToReportComment")
    Flowable<ReplyResult> replyExplosivesComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Reply-to-reply variant for reports. The map must identify the reply being answered.
     */
    @FormUrlEncoded
    @POST(value = "user/reply/createToReportReply")
    Flowable<ReplyResult> replyExplosivesReply(@Header("token") String token, @FieldMap Map<String, String> map);


    /*===============================Inner Circle===============*/

    //Create an inner circle
    @FormUrlEncoded
    @POST("innerCircle/save")
    Flowable<BaseModel> createInnerCircle(@Header("token") String token, @FieldMap Map<String, String> map);

    //Inner Circle Details
    @FormUrlEncoded
    @POST("innerCircle/getById")
    Flowable<InnerCircleDetail> innerCircleDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    //Inner circles of a circle
    @FormUrlEncoded
    @POST("innerCircle/circleQuery")
    Flowable<InnerCircleList> innerCircleList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Update The Circle
    @FormUrlEncoded
    @POST("innerCircle/updateById")
    Flowable<InnerCircleDetail> innerCircleUpdate(@Header("token") String token, @FieldMap Map<String, String> map);

    //Check the join code
    @FormUrlEncoded
    @POST("innerCircleUser/checkJoinCode")
    Flowable<InnerCircleDetail> innerCircleCheckCode(@Header("token") String token, @FieldMap Map<String, String> map);

    //Join the circle
    @FormUrlEncoded
    @POST("innerCircleUser/joinInnerCircle")
    Flowable<InnerCircleDetail> innerCircleJoin(@Header("token") String token, @FieldMap Map<String, String> map);

    //Exit the circle
    @FormUrlEncoded
    @POST("innerCircleUser/quitByInnerCircleId")
    Flowable<InnerCircleDetail> innerCircleQuit(@Header("token") String token, @FieldMap Map<String, String> map);

    //Members of the circle
    @FormUrlEncoded
    @POST("innerCircleUser/innerCircleQuery")
    Flowable<InnerPeopleList> innerCirclePeople(@Header("token") String token, @FieldMap Map<String, String> map);

    //Add members of the circle
    @FormUrlEncoded
    @POST("innerCircleUser/batchAdd")
    Flowable<BaseModel> innerCirclePeopleAdd(@Header("token") String token, @FieldMap Map<String, String> map);


    //Delete the members of the circle
    @FormUrlEncoded
    @POST("innerCircleUser/deleteById")
    Flowable<BaseModel> innerCircleMemberDel(@Header("token") String token, @FieldMap Map<String, String> map);

    //Dissolve the Inner Circle
    @FormUrlEncoded
    @POST("innerCircle/deleteById")
    Flowable<BaseModel> innerCircleDel(@Header("token") String token, @FieldMap Map<String, String> map);


    /*============================== Business Circle ==========================*/
    //Join The Circle (with audit)
    @FormUrlEncoded
    @POST(value = "circleUserReview/create")
    Flowable<CircleDetail> joinCircleAudit(@Header("token") String token, @FieldMap Map<String, String> map);

    //Join Circle (without audit)
    @FormUrlEncoded
    @POST(value = "circleUserReview/joinCircle")
    Flowable<CircleDetail> joinCircleNoAudit(@Header("token") String token, @FieldMap Map<String, String> map);



    /*========================= Activity ==================================*/
    //Created
    @FormUrlEncoded
    @POST("/contactActivity/save")
    Flowable<BaseModel> pubMeeting(@Header("token") String token, @FieldMap Map<String, String> map);


    //Activity details
    @FormUrlEncoded
    @POST("/contactActivity/getById")
    Flowable<MeetingDetail> getMeetingDetail(@Header("token") String token, @FieldMap Map<String, String> map);


    //List of all campaigns
    @FormUrlEncoded
    @POST("/contactActivity/query")
    Flowable<MeetingList> getMeetingAll(@Header("token") String token, @FieldMap Map<String, String> map);

    //Activities of a circle
    @FormUrlEncoded
    @POST("/contactActivity/circleQuery")
    Flowable<MeetingList> getMeetingCircle(@Header("token") String token, @FieldMap Map<String, String> map);


    //Delete activity
    @FormUrlEncoded
    @POST("/contactActivity/deleteById")
    Flowable<BaseModel> deleteMeeting(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Posts to the enable path and answers with the activity's MeetingDetail. The leading slash
     * makes Retrofit resolve it from the host root, ignoring any path segments in the base URL.
     * The same applies to the other activity calls written with a slash.
     */
    @FormUrlEncoded
    @POST("/contactActivity/enable")
    Flowable<MeetingDetail> enableMeeting(@Header("token") String token, @FieldMap Map<String, String> map);

    //Update join record
    @FormUrlEncoded
    @POST("/contactActivityMember/updateById")
    Flowable<BaseModel> updateMeetingJoin(@Header("token") String token, @FieldMap Map<String, String> map);

    //Update activity
    @FormUrlEncoded
    @POST("/contactActivity/updateById")
    Flowable<MeetingDetail> updateMeeting(@Header("token") String token, @FieldMap Map<String, String> map);


    //Activity members
    @FormUrlEncoded
    @POST("/contactActivityMember/activityQuery")
    Flowable<MeetingRecordsList> meetingMembers(@Header("token") String token, @FieldMap Map<String, String> map);

    //Details of team members
    @FormUrlEncoded
    @POST("/contactActivityMember/getById")
    Flowable<MeetingRecordsDetail> meetingMembersDetail(@Header("token") String token, @FieldMap Map<String, String> map);


    //Confirm member sign in
    @FormUrlEncoded
    @POST("contactActivityMember/confirmSingIn")
    Flowable<MeetingRecordsDetail> meetingSign(@Header("token") String token, @FieldMap Map<String, String> map);


    //Join activity
    @FormUrlEncoded
    @POST("/contactActivityMember/save")
    Flowable<BaseModel> joinMeeting(@Header("token") String token, @FieldMap Map<String, String> map);

    //All activities, I have joined
    @FormUrlEncoded
    @POST("/contactActivityMember/myQuery")
    Flowable<MeetingRecordsList> myMeetingRecords(@Header("token") String token, @FieldMap Map<String, String> map);

    //Activity Chat List
    @FormUrlEncoded
    @POST("activitySiteInformation/activityQuery")
    Flowable<ConversationList> meetingChatList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Activity Chat, Send
    @FormUrlEncoded
    @POST("activitySiteInformation/save")
    Flowable<ConversationResult> meetingChatSend(@Header("token") String token, @FieldMap Map<String, String> map);

    //Activity Chat, Delete
    @FormUrlEncoded
    @POST("activitySiteInformation/delete")
    Flowable<BaseModel> meetingChatDel(@Header("token") String token, @FieldMap Map<String, String> map);


    //Activity trends list
    @FormUrlEncoded
    @POST("activityTrends/activityQuery")
    Flowable<MeetingDynamicList> meetingDynamicList(@Header("token") String token, @FieldMap Map<String, String> map);


    //Publish activity trend
    @FormUrlEncoded
    @POST("activityTrends/save")
    Flowable<MeetingDynamicDetail> meetingDynamicPub(@Header("token") String token, @FieldMap Map<String, String> map);

    //Delete activity trend
    @FormUrlEncoded
    @POST("activityTrends/delete")
    Flowable<BaseModel> meetingDynamicDel(@Header("token") String token, @FieldMap Map<String, String> map);


    /*========================= Vote ==================================*/
    @FormUrlEncoded
    @POST("/activityMember/myQuery")
    Flowable<MyVoteList> getMyVoteList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Updates a record through the activityMember updateById path and answers with BaseModel only.
     * The record's identifier has to be among the map's fields.
     */
    @FormUrlEncoded
    @POST("/activityMember/updateById")
    Flowable<BaseModel> voteModifyRegist(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Sends no token header, so the server receives only the form fields. It parses into ToolUrl.
     */
    @FormUrlEncoded
    @POST("/votingActivity/getCircleVoterUrls")
    Flowable<ToolUrl> getToolUrl(@FieldMap Map<String, String> map);

    /**
     * Token-less vote list for a circle. It parses into VoteList, the same model getVoteList uses.
     */
    @FormUrlEncoded
    @POST("/votingActivity/circleQuery")
    Flowable<VoteList> getVoteCircleList(@FieldMap Map<String, String> map);

    /**
     * Token-less vote list from the general query path. It differs from getVoteCircleList only in
     * URL.
     */
    @FormUrlEncoded
    @POST("/votingActivity/query")
    Flowable<VoteList> getVoteList(@FieldMap Map<String, String> map);


    //My reward records
    @FormUrlEncoded
    @POST("user/reward/myRewardQuery")
    Flowable<RewardList> myRewardList(@Header("token")String token, @FieldMap Map<String, String>map);


    //Rewards to me
    @FormUrlEncoded
    @POST("user/reward/toMyRewardQuery")
    Flowable<RewardList> rewardList(@Header("token") String token, @FieldMap Map<String, String> map);


    //Circle members
    @FormUrlEncoded
    @POST("businessCircle/circleUserPageList")
    Flowable<CircleMembers> circleMembers(@Header("token") String token, @FieldMap Map<String, String> map);


    //My live list
    @FormUrlEncoded
    @POST("/liveBroadcast/myQuery")
    Flowable<LiveList> circleLiveMyList(@Header("token") String token, @FieldMap Map<String, String> map);


    //Replies to me
    @FormUrlEncoded
    @POST("user/reply/toMyReplyQuery")
    Flowable<CommentReplyList> msgReplayList(@Header("token") String token, @FieldMap Map<String, String> map);


    //Private Chat List, Current User
    @FormUrlEncoded
    @POST("user/leaveMessage/myQuery")
    Flowable<ConversationList> conversationListMy(@Header("token") String token, @FieldMap Map<String, String> map);


    //Messages with a user
    @FormUrlEncoded
    @POST("user/leaveMessage/myQueryByToUserId")
    Flowable<ConversationList> conversationList(@Header("token") String token, @FieldMap Map<String, String> map);


    //Delete Personal Message
    @FormUrlEncoded
    @POST("user/leaveMessage/deleteById")
    Flowable<BaseModel> deleteMsg(@Header("token") String token, @FieldMap Map<String, String> map);


    //Send message

    @FormUrlEncoded
    @POST("user/leaveMessage/create")
    Flowable<ConversationResult> sendMsg(@Header("token") String token, @FieldMap Map<String, String> map);



    /*============================E-COMMERCE===============================*/

    //Set nickname
    @FormUrlEncoded
    @POST("/user/accounts/setNickname")
    Flowable<UserResult> setNickname(@Header("token") String token, @FieldMap Map<String, String> map);


    //E-commerce Account Details

    @FormUrlEncoded
    @POST("goods/store/getByCircleId")
    Flowable<StoreInfo> shopInfo(@Header("token") String token, @FieldMap Map<String, String> map);

    //Authentication Store, Information

    @FormUrlEncoded
    @POST("goods/storeCert/getByStoreId")
    Flowable<StoreVerifyInfo> shopCertStatus(@Header("token") String token, @FieldMap Map<String, String> map);

    //Authentication Store, Information Filling
    @FormUrlEncoded
    @POST("goods/storeCert/create")
    Flowable<BaseModel> shopCert(@Header("token") String token, @FieldMap Map<String, String> map);

    //E-commerce updates information
    @FormUrlEncoded
    @POST("goods/store/updateById")
    Flowable<StoreInfo> updateShopInfo(@Header("token") String token, @FieldMap Map<String, String> map);

    //Open or close the store
    @FormUrlEncoded
    @POST("goods/store/changeEnabled")
    Flowable<StoreInfo> storeOpen(@Header("token") String token, @FieldMap Map<String, String> map);

    //Store income to user balance
    @FormUrlEncoded
    @POST("goods/store/withdrawalToUserAmount")
    Flowable<BaseModel> money2Sm(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Pages store income detail records into OrderWaterList. The store and paging keys come from
     * the caller's map.
     */
    @FormUrlEncoded
    @POST("goods/storeIncomeDetail/query")
    Flowable<OrderWaterList> storeOrderWaterList(@Header("token") String token, @FieldMap Map<String, String> map);


    //Store goods on sale

    @FormUrlEncoded
    @POST("goods/product/querySalesByStoreId")
    Flowable<com.lanvero.bfqsh.components.improve.shop.model.GoodsList> shopSaleGoods(@Header("token") String token, @FieldMap Map<String, String> map);

    //Store goods not on sale

    @FormUrlEncoded
    @POST("goods/product/querySkuByStoreId")
    Flowable<com.lanvero.bfqsh.components.improve.shop.model.GoodsList> shopUnSaleGoods(@Header("token") String token, @FieldMap Map<String, String> map);

    //Commodity details
    @FormUrlEncoded
    @POST("goods/product/getById")
    Flowable<GoodsDetail> goodsDetailSq(@Header("token") String token, @FieldMap Map<String, String> map);

    //Update goods
    @FormUrlEncoded
    @POST("goods/product/updateById")
    Flowable<GoodsDetail> updateGoods(@Header("token") String token, @FieldMap Map<String, String> map);


    //Recommended goods

    @FormUrlEncoded
    @POST("goods/product/getPageRecommendQuery")
    Flowable<com.lanvero.bfqsh.components.improve.shop.model.GoodsList> goodsRecommend(@Header("token") String token, @FieldMap Map<String, String> map);

    //Product Assessment List

    @FormUrlEncoded
    @POST("goods/productReview/productQuery")
    Flowable<GoodsEvaluateList> goodsEvaluateList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Evaluate goods
    @FormUrlEncoded
    @POST("goods/productReview/create")
    Flowable<BaseModel> evaluateGoods(@Header("token") String token, @FieldMap Map<String, String> map);

    //购物车, 添加
    @FormUrlEncoded
    @POST("goods/cart/add")
    Flowable<BaseModel> addCar(@Header("token") String token, @FieldMap Map<String, String> map);

    //My cart
    @FormUrlEncoded
    @POST("goods/cart/myCart")
    Flowable<CarList> myCar(@Header("token") String token, @FieldMap Map<String, String> map);

    //Cart total money
    @FormUrlEncoded
    @POST("goods/cart/getTotalMoney")
    Flowable<CarAll> carAll(@Header("token") String token, @FieldMap Map<String, String> map);

    //Modify goods number in cart
    @FormUrlEncoded
    @POST("goods/cart/updateCartItemById")
    Flowable<ChildResult> carModifyGoodsNum(@Header("token") String token, @FieldMap Map<String, String> map);



    //Settlement Information
    @FormUrlEncoded

    @POST("goods/cart/checkout")
    Flowable<SettlementInfo> carCheckOut(@Header("token") String token, @FieldMap Map<String, String> map);

    //Settlement information of a single item
    @FormUrlEncoded
    @POST("goods/productOrder/getOneCartItemInfo")
    Flowable<SettlementSingleInfo> settlementInfo(@Header("token") String token, @FieldMap Map<String, String> map);

    //店铺, 选择
    @FormUrlEncoded
    @POST("goods/cart/setChooseByStore")
    Flowable<GroupResult> carChooseShop(@Header("token") String token, @FieldMap Map<String, String> map);

    //Select cart item
    @FormUrlEncoded
    @POST("goods/cart/setChoose")
    Flowable<GroupResult> carChoose(@Header("token") String token, @FieldMap Map<String, String> map);

    //Select all cart items
    @FormUrlEncoded
    @POST("goods/cart/chooseAll")
    Flowable<CarList> carSelectAll(@Header("token") String token, @FieldMap Map<String, String> map);

    //Delete trolley
    @POST("goods/cart/delete")
    Flowable<CarList> carDeleteSelect(@Header("token") String token);

    //Default channels
    @FormUrlEncoded
    @POST("circleInitialBlock/saveOrUpdate")
    Flowable<CircleDetail> setChanelDefault(@Header("token") String token, @FieldMap Map<String, String> map);



    //地址, 默认
    @POST("goods/consignee/getDefault")
    Flowable<AddressDefault> addressDefault(@Header("token") String token);


    //拉黑
    @FormUrlEncoded
    @POST(ApiImprove.SET_BLACK)
    Flowable<BaseModel> setBlack(@Header("token") String token, @FieldMap Map<String, String> map);


    //Platform ads
    @POST("goods/product/getAdList")
    Flowable<AdsList> platformAds(@Header("token") String token);


    /*============================ Orders ===============================*/
    @FormUrlEncoded
    @POST("goods/productOrder/createCartOrder")
    Flowable<OrderInfo> orderCreateCar(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Single-item order creation. orderCreateCar builds an order from the cart instead. Both
     * answer with OrderInfo, which the caller can then carry into the payment calls.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/createOrder")
    Flowable<OrderInfo> orderCreateSingle(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Fetches one order as OrderDetail. The same model is returned by every order state change
     * below, so one binding reflects any of them.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/getById")
    Flowable<OrderDetail> orderDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Lists orders from the myOrders path into OrderList, the same model orderListStore returns.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/myOrders")
    Flowable<OrderList> orderListMy(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Store-side order list with the same OrderList shape as orderListMy. Only the endpoint
     * differs.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/storeOrders")
    Flowable<OrderList> orderListStore(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Posts to setOrderFailed and answers with the changed order as OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/setOrderFailed")
    Flowable<OrderDetail> orderCancelStore(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * User cancellation path; the store-side close uses orderCloseStore. Both return OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/cancelOrder")
    Flowable<OrderDetail> orderCancelUser(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Store-side cancellation through cancelOrderByStore. It answers with the updated OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/cancelOrderByStore")
    Flowable<OrderDetail> orderCloseStore(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Marks an order as delivered and answers with its OrderDetail. Any delivery data the server
     * needs travels in the map.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/deliverProduct")
    Flowable<OrderDetail> deliverProduct(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Marks an order as received and answers with the updated OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/receiveProduct")
    Flowable<OrderDetail> receiveProduct(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Posts to the refundProduct path. The reply is the order's OrderDetail, like the other order
     * state changes.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/refundProduct")
    Flowable<OrderDetail> refoundProduct(@Header("token") String token, @FieldMap Map<String, String> map);



    /*===============Circle Tags=================================*/
    //Tag list

    @FormUrlEncoded
    @POST("circleTag/selectList")
    Flowable<CircleTagList> circleTagList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Update label
    @FormUrlEncoded
    @POST("circleTag/updateById")
    Flowable<CircleTagDetail> circleTagUpdate(@Header("token") String token, @FieldMap Map<String, String> map);

    //Create label
    @FormUrlEncoded
    @POST("circleTag/create")
    Flowable<BaseModel> circleTagAdd(@Header("token") String token, @FieldMap Map<String, String> map);

    //DELETED Label
    @FormUrlEncoded
    @POST("circleTag/deleteById")
    Flowable<BaseModel> circleTagDelete(@Header("token") String token, @FieldMap Map<String, String> map);

    //Set member tag
    @FormUrlEncoded
    @POST("businessCircle/circleUserModifyTag")
    Flowable<CircleOpreation> circleSetTag(@Header("token") String token, @FieldMap Map<String, String> map);


    //Set member vip
    @FormUrlEncoded
    @POST("businessCircle/changeVip")
    Flowable<CircleOpreation> circleSetVip(@Header("token") String token, @FieldMap Map<String, String> map);

    //Exit the circle
    @FormUrlEncoded
    @POST("businessCircle/quitCircle")
    Flowable<BaseModel> circleExit(@Header("token") String token, @FieldMap Map<String, String> map);


    /*===============Set as admin================================*/
    @FormUrlEncoded
    @POST("businessCircle/setAsAdmin")
    Flowable<CircleOpreation> circleSetAdmin(@Header("token") String token, @FieldMap Map<String, String> map);


    /*=============================BLOCK LIST=========================*/
    //Circle blacklist
    @FormUrlEncoded
    @POST("businessCircle/circleUserBlackList")
    Flowable<CircleMembers> circleBlackList(@Header("token") String token, @FieldMap Map<String, String> map);

    //Circle, members, black
    @FormUrlEncoded
    @POST("businessCircle/changeCircleBlackList")
    Flowable<CircleOpreation> circleSetBlack(@Header("token") String token, @FieldMap Map<String, String> map);




    /*=========================== Block Management =========================*/
    //Delete block
    @FormUrlEncoded
    @POST("circleBlock/deleteById")
    Flowable<BaseModel> circleBlockDelete(@Header("token") String token, @FieldMap Map<String, String> map);


    /*=========================== Store Accounting =========================*/
    @FormUrlEncoded
    @POST(ApiImprove.STORE_ACCOUNT)
    Flowable<AccountingList> storeAccounting(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Unsettled-income counterpart of storeAccounting. It parses into the same AccountingList
     * model, so one view can show both settled and unsettled income.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/storeUnsettledIncomeQuery")
    Flowable<AccountingList> storeUnAccounting(@Header("token") String token, @FieldMap Map<String, String> map);


    /**
     * The fully qualified return type names the same BaseModel class that is imported above, so
     * callers handle it like every other BaseModel result.
     */
    @FormUrlEncoded
    @POST("goods/product/createSelfOperatedProduct")
    Flowable<com.lanvero.bfqsh.net.BaseModel> pubGoods(@Header("token") String token, @FieldMap Map<String, String> map);


    // 拉黑
    String SET_BLACK = "user/accounts/setBlack";

    /**
     * Interface fields are implicitly public static final, which makes this a compile-time
     * constant that annotations may use. Changing it changes the endpoint storeAccounting calls.
     * Other code can also read it as ApiImprove.STORE_ACCOUNT.
     */
    String STORE_ACCOUNT = "goods/productOrder/storeSettledIncomeQuery";

}
