/*
 * Presenter that turns each view request into one network call and hands the outcome back to the
 * attached IntfLoginV. Every method builds a Flowable from the login or improve API, composes the
 * framework's API transformer and then its scheduler transformer, and subscribes an ApiSubscriber
 * whose onNext goes to showData and whose onFail goes to showError, both with the same integer
 * tag. The tag is the view's only way to tell responses apart: most methods echo the caller's tag,
 * while six fix it at 0 or 1. Calls that need an account read the user token from AccountManager
 * at the moment the request is built.
 */
package com.lanvero.bfqsh.components.login.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.PersonInfo;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.model.AppInfo;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.RongToken;
import com.lanvero.bfqsh.components.main.modle.InviteFriend;
import com.lanvero.bfqsh.components.main.modle.SmPoster;
import com.lanvero.bfqsh.components.message.model.NoticeAllNumber;
import com.lanvero.bfqsh.components.my.model.SysInviteMsg;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own, so overlapping requests are independent, may finish in any order, and
 * each reports back under its own tag.
 */
public class PLogin extends XPresent<IntfLoginV> {


    /**
     * 一键登录
     */
    public void flashLogin(Map<String, String> params) {
        // Result and error both use the fixed tag 0, so a view that mixes flashLogin with other
        // requests must keep tag 0 for this one. The API transformer is composed first and the
        // scheduler transformer second, and any error that reaches the subscriber ends up in
        // onFail, not in onNext.
        Api.getApiLogin().flashLogin(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    // Receives the stream's error already as a NetError and forwards it unchanged.
                    @Override
                    protected void onFail(NetError e) {
                        // The view can be detached while the request is in flight; then getV() is
                        // null and the result is dropped, with no retry and no queueing.
                        if (getV() != null) {
                            getV().showError(0, e);
                        }
                    }

                    // A Retrofit Flowable emits one response and then completes, so onNext runs at
                    // most once per call.
                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(0, info);
                        }
                    }
                });
    }


    /**
     * 密码登录
     */
    public void login(final int tag, Map<String, String> params) {
        // The caller's tag is echoed on both paths, so a view can run password login next to other
        // requests and route each answer by tag. No token header is sent; only the params map goes
        // out.
        Api.getApiLogin().login(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 验证码登录
     * <p>
     * 免密码登录
     */
    public void codeLogin(final int tag, Map<String, String> params) {
        // Same flow as login but against the code-login endpoint; both hand an Info to showData,
        // so a view that issues both needs different tags to know which one answered.
        Api.getApiLogin().codeLogin(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 发送免密验证码
     */
    public void noPassCode(final int tag, Map<String, String> params) {
        // The result type is BaseModel, so showData receives the generic model, not an Info.
        Api.getApiLogin().noPassCode(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 第三方 登录
     */
    public void otherLogin(final int tag, Map<String, String> params) {
        // The view gets an Info under the caller's tag, the same type bindPhone returns, so the
        // two need distinct tags if one view issues both.
        Api.getApiLogin().otherLogin(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 第三方 绑定 手机号码
     */
    public void bindPhone(final int tag, Map<String, String> params) {
        // Sent with no token header, unlike modifyPhone, which does send the user token.
        Api.getApiLogin().bindPhone(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 获取融云token
     */
    public void getRongToken() {
        // Takes no arguments: the token is read from AccountManager when this line runs, so a call
        // made before a token is stored sends whatever getUserToken returns then. Both paths use
        // the fixed tag 0, the same tag flashLogin uses.
        Api.getApiLogin().getRongToken(AccountManager.getInstance()
                .getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<RongToken>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(0, e);
                        }
                    }

                    @Override
                    public void onNext(RongToken token) {
                        if (getV() != null) {
                            getV().showData(0, token);
                        }
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    public void verify(final int tag, Map<String, String> params) {
        // Caller-chosen tag and a BaseModel result; no token header is sent.
        Api.getApiLogin().verify(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }


    /**
     * 绑定手机号 获取验证码
     */
    public void verifyBind(Map<String, String> params) {
        // Fixed tag 1 on both paths, the same fixed tag verifyRestPhone uses, so a view that
        // routes by tag must not have both in flight at once.
        Api.getApiLogin().verifyBind(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(1, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(1, info);
                        }
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    public void verifyRest(final int tag, Map<String, String> params) {
        // Caller-chosen tag, unlike verifyBind and verifyRestPhone, which fix theirs at 1.
        Api.getApiLogin().verifyRest(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 更换手机号码 获取短信验证码
     */
    public void verifyRestPhone(Map<String, String> params) {
        // Fixed tag 1; no token header is sent here, although modifyPhone sends one.
        Api.getApiLogin().verifyRestPhone(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(1, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(1, info);
                        }
                    }
                });
    }

    /**
     * 注册
     */
    public void register(final int tag, Map<String, String> params) {
        // The result type is BaseModel, unlike the login calls, which return Info.
        Api.getApiLogin().register(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 修改手机号
     */
    public void modifyPhone(Map<String, String> params) {
        // The token is read from AccountManager at call time and sent as the "token" header; the
        // tag is fixed at 0 on both paths, as in modifyPwd.
        Api.getApiLogin().modifyPhone(AccountManager.getInstance()
                .getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(0, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(0, info);
                        }
                    }
                });
    }

    /**
     * 修改密码
     */
    public void modifyPwd(Map<String, String> params) {
        // Same token and tag-0 handling as modifyPhone, so a view that routes by tag should not
        // have both in flight.
        Api.getApiLogin().modifyPwd(AccountManager.getInstance()
                .getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(0, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(0, info);
                        }
                    }
                });
    }

    /**
     * 忘记密码
     */
    public void resetPwd(final int tag, Map<String, String> params) {
        // No token header is sent; only params go out, and the caller's tag comes back unchanged.
        Api.getApiLogin().resetPwd(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 获取个人资料
     */
    public void getPersonInfo(final int tag, Map<String, String> params) {
        // A form POST with no token header, so whatever selects the profile has to be in params;
        // the view receives a PersonInfo.
        Api.getApiLogin().getPersonInfo(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<PersonInfo>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(PersonInfo info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * 查询 邀请开关
     */
    public void checkInvite(final int tag) {
        // Uses safeSubscribe rather than subscribe: RxJava wraps the subscriber so an exception
        // thrown inside onNext, including from showData, cancels the request and is routed to the
        // subscriber's onError instead of propagating. A GET carrying only the token header.
        Api.getApiLogin().checkInvite(AccountManager.getInstance()
                .getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<InviteFriend>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(InviteFriend friend) {
                        if (getV() != null) {
                            getV().showData(tag, friend);
                        }
                    }
                });
    }

    /**
     * 更新当前IP
     */
    public void putIp(final int tag) {
        // Carries nothing but the token header, and uses safeSubscribe like checkInvite.
        Api.getApiLogin()
                .putIp(AccountManager.getInstance()
                        .getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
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

    /**
     * 邀请好友 系统消息
     */
    public void recentInvite(final int tag) {
        // Sends neither a token header nor params; uses safeSubscribe.
        Api.getApiLogin().recentInvite()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<SysInviteMsg>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(SysInviteMsg msg) {
                        if (getV() != null) {
                            getV().showData(tag, msg);
                        }
                    }
                });
    }

    /**
     * 上传 联系人
     */
    public void upContacts(Map<String, String> params, final int tag) {
        // The parameter order is (params, tag), the reverse of the other methods; since the types
        // differ, a swapped call site fails to compile. Declaring onNext before onFail here
        // changes nothing.
        Api.getApiLogin().upContacts(AccountManager.getInstance()
                .getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }
                });

    }

    /**
     * 未读消息标记
     */
    public void msgAllNumber(final int tag) {
        // Builds its own params: a fresh map with one circleId entry set to a fixed literal, so
        // callers cannot choose the circle and pass only the tag.
        Map<String, String> map = new HashMap<>();
        map.put("circleId", "200630pa6k");
        Api.getApiLogin().msgAllNumber(AccountManager.getInstance()
                .getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<NoticeAllNumber>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(NoticeAllNumber number) {
                        if (getV() != null) {
                            getV().showData(tag, number);
                        }
                    }
                });
    }

    /**
     * 创业海报
     */
    public void smPoster(final int tag) {
        // No token and no params; uses safeSubscribe.
        Api.getApiLogin().smPoster()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<SmPoster>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(SmPoster poster) {
                        if (getV() != null) {
                            getV().showData(tag, poster);
                        }
                    }
                });
    }


    /**
     * 圈子详情
     */
    public void circleDetail(final int tag, Map<String, String> params) {
        // Goes through Api.getApiImprove() rather than the login interface, as do the three
        // methods after it; the token is read from AccountManager at call time.
        Api.getApiImprove().circleDetail(AccountManager.getInstance()
                .getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail detail) {
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }

    /**
     * 扫描二维码加圈
     */
    public void joinCircleNoAudit(final int tag, Map<String, String> params) {
        // Answers with a CircleDetail, the same type circleDetail returns, so the view relies on
        // the tag to tell a join result from a detail fetch.
        Api.getApiImprove().joinCircleNoAudit(AccountManager.getInstance()
                .getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 扫描二维码检测
     */
    public void joinCodeVerify(final int tag, Map<String, String> params) {
        // Returns a BaseModel under the caller's tag, with the token sent as a header.
        Api.getApiImprove().joinCodeVerify(AccountManager.getInstance()
                .getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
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

    /**
     * 分享APP
     */
    public void appInfo(final int tag, Map<String, String> params) {
        // The only improve-API call here that uses safeSubscribe; it delivers an AppInfo.
        Api.getApiImprove().appInfo(AccountManager.getInstance()
                .getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<AppInfo>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (getV() != null) {
                            getV().showError(tag, e);
                        }
                    }

                    @Override
                    public void onNext(AppInfo info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }
}
