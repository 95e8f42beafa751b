/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, one method per server path.
 * Callers put request parameters into a string map. On the form-encoded POST methods, @FieldMap
 * sends that map as the request body. On the GET methods, @QueryMap appends it to the URL, and
 * some GET methods take no parameters. Methods that act for the signed-in user also take a value
 * that is sent as the "token" request header. Each method returns an RxJava Flowable that emits
 * the response decoded into the named model type, and with Retrofit's RxJava adapter the request
 * is only sent once something subscribes.
 */
package com.lanvero.bfqsh.components.blend.net;

import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.blend.model.ActiveDetail;
import com.lanvero.bfqsh.components.blend.model.AdviceComment;
import com.lanvero.bfqsh.components.blend.model.AdviceDetail;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Answer;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.blend.model.AskDetail;
import com.lanvero.bfqsh.components.blend.model.AskLaw;
import com.lanvero.bfqsh.components.blend.model.AssoPerson;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.blend.model.CommerceMsg;
import com.lanvero.bfqsh.components.blend.model.CommercePeopleList;
import com.lanvero.bfqsh.components.blend.model.Goods;
import com.lanvero.bfqsh.components.blend.model.GoodsDetail;
import com.lanvero.bfqsh.components.blend.model.LabelList;
import com.lanvero.bfqsh.components.blend.model.Love;
import com.lanvero.bfqsh.components.blend.model.Noti;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.Person;
import com.lanvero.bfqsh.components.blend.model.PersonFilter;
import com.lanvero.bfqsh.components.blend.model.PersonInfo;
import com.lanvero.bfqsh.components.blend.model.PrivateBean;
import com.lanvero.bfqsh.components.blend.model.PrivateGroup;
import com.lanvero.bfqsh.components.blend.model.PubNum;
import com.lanvero.bfqsh.components.blend.model.ReplayAskDel;
import com.lanvero.bfqsh.components.blend.model.SeeCount;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.SomeoneLove;
import com.lanvero.bfqsh.components.blend.model.SpecialArticle;
import com.lanvero.bfqsh.components.blend.model.SpecialArticleDetail;
import com.lanvero.bfqsh.components.blend.model.TissuesLabel;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.model.ZcouDetail;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.blend.model.ZhaoCatagory;
import com.lanvero.bfqsh.components.home.model.ArticleComments;
import com.lanvero.bfqsh.components.home.model.ArticleDetail;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.SpecialArticleComments;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.model.UserList;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.main.modle.AskType;
import com.lanvero.bfqsh.components.main.modle.GoodsType;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.components.my.model.Friends;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.SkillCategory;
import com.lanvero.bfqsh.net.BaseModel;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiBlend
{
    /**
     *获取资讯列表
     *
     * */
    @FormUrlEncoded
    @POST("news/list")
    Flowable<Article> getRevealList(@FieldMap Map<String, String> map);

    /**
     *获取资讯推荐列表
     *
     * */
    @FormUrlEncoded
    @POST("/news/recommend/recommendList")
    Flowable<Article> getRevealPush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *评论资讯
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("avenues/comment")
    Flowable<BaseModel> articleComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *文章点赞
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("avenues/praise")
    Flowable<BaseModel> articlePraise(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *首页动态点赞
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("moments/momentLike")
    Flowable<BaseModel> dynamicPrise(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *签约卡常见问题列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("advice/common/list")
    Flowable<AdviceComment> adviceComment(@FieldMap Map<String, String> map);

    /**
     *问询详情
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/advice/detail")
    Flowable<AdviceDetail> adviceDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *个人信息
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/accounts/profile")
    Flowable<PersonInfo> getPersonInfo(@Header("token") String token, @FieldMap Map<String, String> map);


    /**
     *购买
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("goods/purchase")
    Flowable<BaseModel> buy(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *订单--订阅号
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/accounts/myself/payway")
    Flowable<SmPay> smPay(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *购买--支付宝
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("accounts/alipay/prepay")
    Flowable<AliPay> aliPay(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *购买--支付宝--验签
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/accounts/alipay/alipayVerification")
    Flowable<PayVerify> aliPayVerify(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *购买--微信
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("accounts/wxpay/prepay")
    Flowable<WeixinPay> weixinPay(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *购买--微信--验签
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("accounts/wxpay/notify")
    Flowable<PayVerify> weixinVerify(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *关注
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/accounts/like")
    Flowable<BaseModel> focus(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *取消关注
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/accounts/cancelLike")
    Flowable<BaseModel> cancelFocus(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *查询个人资料信息及被查看信息条数
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/accounts/getInformationBySeeNum")
    Flowable<SeeCount> seeCount(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *计数接口
     *
     * GET
     * */
    @GET("user/accounts/getAllCounts")
    Flowable<PubNum> pubNum(@QueryMap Map<String, String> map);

    /**
     *获取类型接口
     *
     * GET
     * */
    @GET("consultation/consultationTypeList")
    Flowable<AskType> getAskType();


    /**
     *获取资询列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("consultation/list")
    Flowable<Ask> getAskList(@FieldMap Map<String, String> map);

    /**
     *获取资询推荐列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/consultation/recommend/recommendList")
    Flowable<Ask> getAskPush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取资询详情
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("consultation/detail")
    Flowable<AskDetail> getAskDeatil(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取资询回复列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("consultation/answerList")
    Flowable<Answer> getAskAnswerList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取资询回复详情
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("consultation/answerDetail")
    Flowable<ReplayAskDel> getReplayAskDel(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *赞同接口
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("advice/answer/like")
    Flowable<BaseModel> asPrise(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *采纳接口
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("consultation/AdoptAnswer")
    Flowable<BaseModel> agreeAsk(@Header("token") String token, @FieldMap Map<String, String> map);


    /**
     *获取动态列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("moments/momentSYouListLim")
    Flowable<Dynamic> getOtherDynamicList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *商户信息
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/tissues/detail")
    Flowable<CommerceMsg> getAssociationMsg(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取商户列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/tissues/list")
    Flowable<Association> getAssociationList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取商户列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/tissues/list")
    Flowable<Association> getAssociationList(@FieldMap Map<String, String> map);

    /**
     *获取商户推荐列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/tissues/recommend/recommendList")
    Flowable<Association> getAssociationPush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取商户通知
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueNotices/list")
    Flowable<Noti> getAssoNotiList(@FieldMap Map<String, String> map);

    /**
     *获取商户成员信息
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues/tissuePersonList")
    Flowable<AssoPerson> getAssoPersonList(@FieldMap Map<String, String> map);

    /**
     *获取商户动态
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues_moments/tissue/list")
    Flowable<Dynamic> getAssoDynamicList(@FieldMap Map<String, String> map);

    /**
     *获取商户私有组动态
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues_moments/group/list")
    Flowable<Dynamic> getAssoPrivateDynamicList(@FieldMap Map<String, String> map);

    /**
     *获取商户成员
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues/personList")
    Flowable<CommercePeopleList> getMenber(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *为商户发送加人申请
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("msg/tissueship/prePay")
    Flowable<BaseModel> sendJoinMsg(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *邀请加入商户
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("prePay/addInvite")
    Flowable<BaseModel> invite(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *加入商户
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues/joinTissue")
    Flowable<BaseModel> joinAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *退出商户
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues/exitTissue")
    Flowable<BaseModel> exitAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *移除商户成员
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues/removeTissue")
    Flowable<BaseModel> removeAssoMember(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *退出商户
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues/assignMent")
    Flowable<BaseModel> goodbyeAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取标签
     *
     * GET
     * */
    @GET("tissues/label")
    Flowable<TissuesLabel> getTissuesLabel();

    /**
     *为商户打标签
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissues/setLabel")
    Flowable<BaseModel> setTag(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *创建通知
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueNotices/post")
    Flowable<BaseModel> postNoti(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *删除通知
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueNotices/del")
    Flowable<BaseModel> deleteNoti(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *资讯转发
     *
     * GET
     * */
    @GET("news/forward")
    Flowable<BaseModel> shareNewsDynamic(@QueryMap Map<String, String> map);

    /**
     *获取订单收入与支出信息
     *
     * POST
     * */
    @POST("accounts/myself/capital")
    Flowable<FinanceMsg> getFinanceMsg(@Header("token") String token);

    /**
     *获取大家关注
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("indexnotice/getTrNoticeListByType")
    Flowable<SysMsg> getSysMsg(@FieldMap Map<String, String> map);

    /**
     *获取医生列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/doctor/list")
    Flowable<Person> getDoctorList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取商家列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/getBusinessListLim")
    Flowable<Person> getSrList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取律师列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/user/lawyer/list")
    Flowable<Person> getLawyerList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取大家列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/getSMaiListLim")
    Flowable<Person> getPersonList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取大家列表筛选条件
     *
     * GET
     * */
    @GET("user/getSMaiSelection")
    Flowable<PersonFilter> getPersonFilter();

    /**
     *获取私有组列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueGroup/list")
    Flowable<PrivateGroup> getPrivateGroupList(@FieldMap Map<String, String> map);

    /**
     *获取私有组成员列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueGroup/personList")
    Flowable<AssoPerson> getPrivateMemberList(@FieldMap Map<String, String> map);

    /**
     *添加私有组
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueGroup/add")
    Flowable<BaseModel> addPrivateGroup(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *修改私有组信息
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueGroup/update")
    Flowable<BaseModel> modifyPrivateGroup(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *查询私有组信息
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueGroup/detail")
    Flowable<PrivateBean> queryPrivate(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *加入私有组
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/tissueGroup/joinGroup")
    Flowable<BaseModel> joinPrivate(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *移除私有组成员
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueGroup/removePerson")
    Flowable<BaseModel> removePrivatePerson(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *删除群组
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("tissueGroup/del")
    Flowable<BaseModel> deletePrivateGroup(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *发送添加好友
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("msg/friendship/prePay")
    Flowable<BaseModel> sendAddFriend(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取爱心集列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("fund/list")
    Flowable<ZcouList> getZcouList(@FieldMap Map<String, String> map);

    /**
     *获取爱心集推荐列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/fund/recommend/recommendList")
    Flowable<ZcouList> getZcouPush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *爱心集详情
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("fund/detail")
    Flowable<ZcouDetail> getZcouDetail(@FieldMap Map<String, String> map);

    /**
     *应援接口
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("fund/support")
    Flowable<BaseModel> zcouBuy(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *单列 律师
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/bleachery/lawyer/list")
    Flowable<SpecialArticle> bleachery(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *单列 医生
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("bleachery/doctor/list")
    Flowable<SpecialArticle> bleacheryDoctor(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 美丽说阅读
     *
     * GET
     * */
    @GET("bleachery/forward")
    Flowable<BaseModel> shareSpa(@QueryMap Map<String, String> map);


    /**
     *获取动态列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("avenues/list")
    Flowable<Article> getArticleList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取精选列表推荐列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/avenues/recommend/recommendList")
    Flowable<Article> getArticlePush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取活动列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("activity/getActivityListLim")
    Flowable<Active> getActiveList(@FieldMap Map<String, String> map);

    /**
     *获取活动推荐列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/activity/recommend/activityListLim")
    Flowable<Active> getActivePush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取商品列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("goods/getGoodsListLim")
    Flowable<Goods> getGoodsList(@FieldMap Map<String, String> map);

    /**
     *获取商品推荐列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/goods/recommend/goodsListLim")
    Flowable<Goods> getGoodsPush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 获取用户没技能单列
     *
     * GET
     * */
    @GET("user/label/list/skillAndNotSkill")
    Flowable<LabelList> getLabelList();

    /**
     *获取医生 律师 分类
     *
     * GET
     * */
    @GET("/doctor/category/list")
    Flowable<SkillCategory> getDoctorCategory();
    /**
     * Has the same shape as getDoctorCategory: a GET with no parameters and no token, decoded into
     * SkillCategory, so callers can treat doctor and lawyer categories the same way. The leading
     * "/" means the request goes to the host root, not under any path in the base URL.
     */
    @GET("/lawyer/category/list")
    Flowable<SkillCategory> getLawyerCategory();

    /**
     *获取详情
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("avenues/detail")
    Flowable<ArticleDetail> getArticleDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取单列 评论列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("bleachery/commentList")
    Flowable<SpecialArticleComments> getBleacheryCommentList(@FieldMap Map<String, String> map);

    /**
     *获取单列 详情
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("bleachery/detail")
    Flowable<SpecialArticleDetail> getBleacheryDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取商品详情
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("goods/getGoodsInfo")
    Flowable<GoodsDetail> getGoodsDetail(@FieldMap Map<String, String> map);

    /**
     *获取评论列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/avenues/commentList")
    Flowable<ArticleComments> getArticleCommentList(@FieldMap Map<String, String> map);
    /**
     *获取资讯的评论
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/news/commentList")
    Flowable<ArticleComments> getRevealCommentList(@FieldMap Map<String, String> map);
    /**
     *获取文章的评论
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/article/commentList")
    Flowable<ArticleComments> getZhaoCommentList(@FieldMap Map<String, String> map);
    /**
     *获取文章列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/article/list")
    Flowable<Article> getZhaoList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *获取文章分类
     *
     * GET
     * */
    @GET("articleTypeList")
    Flowable<ZhaoCatagory> getZhaoCatagory();

    /**
     *获取商品
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("goods/getGoodsCategoryListLim")
    Flowable<GoodsType> goodsType(@FieldMap Map<String, String> map);
    /**
     *获取商品
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("goods/getGoodsListLimByUserId")
    Flowable<Goods> getSomeGoodsList(@Header("token") String token, @FieldMap Map<String, String> map);


    /**
     *提问题接口
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/advice/legal/post")
    Flowable<BaseModel> postLegal(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *律师问题列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/advice/legal/list")
    Flowable<AskLaw> askLawList(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *去查看回复
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("advice/legal/reply")
    Flowable<BaseModel> replayLegal(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *美丽馆评论
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/bleachery/comment")
    Flowable<BaseModel> bleaComment(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *点赞
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("bleachery/praise")
    Flowable<BaseModel> spPrise(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     *活动报名
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("activity/signUp")
    Flowable<BaseModel> activeEnroll(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *获取活动详情
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("activity/getActivityDetail")
    Flowable<ActiveDetail> getActiveDetail(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *获取地址
     *
     * GET
     * */
    @GET("/user/region/list")
    Flowable<Region> getRegion();
    /**
     *筛选 匹配
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/mate/getMateSelectionByUserId")
    Flowable<Mate> getMate(@FieldMap Map<String, String> map);
    /**
     *好友关注列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/accounts/getOtherFriendsList")
    Flowable<Friends> someoneFocus(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *好友粉丝列表
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/accounts/getOtherFansList")
    Flowable<Friends> someoneFans(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *对方个人资料
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/accounts/profile")
    Flowable<Info> getSomeoneInfo(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *拉黑
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/user/accounts/pullBlack")
    Flowable<BaseModel> byebye(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *对方匹配
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("user/getSLianListLim")
    Flowable<Love> getLoveList(@FieldMap Map<String, String> map);

    /**
     *对方匹配
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("mate/getMateSelectionByUserId")
    Flowable<SomeoneLove> someoneLove(@FieldMap Map<String, String> map);
    /**
     *提问问题医生
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("advice/doctor/list")
    Flowable<AskLaw> askDoctorList(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *提问答案医生
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("advice/doctor/post")
    Flowable<BaseModel> postDoctor(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *回复医生
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/advice/doctor/reply")
    Flowable<BaseModel> replayDoctor(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *我的问询医生
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("/advice/my/doctor/list")
    Flowable<AskLaw> myAskDoctorList(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *我的问询律师
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("advice/my/legal/list")
    Flowable<AskLaw> myAskLawList(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     *邀请加入私有组
     *
     * POST
     * */
    @FormUrlEncoded
    @POST("msg/tissueGroupShip/prePay")
    Flowable<BaseModel> privateInvite(@Header("token") String token, @FieldMap Map<String, String> map);

}
