/*
 * Retrofit service interface that declares the message module's HTTP calls: push token upload,
 * order, comment, helper, focus and count queries, friend and group join replies, profile lookup
 * and circle audit review. Each method returns an RxJava Flowable that emits the parsed response
 * body. Every method except getPersonInfo sends the user token in a token header. Form-encoded
 * methods send the params map as form fields, while msgGoodsCount and msgAllNumber take only the
 * token. Paths have no leading slash, so they resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package com.lanvero.bfqsh.components.message.net;

import com.lanvero.bfqsh.components.blend.model.PersonInfo;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.message.model.ApplyMsg;
import com.lanvero.bfqsh.components.message.model.CircleAuditMsg;
import com.lanvero.bfqsh.components.message.model.CircleAuditOperation;
import com.lanvero.bfqsh.components.message.model.MsgFocus;
import com.lanvero.bfqsh.components.message.model.MsgGoodsResult;
import com.lanvero.bfqsh.components.message.model.MsgOrderList;
import com.lanvero.bfqsh.components.message.model.NoticeAllNumber;
import com.lanvero.bfqsh.components.message.model.NoticeHelper;
import com.lanvero.bfqsh.net.BaseModel;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Each Flowable is cold: nothing is sent until something subscribes, and every new subscription
 * sends the request again. A null token leaves the token header out rather than sending an empty
 * one.
 */
public interface ApiMessage {//推送
    /**
     * Retrofit rejects a form-encoded method that has no field parameter. A null params map, or a
     * null key or value inside it, throws IllegalArgumentException when the call is built, and
     * each remaining entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("youMengUPush/uploadDeviceToken")
    Flowable<BaseModel> umengPushToken(@Header("token") String token, @FieldMap Map<String, String> params);

    //我的-商圈
    @FormUrlEncoded
    @POST("orderLog/myQuery")
    Flowable<MsgOrderList> msgGoodsMy(@Header("token") String token, @FieldMap Map<String, String> params);

    //我的-店铺
    @FormUrlEncoded
    @POST("orderLog/storeQuery")
    Flowable<MsgOrderList> msgGoodsStore(@Header("token") String token, @FieldMap Map<String, String> params);

    //消息统计
    @POST("orderLog/getCount")
    Flowable<MsgGoodsResult> msgGoodsCount(@Header("token") String token);

    //我的 评论
    @FormUrlEncoded
    @POST("user/comment/toMyCommentQuery")
    Flowable<CommentList> msgCommentList(@Header("token") String token, @FieldMap Map<String, String> params);

    //助手
    @FormUrlEncoded
    @POST("noticeHelper/query")
    Flowable<NoticeHelper> msgHelper(@Header("token") String token, @FieldMap Map<String, String> params);

    //消息总条数统计
    @GET("noticeHelper/getAllCount")
    Flowable<NoticeAllNumber> msgAllNumber(@Header("token") String token);

    //关注列表
    @FormUrlEncoded
    @POST("userLikeLog/toMyQuery")
    Flowable<MsgFocus> msgFocusList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * 好友相关
     */
    //请求列表
    @FormUrlEncoded
    @POST("msg/friendship/all")
    Flowable<ApplyMsg> getApplyMsgList(@Header("token") String token, @FieldMap Map<String, String> params);

    //同意申请
    @FormUrlEncoded
    @POST("msg/friendship/agree")
    Flowable<BaseModel> agreeFriend(@Header("token") String token, @FieldMap Map<String, String> params);

    //拒绝申请
    @FormUrlEncoded
    @POST("msg/friendship/refuse")
    Flowable<BaseModel> rejectFriend(@Header("token") String token, @FieldMap Map<String, String> params);

    //群中申请加入请求
    //同意申请
    @FormUrlEncoded
    @POST("msg/tissueship/agree")
    Flowable<BaseModel> agreeAsso(@Header("token") String token, @FieldMap Map<String, String> params);

    //拒绝申请
    @FormUrlEncoded
    @POST("msg/tissueship/refuse")
    Flowable<BaseModel> rejectAsso(@Header("token") String token, @FieldMap Map<String, String> params);
    //查看个人

    @FormUrlEncoded
    @POST("user/accounts/profile")
    Flowable<PersonInfo> getPersonInfo(@FieldMap Map<String, String> params);


    //商圈审核-我的提交
    @FormUrlEncoded
    @POST("circleUserReview/myPageList")
    Flowable<CircleAuditMsg> circleAuditMsgMy(@Header("token") String token, @FieldMap Map<String, String> params);

    //商圈审核-进群申请
    @FormUrlEncoded
    @POST("circleUserReview/circlePageList")
    Flowable<CircleAuditMsg> circleAuditMsg(@Header("token") String token, @FieldMap Map<String, String> params);

    //商圈审核-同意
    @FormUrlEncoded
    @POST("circleUserReview/updatePass")
    Flowable<CircleAuditOperation> circleAuditAgree(@Header("token") String token, @FieldMap Map<String, String> params);

    //商圈审核-不同意
    @FormUrlEncoded
    @POST("circleUserReview/updateNotPass")
    Flowable<CircleAuditOperation> circleAuditDisagree(@Header("token") String token, @FieldMap Map<String, String> params);
}
