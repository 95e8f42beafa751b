/*
 * Declares the Retrofit service for the home feature. Each method maps one server endpoint to an
 * RxJava Flowable of the response model it names, and callers get the implementation from
 * Api.getApiHome() and chain the XApi transformers onto it. Most calls are form-encoded POSTs. In
 * those, the caller's map becomes the request body through @FieldMap, and the login token travels
 * in a header named token. The same pattern covers feeds, post detail, likes, pinning, commenting,
 * following, payment, payment verification and deletion.
 */
package com.lanvero.bfqsh.components.home.net;

import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.home.model.Comments;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.DynamicInfo;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Not every method follows the token-plus-form pattern. getDynamicComments and getSysMsg send no
 * token header. getFinanceMsg is a POST with only the token, and no fields or form encoding.
 * shareNumDynamic is a GET whose map becomes URL query parameters, with no token. Map keys and
 * values are sent as given, so the caller must build the field names the backend expects. A null
 * map makes Retrofit throw when the call is built. The declared model type is what the response
 * body is converted into.
 */
public interface ApiHome {

    /**
     * 动态列表(推荐)
     */
    @FormUrlEncoded
    @POST("moments/momentListLim")
    Flowable<Dynamic> getDynamicList(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 动态列表(关注)
     */
    @FormUrlEncoded
    @POST("moments/friendsMomentListLim")
    Flowable<Dynamic> getFcousDynamicList(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 某个人的动态列表
     */
    @FormUrlEncoded
    @POST("moments/momentListLimByUserId")
    Flowable<Dynamic> getSomeoneDynamicList(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 动态详情
     */
    @FormUrlEncoded
    @POST("moments/momentsInfo")
    Flowable<DynamicInfo> getDynamicInfo(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("moments/momentLike")
    Flowable<BaseModel> dynamicPrise(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 动态置顶
     */
    @FormUrlEncoded
    @POST("moments/stick")
    Flowable<BaseModel> stickDynamic(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 动态评论列表
     */
    @FormUrlEncoded
    @POST("moments/getCommentInfoListLim")
    Flowable<Comments> getDynamicComments(@FieldMap Map<String,String> params);

    /**
     * 动态评论
     */
    @FormUrlEncoded
    @POST("moments/commentSubmit")
    Flowable<BaseModel> dynamicComment(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("user/accounts/like")
    Flowable<BaseModel> focus(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("user/accounts/cancelLike")
    Flowable<BaseModel> cancelFocus(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/prepay")
    Flowable<WeixinPay> weixinPay(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 阿里支付
     */
    @FormUrlEncoded
    @POST("accounts/alipay/prepay")
    Flowable<AliPay> aliPay(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 搜米币支付
     */
    @FormUrlEncoded
    @POST("/accounts/myself/payway")
    Flowable<BaseModel> smPay(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 用户余额
     */
    @POST("accounts/myself/capital")
    Flowable<FinanceMsg> getFinanceMsg(@Header("token") String token);

    /**
     * 支付宝支付结果验证
     */
    @FormUrlEncoded
    @POST("/accounts/alipay/alipayVerification")
    Flowable<PayVerify> aliPayVerify(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 微信支付结果验证
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/notify")
    Flowable<PayVerify> weixinVerify(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST("indexnotice/getTrNoticeListByType")
    Flowable<SysMsg> getSysMsg(@FieldMap Map<String,String> params);

    /**
     * 动态删除
     */
    @FormUrlEncoded
    @POST("moments/del")
    Flowable<BaseModel> deleteDynamic(@Header("token") String token, @FieldMap Map<String,String> params);

    /**
     * 动态分享增加接口
     */
    @GET("moments/forward")
    Flowable<BaseModel> shareNumDynamic(@QueryMap Map<String,String> params);
}
