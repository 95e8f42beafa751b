/*
 * Presenter that runs the home screen's network requests and reports each outcome to an IntfHomeV
 * view. Every public method follows the same path. It calls the matching endpoint, passing
 * AccountManager's token where the endpoint takes one. It then composes XApi's API transformer and
 * then its scheduler, and subscribes with an ApiSubscriber. Success goes to showData and failure
 * to showError, both tagged with the caller's int type, so one view can tell apart several
 * requests in flight at once. The Context given at construction serves only the login checks in
 * the like, comment, follow and unfollow calls.
 */
package com.lanvero.bfqsh.components.home.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.home.model.Comments;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.DynamicInfo;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.Map;

/**
 * Two parameter orders exist. The methods up to cancelFocus take (type, map), while weixinPay
 * onward take (map, type), and getFinanceMsg takes only type. Check the order when adding or
 * calling a method.
 */
public class PHome extends XPresent<IntfHomeV> {
    /**
     * Read only by AccountManager.isLogin in the four guarded calls; no other method uses it.
     */
    private Context context;

    /**
     * The passed Context is kept for the presenter's whole life because later login checks need
     * it.
     */
    public PHome(Context content){
        this.context = content;
    }

    /**
     * 动态列表(推荐)
     */
    public void getDynamicList(final int type, Map<String,String> map){
        // Fetches the recommended feed page described by map, with the current token as the
        // header. The parsed Dynamic arrives in showData under the caller's type, or a failure
        // arrives in showError under the same type.
        Api.getApiHome().getDynamicList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    // Passes the NetError through unchanged, keyed by the same type a success
                    // would use.
                    @Override
                    protected void onFail(NetError error) {
                        // getV() is read when the reply arrives, not when the request starts. If
                        // no view is attached at that moment, the error is dropped and reported
                        // nowhere else.
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }

                    @Override
                    public void onNext(Dynamic dynamic) {
                        // The type is echoed back so a view running several feed requests can
                        // route each Dynamic. For example, with 1 for recommended and 2 for
                        // followed, a reply tagged 2 goes to the followed list.
                        if(getV() != null){
                            getV().showData(type,dynamic);
                        }
                    }
                });
    }

    /**
     * 动态列表(关注)
     */
    public void getFcousDynamicList(final int type, Map<String,String> map){
        // Same flow as getDynamicList against the followed-users feed. Both deliver a Dynamic, so
        // the type value is the only thing telling the view which feed a result belongs to.
        Api.getApiHome().getFcousDynamicList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }

                    @Override
                    public void onNext(Dynamic dynamic) {
                        if(getV() != null){
                            getV().showData(type,dynamic);
                        }
                    }
                });
    }

    /**
     * 某个人的动态列表
     */
    public void getSomeoneDynamicList(final int type, Map<String,String> map){
        // Same flow for one user's feed. Which user is chosen lies entirely in the map the caller
        // builds, and this method adds nothing to it.
        Api.getApiHome().getSomeoneDynamicList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }

                    @Override
                    public void onNext(Dynamic dynamic) {
                        if(getV() != null){
                            getV().showData(type,dynamic);
                        }
                    }
                });
    }

    /**
     * 动态详情
     */
    public void getDynamicInfo(final int type, Map<String,String> map){
        // Loads one post's detail. The result is a DynamicInfo rather than a Dynamic, so a view
        // sharing one showData for both must check the type tag before casting.
        Api.getApiHome().getDynamicInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicInfo>getApiTransformer())
                .compose(XApi.<DynamicInfo>getScheduler())
                .subscribe(new ApiSubscriber<DynamicInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }

                    @Override
                    public void onNext(DynamicInfo dynamicInfo) {
                        if(getV() != null){
                            getV().showData(type,dynamicInfo);
                        }
                    }
                });
    }

    /**
     * 动态点赞
     */
    public void dynamicPrise(final int type, Map<String,String> map){
        // Returns at once when the user is not logged in. No request is sent, and neither showData
        // nor showError is called, so the presenter gives the caller no signal for this case.
        if(!AccountManager.getInstance().isLogin(context))return;
        // Once logged in, the like is sent with the token, and the reply is a plain BaseModel. The
        // onNext and onFail bodies appear in the opposite order to the list methods, which has no
        // effect on which one runs.
        Api.getApiHome().dynamicPrise(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 动态置顶
     */
    public void stickDynamic(final int type, Map<String,String> map){
        // Pins a post with no login check first, unlike the like call. The request goes out with
        // whatever getUserToken returns, and the outcome still arrives through showData or
        // showError.
        Api.getApiHome().stickDynamic(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 动态评论列表
     */
    public void getDynamicComments(final int type, Map<String,String> map){
        // No token is passed and getUserToken is never called here; only the map reaches the
        // server.
        Api.getApiHome().getDynamicComments(map)
                .compose(XApi.<Comments>getApiTransformer())
                .compose(XApi.<Comments>getScheduler())
                .subscribe(new ApiSubscriber<Comments>() {
                    @Override
                    public void onNext(Comments comments) {
                        if(getV() != null){
                            getV().showData(type,comments);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 动态评论
     */
    public void dynamicComment(final int type, Map<String,String> map){
        // As with the like call, a logged-out user makes this return before anything is sent. A
        // view that needs feedback must handle that case itself, since no callback follows.
        if(!AccountManager.getInstance().isLogin(context))return;
        Api.getApiHome().dynamicComment(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 关注
     */
    public void focus(final int type, Map<String,String> map){
        // Follow and unfollow share the same guard and flow. The map decides whom to follow, and
        // type lets a view issuing both tell the two replies apart.
        if(!AccountManager.getInstance().isLogin(context))return;
        Api.getApiHome().focus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 取消关注
     */
    public void cancelFocus(final int type, Map<String,String> map){
        // Same guard as focus, so a logged-out call returns with no request and no callback.
        if(!AccountManager.getInstance().isLogin(context))return;
        Api.getApiHome().cancelFocus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    public void weixinPay(Map<String,String> map, final int type){
        // Requests a WeChat prepay order and hands the parsed WeixinPay to showData. Unlike the
        // like and follow calls, no login check comes first.
        Api.getApiHome().weixinPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }

                    @Override
                    public void onNext(WeixinPay weixinPay) {
                        if(getV() != null){
                            getV().showData(type,weixinPay);
                        }
                    }
                });
    }

    /**
     * 阿里支付
     */
    public void aliPay(Map<String,String> map, final int type){
        // Alipay counterpart of weixinPay with the same flow. The result type is AliPay, so a view
        // handling both must branch on type before casting.
        Api.getApiHome().aliPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AliPay>getApiTransformer())
                .compose(XApi.<AliPay>getScheduler())
                .subscribe(new ApiSubscriber<AliPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }

                    @Override
                    public void onNext(AliPay aliPay) {
                        if(getV() != null){
                            getV().showData(type,aliPay);
                        }
                    }
                });
    }

    /**
     * 用户余额
     */
    public void getFinanceMsg(final int type){
        // Fetches the balance with only the token and no map, which is why type is the sole
        // parameter.
        Api.getApiHome().getFinanceMsg(AccountManager.getInstance().getUserToken())
                .compose(XApi.<FinanceMsg>getApiTransformer())
                .compose(XApi.<FinanceMsg>getScheduler())
                .subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }

                    @Override
                    public void onNext(FinanceMsg financeMsg) {
                        if(getV() != null){
                            getV().showData(type,financeMsg);
                        }
                    }
                });
    }

    /**
     * 搜米币支付
     */
    public void smPay(Map<String,String> map, final int type){
        // Pays with the in-app currency. Unlike weixinPay and aliPay, no prepay model comes back;
        // the reply is a plain BaseModel delivered under the caller's type.
        Api.getApiHome().smPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 支付宝支付结果验证
     */
    public void aliPayVerify(Map<String,String> map, final int type){
        // Asks the server to confirm an Alipay result from whatever fields the caller supplies in
        // map, and sends the PayVerify answer to showData.
        Api.getApiHome().aliPayVerify(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 微信支付结果验证
     */
    public void weixinVerify(Map<String,String> map, final int type){
        // WeChat counterpart of aliPayVerify. Both yield PayVerify, so a view running both must
        // tell them apart by type.
        Api.getApiHome().weixinVerify(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 系统消息
     */
    public void getSysMsg(Map<String,String> map, final int type){
        // Goes through Api.getApiBlend() rather than Api.getApiHome(), so this uses that
        // interface's getSysMsg, and no token is sent.
        Api.getApiBlend().getSysMsg(map)
                .compose(XApi.<SysMsg>getApiTransformer())
                .compose(XApi.<SysMsg>getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    @Override
                    public void onNext(SysMsg sysMsg) {
                        if(getV() != null){
                            getV().showData(type,sysMsg);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 动态删除
     */
    public void deleteDynamic(Map<String,String> map, final int type){
        // Deletes a post with the token and reports the BaseModel reply. The presenter keeps no
        // list, so removing the entry from the screen is left to the view after showData.
        Api.getApiHome().deleteDynamic(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }

    /**
     * 动态分享增加接口
     */
    public void shareNumDynamic(Map<String,String> map, final int type){
        // Increments a post's share count through a GET whose map becomes query parameters, with
        // no token. Failures still reach showError under the given type.
        Api.getApiHome().shareNumDynamic(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV() != null){
                            getV().showData(type,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV() != null){
                            getV().showError(type,error);
                        }
                    }
                });
    }
}
