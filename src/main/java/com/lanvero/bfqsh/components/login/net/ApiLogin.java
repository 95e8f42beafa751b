/*
 * Declares the server endpoints for logins, SMS code requests, registration, password and phone
 * changes, profile, invitations, contact upload, notice counts and posters, which Retrofit turns
 * into HTTP calls. Each method returns a Flowable that emits the parsed response model, and
 * nothing is sent until it is subscribed, which PLogin does after composing the framework
 * transformers. Form POSTs carry their fields in the body from a String map. The account-bound
 * calls also take the current user token as a "token" header rather than as a field. The five
 * login-style calls return Info, while most others return the generic BaseModel or one specific
 * model.
 */
package com.lanvero.bfqsh.components.login.net;

import com.lanvero.bfqsh.components.blend.model.PersonInfo;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.RongToken;
import com.lanvero.bfqsh.components.main.modle.InviteFriend;
import com.lanvero.bfqsh.components.main.modle.SmPoster;
import com.lanvero.bfqsh.components.message.model.NoticeAllNumber;
import com.lanvero.bfqsh.components.my.model.SysInviteMsg;
import com.lanvero.bfqsh.net.BaseModel;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiLogin {

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("/user/accounts/flashLogin")
    Flowable<Info> flashLogin(@FieldMap Map<String, String> params);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("/user/accounts/loginInCircle")
    Flowable<Info> login(@FieldMap Map<String, String> params);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("/user/accounts/codeLoginInCircle")
    Flowable<Info> codeLogin(@FieldMap Map<String, String> params);

    /**
     * 免密验证码
     */
    @FormUrlEncoded
    @POST("msg/sendLoginMsg")
    Flowable<BaseModel> noPassCode(@FieldMap Map<String, String> params);

    /**
     * 第三方登录 tripartitePlatform：第三方平台代号 tripartiteToken：第三方标识
     */
    @FormUrlEncoded
    @POST("/user/accounts/tripartiteLogin")
    Flowable<Info> otherLogin(@FieldMap Map<String, String> params);

    /**
     * 第三方绑定手机号
     */
    @FormUrlEncoded
    @POST("user/accounts/tripartiteBindPhone")
    Flowable<Info> bindPhone(@FieldMap Map<String, String> params);

    /**
     * 获取融云token
     */
    @GET("user/accounts/getUserToken")
    Flowable<RongToken> getRongToken(@Header("token") String token);

    /**
     * 发送验证码
     * pNumber 手机号
     */
    @FormUrlEncoded
    @POST("msg/sendRegisterMsg")
    Flowable<BaseModel> verify(@FieldMap Map<String, String> params);

    /**
     * 第三方绑定 发送短信验证码
     */
    @FormUrlEncoded
    @POST("msg/bindPNumber")
    Flowable<BaseModel> verifyBind(@FieldMap Map<String, String> params);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("/msg/sendResetPwdMsg")
    Flowable<BaseModel> verifyRest(@FieldMap Map<String, String> params);

    /**
     * 更换手机号码获取短信验证码
     */
    @FormUrlEncoded
    @POST("msg/changePNumber")
    Flowable<BaseModel> verifyRestPhone(@FieldMap Map<String, String> params);

    /**
     * 注册
     * <p>
     * pNumber 手机号码
     * codeType 验证码类型 1：登录验证码，2：注册验证码 ，3：修改密码验证码，4：免密码登录验证码，
     * 5：绑定手机号验证码，6：忘记密码验证码，7：更换手机号验证码
     * verificationCode（验证码）
     * password（密码）
     * appType（ios的话传3，android的话传2）
     */
    @FormUrlEncoded
    @POST("/user/accounts/register")
    Flowable<BaseModel> register(@FieldMap Map<String, String> params);

    /**
     * 更换手机号码(第一次需要校验验证码才可以)
     */
    @FormUrlEncoded
    @POST("user/accounts/changePNumber")
    Flowable<BaseModel> modifyPhone(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * 更换密码(验证码及旧密码二选一）
     */
    @FormUrlEncoded
    @POST("user/accounts/changePassword")
    Flowable<BaseModel> modifyPwd(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * 忘记密码
     * <p>
     * pNumber 手机号
     * password 密码
     * verificationCode （验证码）
     */
    @FormUrlEncoded
    @POST("user/accounts/resetPassword")
    Flowable<BaseModel> resetPwd(@FieldMap Map<String, String> params);

    /**
     * 获取个人资料
     */
    @FormUrlEncoded
    @POST("user/accounts/profile")
    Flowable<PersonInfo> getPersonInfo(@FieldMap Map<String, String> params);

    /**
     * 邀请好友
     */
    @GET("invitationSetting/getInvitationSettingByName")
    Flowable<InviteFriend> checkInvite(@Header("token") String token);

    /**
     * 更新ip
     */
    @GET("user/accounts/uploadLastTime")
    Flowable<BaseModel> putIp(@Header("token") String token);

    /**
     * 邀请消息
     */
    @GET("invitation/getInvitationRecently")
    Flowable<SysInviteMsg> recentInvite();

    /**
     * 上传联系人
     */
    @FormUrlEncoded
    @POST("user/accounts/uploadPhoneList")
    Flowable<BaseModel> upContacts(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * 消息标记
     */
    @FormUrlEncoded
    @POST("noticeHelper/getAllCount")
    Flowable<NoticeAllNumber> msgAllNumber(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * 创业海报
     */
    @GET("trPoster/selectList")
    Flowable<SmPoster> smPoster();

}
