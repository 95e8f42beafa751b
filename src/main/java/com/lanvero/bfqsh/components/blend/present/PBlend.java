/*
 * Turns view requests into network calls and hands each reply back to the attached view. Each
 * public method takes a request tag, a map of request parameters, or both, and calls an endpoint
 * on Api: the blend service in most cases, the my service for getTrade, and the improve service
 * for focusUser and focusCancel. Most calls also pass the current user token from AccountManager.
 * Each call applies XApi's API and scheduler transformers and subscribes an ApiSubscriber. Success
 * goes to showData and failure to showError, both under the caller's tag (getMate always uses 0),
 * and some write actions first check login with the stored Context.
 */
package com.lanvero.bfqsh.components.blend.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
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
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.main.modle.AskType;
import com.lanvero.bfqsh.components.main.modle.GoodsType;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.components.my.model.Friends;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.SkillCategory;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter bound to an IntfBlendV view through XPresent. Keeps no state between calls apart from
 * the Context, so the methods can be called in any order and any number of times, and each call
 * starts its own independent request with its own subscriber.
 */
public class PBlend extends XPresent<IntfBlendV> {
    /**
     * Used only as the argument to AccountManager.isLogin in the login-guarded actions
     * (dynamicPrise, sendAddFriend, articleComment, bleaComment, focus, focusUser). The presenter
     * holds this reference for as long as the presenter itself lives.
     */
    private Context context;

    /**
     * Stores the Context as given, with no null check. A null Context only matters once a
     * login-guarded action passes it to isLogin.
     */
    public PBlend(Context context) {
        this.context = context;
    }

    /***
     * 获取动态列表接口
     * @param map
     * @param tag
     */
    public void getOtherDynamicList(final int tag, Map<String, String> map) {
        // Sends the user token together with the caller's map and delivers a Dynamic page under
        // tag. The parameter order here is (tag, map), while many methods further down take (map,
        // tag). Because both are plain values, check each signature before passing them.
        Api.getApiBlend().getOtherDynamicList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    // ApiSubscriber reports any failure of the chain as a NetError through onFail.
                    // Routing it to showError with the same tag as onNext lets one tag identify
                    // both outcomes of this request.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Dynamic t) {
                        // When getV() returns null, the reply is dropped silently and nothing
                        // retries or queues it. A result that arrives with no view attached is
                        // lost.
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 协会列表
     *
     * @param page
     */
    public void getAssociationList(final int page, Map<String, String> map) {
        // Sends only the map, with no user token. The page argument is never added to the map. It
        // is only echoed back as the tag, so a call with page 2 reports showData(2, association)
        // or showError(2, error), and any paging the server needs must already be in map.
        Api.getApiBlend().getAssociationList(map).compose(XApi.<Association>getApiTransformer())
                .compose(XApi.<Association>getScheduler())
                .subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The failure is reported under the page number, so the view can tell
                        // which page failed when it has several page loads in flight.
                        if (getV() != null) getV().showError(page, error);
                    }

                    @Override
                    public void onNext(Association t) {
                        if (getV() != null) getV().showData(page, t);
                    }
                });
    }
    /**
     * 协会列表
     *
     * @param page
     */
    public void getAssociationList(final String type,final int page, Map<String, String> map) {
        // Overload that passes type as a separate endpoint argument next to the map. As with the
        // two-argument version, no token is sent and page is used only as the tag for both
        // callbacks.
        Api.getApiBlend().getAssociationList(type,map).compose(XApi.<Association>getApiTransformer())
                .compose(XApi.<Association>getScheduler())
                .subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(page, error);
                    }

                    @Override
                    public void onNext(Association t) {
                        if (getV() != null) getV().showData(page, t);
                    }
                });
    }

    /**
     * 推荐协会
     *
     * @param page
     */
    public void getAssociationPush(final int page,Map<String, String> map) {
        // Unlike getAssociationList, this request carries the user token. Page again serves purely
        // as the reply tag and is not inserted into map.
        Api.getApiBlend().getAssociationPush(AccountManager.getInstance().getUserToken(),map).compose(XApi.<Association>getApiTransformer())
                .compose(XApi.<Association>getScheduler())
                .subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(page, error);
                    }

                    @Override
                    public void onNext(Association t) {
                        if (getV() != null) getV().showData(page, t);
                    }
                });
    }

    /**
     * 交易中心列表
     *
     * @param tag
     */
    public void getTrade(final int tag) {
        // The only call in this presenter that goes to Api.getApiMy(). It sends no token and no
        // parameters, so calling it repeatedly gives the same request each time, and each reply
        // carries the caller's tag.
        Api.getApiMy().getTrade()
                .compose(XApi.<TradeList>getApiTransformer())
                .compose(XApi.<TradeList>getScheduler())
                .subscribe(new ApiSubscriber<TradeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is reported under the caller's tag, as success is.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(TradeList t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 寻医问药分类列表
     *
     * @param tag
     */
    public void getZhaoCatagory(final int tag) {
        // Takes no parameters and sends no token. The ZhaoCatagory reply, or its error, is
        // delivered under tag exactly as in getTrade.
        Api.getApiBlend().getZhaoCatagory()
                .compose(XApi.<ZhaoCatagory>getApiTransformer())
                .compose(XApi.<ZhaoCatagory>getScheduler())
                .subscribe(new ApiSubscriber<ZhaoCatagory>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Same rule as getTrade: errors arrive under the caller's tag.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZhaoCatagory t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 专家列表
     *
     * @param tag
     */
    public void getpersonList(Map<String, String> map, final int tag) {
        // Person is also the reply type of getSrList, getDoctorList and getLawyerList. A view that
        // uses several of these must give them different tags, because the reply type alone does
        // not say which list it came from.
        Api.getApiBlend().getPersonList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Person>getApiTransformer())
                .compose(XApi.<Person>getScheduler())
                .subscribe(new ApiSubscriber<Person>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Person t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * Same pattern as getpersonList; the business people come as a Person page too.
     */
    public void getSrList(Map<String, String> map, final int tag) {
        // Same request shape as getpersonList: the token plus the caller's map, answered with a
        // Person page under tag. Only the endpoint differs.
        Api.getApiBlend().getSrList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Person>getApiTransformer())
                .compose(XApi.<Person>getScheduler())
                .subscribe(new ApiSubscriber<Person>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Person t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 获取医生列表接口
     *
     * @param tag
     */
    public void getDoctorList(Map<String, String> map, final int tag) {
        // Token-bearing list request whose reply is a Person, the same type as the expert and
        // lawyer lists. Choose a tag that is not already used by those calls on the same view.
        Api.getApiBlend().getDoctorList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Person>getApiTransformer())
                .compose(XApi.<Person>getScheduler())
                .subscribe(new ApiSubscriber<Person>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Person t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 获取律师列表接口
     *
     * @param tag
     */
    public void getLawyerList(Map<String, String> map, final int tag) {
        // Mirrors getDoctorList with the lawyer endpoint. Filters such as a category taken from
        // getLawyerCatagory travel only through the caller's map, which is passed on unchanged.
        Api.getApiBlend().getLawyerList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Person>getApiTransformer())
                .compose(XApi.<Person>getScheduler())
                .subscribe(new ApiSubscriber<Person>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Person t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取用户协会消息
     *
     * @param tag
     * @param map
     */
    public void getCommerceMsg(final int tag, Map<String, String> map) {
        // The presenter method is named getCommerceMsg but calls the getAssociationMsg endpoint.
        // Search by the endpoint name when tracing this request into Api. The token and the map
        // are both sent.
        Api.getApiBlend().getAssociationMsg(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CommerceMsg>getApiTransformer())
                .compose(XApi.<CommerceMsg>getScheduler())
                .subscribe(new ApiSubscriber<CommerceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors and data are both reported under the caller's tag.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommerceMsg t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取协会人列表
     *
     * @param tag
     * @param map
     */
    public void getMenber(final int tag, Map<String, String> map) {
        // Sends the token and the map and delivers a CommercePeopleList under tag. The method name
        // is spelled getMenber, matching the endpoint it calls.
        Api.getApiBlend().getMenber(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CommercePeopleList>getApiTransformer())
                .compose(XApi.<CommercePeopleList>getScheduler())
                .subscribe(new ApiSubscriber<CommercePeopleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors and data are both reported under the caller's tag.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommercePeopleList t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 人员筛选条件
     *
     * @param tag
     */
    public void getPersonFilter(final int tag) {
        // No parameters and no token are sent. The PersonFilter reply is the only input the view
        // gets from here, and any filter the user then picks must be put into the map of a later
        // list call by the caller.
        Api.getApiBlend().getPersonFilter()
                .compose(XApi.<PersonFilter>getApiTransformer())
                .compose(XApi.<PersonFilter>getScheduler())
                .subscribe(new ApiSubscriber<PersonFilter>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(PersonFilter t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 发布组织机构备选标签
     *
     * @param tag
     */
    public void getTissuesLabel(final int tag) {
        // Parameterless lookup answered with a TissuesLabel. It needs no login or token, so it can
        // be called before the user signs in.
        Api.getApiBlend().getTissuesLabel()
                .compose(XApi.<TissuesLabel>getApiTransformer())
                .compose(XApi.<TissuesLabel>getScheduler())
                .subscribe(new ApiSubscriber<TissuesLabel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(TissuesLabel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 发布文章备选标签
     *
     * @param tag
     */
    public void getLabelList(final int tag) {
        // Parameterless lookup answered with a LabelList. This is a separate endpoint and type
        // from getTissuesLabel, so the two can be requested at the same time under different tags.
        Api.getApiBlend().getLabelList()
                .compose(XApi.<LabelList>getApiTransformer())
                .compose(XApi.<LabelList>getScheduler())
                .subscribe(new ApiSubscriber<LabelList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(LabelList t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取人员信息
     *
     * @param tag
     * @param map
     */
    public void getPersonInfo(final int tag, Map<String, String> map) {
        // Token plus map, answered with a PersonInfo. Nothing is checked locally: an empty map is
        // sent as it is and the server's answer or error comes back under tag.
        Api.getApiBlend().getPersonInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<PersonInfo>getApiTransformer())
                .compose(XApi.<PersonInfo>getScheduler())
                .subscribe(new ApiSubscriber<PersonInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(PersonInfo t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 获取他人资料接口
     *
     * @param tag
     * @param map
     */
    public void getSomeoneInfo(final int tag, Map<String, String> map) {
        // The reply type Info comes from the login model package rather than the blend models. A
        // view handling both this and login results should tell them apart by tag.
        Api.getApiBlend().getSomeoneInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 组织机构最新通知列表接口
     *
     * @param tag
     * @param map
     */
    public void getAssoNotiList(final int tag, Map<String, String> map) {
        // Sends only the map and no token. Any caller, logged in or not, gets the same request.
        Api.getApiBlend().getAssoNotiList(map)
                .compose(XApi.<Noti>getApiTransformer())
                .compose(XApi.<Noti>getScheduler())
                .subscribe(new ApiSubscriber<Noti>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Noti t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 协会人员邀请接口
     *
     * @param tag
     * @param map
     */
    public void invite(final int tag, Map<String, String> map) {
        // A write action answered with a bare BaseModel. The callbacks are declared in the order
        // onNext, then onFail, but that order has no effect: whichever outcome occurs is the one
        // forwarded under tag.
        Api.getApiBlend().invite(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 删除自己所建的个人同事圈
     *
     * @param tag
     * @param map
     */
    public void deletePrivateGroup(final int tag, Map<String, String> map) {
        // Token plus map, answered with BaseModel. There is no local confirmation or login check,
        // so the request goes out as soon as this is called.
        Api.getApiBlend().deletePrivateGroup(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });

    }

    /**
     * 添加个人同事圈
     *
     * @param tag
     * @param map
     */
    public void addPrivateGroup(final int tag, Map<String, String> map) {
        // Creates the group purely from the caller's map plus the token. Any validation of the
        // fields in the map happens outside this method.
        Api.getApiBlend().addPrivateGroup(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });

    }

    /**
     * 修改个人同事圈
     *
     * @param tag
     * @param map
     */
    public void modifyPrivateGroup(final int tag, Map<String, String> map) {
        // Same shape as addPrivateGroup and deletePrivateGroup. If the view must know which of the
        // three finished, the caller has to use a distinct tag for each.
        Api.getApiBlend().modifyPrivateGroup(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /**
     * 移除机构成员接口
     *
     * @param tag
     * @param map
     */
    public void removeAssoMember(final int tag, Map<String, String> map) {
        // Token plus map, BaseModel reply. The success handler runs on the same getV() null check
        // as everywhere else, so a detached view loses the confirmation.
        Api.getApiBlend().removeAssoMember(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                       if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });

    }


    /**
     * 获取个人同事圈列表
     *
     * @param tag
     * @param map
     */
    public void getPrivateGroupList(final int tag, Map<String, String> map) {
        // Unlike the add, modify and delete group calls, this listing sends no user token, only
        // the map.
        Api.getApiBlend().getPrivateGroupList(map)
                .compose(XApi.<PrivateGroup>getApiTransformer())
                .compose(XApi.<PrivateGroup>getScheduler())
                .subscribe(new ApiSubscriber<PrivateGroup>() {
                    @Override
                    public void onNext(PrivateGroup t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     *  进入个人同事圈接口
     *
     * @param tag
     * @param map
     */
    public void getPrivateMemberList(final int tag, Map<String, String> map) {
        // Sends no token and answers with an AssoPerson, the same type that getAssoPersonList
        // returns. Use distinct tags when one view loads both lists.
        Api.getApiBlend().getPrivateMemberList(map)
                .compose(XApi.<AssoPerson>getApiTransformer())
                .compose(XApi.<AssoPerson>getScheduler())
                .subscribe(new ApiSubscriber<AssoPerson>() {
                    @Override
                    public void onNext(AssoPerson t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /**
     * 申请退出协会
     *
     * @param tag
     * @param map
     */
    public void exitAsso(final int tag, Map<String, String> map) {
        // Token plus map, BaseModel reply delivered under tag. There is no login guard here,
        // unlike dynamicPrise or focus.
        Api.getApiBlend().exitAsso(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 申离接口
     *
     * @param tag
     * @param map
     */
    public void goodbyeAsso(final int tag, Map<String, String> map) {
        // Same request shape as exitAsso but a separate endpoint. The view sees only the tag and a
        // BaseModel, so the tag is what tells the two apart.
        Api.getApiBlend().goodbyeAsso(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 加入协会接口
     *
     * @param tag
     * @param map
     */
    public void joinAsso(final int tag, Map<String, String> map) {
        // Token plus map, BaseModel reply. No login guard is applied; the request is built with
        // whatever getUserToken returns at call time.
        Api.getApiBlend().joinAsso(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 发送申请加入协会请求
     *
     * @param tag
     * @param map
     */
    public void sendJoinMsg(final int tag, Map<String, String> map) {
        // Separate endpoint from joinAsso. Both reply with BaseModel, so give them different tags
        // if the view issues both.
        Api.getApiBlend().sendJoinMsg(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 获取动态列表接口
     *
     * @param tag
     * @param map
     */
    public void getAssoDynamicList(int tag, Map<String, String> map) {
        // Here tag is not declared final but is still captured by the anonymous subscriber, which
        // Java 8 and later allow only while it stays effectively final. Assigning to tag anywhere
        // in this method would stop it compiling. The request sends no token.
        Api.getApiBlend().getAssoDynamicList(map).compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Dynamic t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取个人同事圈动态列表接口
     *
     */
    public void getAssoPrivateDynamicList(int tag, Map<String, String> map) {
        // Like getAssoDynamicList, this method captures a non-final tag that must stay unassigned.
        // It also sends only the map, with no token.
        Api.getApiBlend().getAssoPrivateDynamicList(map).compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Dynamic t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 点赞接口
     *
     * @param tag
     * @param map
     */
    public void dynamicPrise(final int tag, Map<String, String> map) {
        // If the user is not logged in, the method returns here with no request and no showData or
        // showError. The view gets no callback at all, so any loading state it set must be cleared
        // elsewhere. What isLogin itself does in that case is decided by AccountManager.
        if (!AccountManager.getInstance().isLogin(context)) return;
        // Reached only after the login check passes, so the token read here belongs to a logged-in
        // user at the moment of the call.
        Api.getApiBlend().dynamicPrise(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                      if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 申请加为好友接口
     *
     * @param tag
     * @param map
     */
    public void sendAddFriend(final int tag, Map<String, String> map) {
        // Same early-return guard as dynamicPrise. When isLogin fails, neither showData nor
        // showError is called for this tag.
        if (!AccountManager.getInstance().isLogin(context)) return;
        Api.getApiBlend().sendAddFriend(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 设置文章单品标签分类
     *
     * @param tag
     * @param map
     */
    public void setTag(final int tag, Map<String, String> map) {
        // Token plus map, BaseModel reply. The method is named setTag, but the int tag it receives
        // is only the reply tag; anything the server should store must be put in map.
        Api.getApiBlend().setTag(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /**
     * 获取用户爱心文列表
     *
     * @param map
     */
    public void getLoveList(Map<String, String> map, final int tag) {
        // Sends only the map, no token. The (map, tag) parameter order differs from the (tag, map)
        // methods around it.
        Api.getApiBlend().getLoveList(map)
                .compose(XApi.<Love>getApiTransformer())
                .compose(XApi.<Love>getScheduler())
                .subscribe(new ApiSubscriber<Love>() {
                    @Override
                    public void onNext(Love t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 发布通知
     *
     * @param tag
     * @param map
     */
    public void postNoti(final int tag, Map<String, String> map) {
        // Token plus map, BaseModel reply, with no local checks on the map's contents.
        Api.getApiBlend().postNoti(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 删除通知
     *
     * @param tag
     * @param map
     */
    public void deleteNoti(final int tag, Map<String, String> map) {
        // Counterpart of postNoti. The two share the same reply type, so the tag is the only way
        // to tell their results apart.
        Api.getApiBlend().deleteNoti(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /**
     * 协会人员列表
     *
     * @param tag
     * @param map
     */
    public void getAssoPersonList(final int tag, Map<String, String> map) {
        // Sends no token and returns AssoPerson, the same type as getPrivateMemberList.
        Api.getApiBlend().getAssoPersonList(map)
                .compose(XApi.<AssoPerson>getApiTransformer())
                .compose(XApi.<AssoPerson>getScheduler())
                .subscribe(new ApiSubscriber<AssoPerson>() {
                    @Override
                    public void onNext(AssoPerson t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 删除个人同事圈好友接口
     *
     * @param tag
     * @param map
     */
    public void removePrivatePerson(final int tag, Map<String, String> map) {
        // Token plus map, BaseModel reply. No login guard is applied, so the request is sent even
        // before login, using whatever token is stored.
        Api.getApiBlend().removePrivatePerson(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 伙伴列表
     *
     * @param map
     */
    public void getMate(Map<String, String> map) {
        // The only method with no tag parameter. Both callbacks below report under the fixed tag
        // 0, so a view that also passes tag 0 to another method here cannot tell that reply from a
        // Mate reply.
        Api.getApiBlend().getMate(map)
                .compose(XApi.<Mate>getApiTransformer())
                .compose(XApi.<Mate>getScheduler())
                .subscribe(new ApiSubscriber<Mate>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Failure is also reported under the fixed 0.
                        if (getV() != null) getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Mate t) {
                        if (getV() != null) getV().showData(0, t);
                    }
                });
    }

    /**
     * Builds one multipart form part per user id, all sharing the field name "userIds". For
     * example, ids "7" and "9" give two parts in list order. An empty list gives an empty list,
     * and a null list throws NullPointerException at size().
     */
    private List<MultipartBody.Part> userIdsBodyParts(ArrayList<String> userIds) {
        // The list is presized to the number of ids, since exactly one part is added per id.
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>(userIds.size());
        for (String userId : userIds) {
            // createFormData's second argument is the filename, so each part carries the id both
            // as the filename in its Content-Disposition header and as its text/plain body. A null
            // id would fail inside RequestBody.create.
            MultipartBody.Part part = MultipartBody.Part.createFormData("userIds", userId, RequestBody.create(MediaType.parse("text/plain"), userId));
            parts.add(part);
        }
        return parts;
    }


    /**
     * 提交个人同事圈邀请好友信息
     */
    public void privateInvite(final int tag, Map<String, String> map) {
        // Sends the invitation as a plain parameter map with the token. safeSubscribe wraps the
        // subscriber so it follows the Reactive Streams rules. For example, an exception thrown
        // inside onNext is routed to the error path instead of escaping to the caller.
        Api.getApiBlend().privateInvite(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取寻医问药列表
     *
     * @param tag
     * @param map
     */
    public void getAskList(final int tag, Map<String, String> map) {
        // Sends only the map, no token, and uses plain subscribe. An exception thrown inside
        // onNext is therefore not wrapped the way the safeSubscribe calls wrap it.
        Api.getApiBlend().getAskList(map)
                .compose(XApi.<Ask>getApiTransformer())
                .compose(XApi.<Ask>getScheduler())
                .subscribe(new ApiSubscriber<Ask>() {

                    @Override
                    public void onNext(Ask t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     *  获取首页寻医问药
     *
     * @param tag
     * @param map
     */
    public void getAskPush(final int tag, Map<String, String> map) {
        // The push variant of getAskList. It adds the user token and keeps the same Ask reply
        // type, so give the two calls different tags on one screen.
        Api.getApiBlend().getAskPush(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Ask>getApiTransformer())
                .compose(XApi.<Ask>getScheduler())
                .subscribe(new ApiSubscriber<Ask>() {

                    @Override
                    public void onNext(Ask t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 获取寻医问药列表回复
     *
     * @param tag
     * @param map
     */
    public void getAskAnswerList(final int tag, Map<String, String> map) {
        // Token plus map, answered with an Answer. The server's paging or filtering comes only
        // from the caller's map.
        Api.getApiBlend().getAskAnswerList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Answer>getApiTransformer())
                .compose(XApi.<Answer>getScheduler())
                .subscribe(new ApiSubscriber<Answer>() {

                    @Override
                    public void onNext(Answer t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /**
     * 获取寻医问药详情
     *
     * @param tag
     * @param map
     */
    public void getAskDeatil(final int tag, Map<String, String> map) {
        // The endpoint and method are both spelled getAskDeatil. Keep that spelling when searching
        // Api or adding callers.
        Api.getApiBlend().getAskDeatil(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AskDetail>getApiTransformer())
                .compose(XApi.<AskDetail>getScheduler())
                .subscribe(new ApiSubscriber<AskDetail>() {

                    @Override
                    public void onNext(AskDetail t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 同意首页寻医问药
     *
     * @param tag
     * @param map
     */
    public void agreeAsk(final int tag, Map<String, String> map) {
        // One of the safeSubscribe calls: an exception thrown while the view handles showData is
        // routed to the subscriber's error path and does not surface at the subscribe call. The
        // token is sent.
        Api.getApiBlend().agreeAsk(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 获取众筹列表
     *
     * @param tag
     * @param map
     */
    public void getZcouList(final int tag, Map<String, String> map) {
        // No token is sent, and the subscription uses safeSubscribe. The ZcouList reply type is
        // shared with getZcouPush.
        Api.getApiBlend().getZcouList(map).compose(XApi.<ZcouList>getApiTransformer())
                .compose(XApi.<ZcouList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ZcouList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouList t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取推荐众筹列表
     *
     * @param tag
     * @param map
     */
    public void getZcouPush(final int tag, Map<String, String> map) {
        // Token-bearing version of getZcouList with the same ZcouList reply. Distinct tags are
        // needed to tell the recommended list from the plain one.
        Api.getApiBlend().getZcouPush(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ZcouList>getApiTransformer())
                .compose(XApi.<ZcouList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ZcouList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouList t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 获取商品列表
     *
     * @param map
     */

    public void getSomeGoodsList(final int tag, Map<String, String> map) {
        // The token-bearing goods list. getGoodsList and getGoodsPush return the same Goods type,
        // so three different tags are needed when a view uses all of them.
        Api.getApiBlend().getSomeGoodsList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Goods t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取商品列表
     *
     * @param tag
     * @param map
     */
    public void getGoodsList(final int tag, Map<String, String> map) {
        // Sends only the map, no token. It is otherwise identical in flow to getSomeGoodsList and
        // getGoodsPush.
        Api.getApiBlend().getGoodsList(map).compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Goods t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取推荐商品列表
     *
     * @param tag
     * @param map
     */
    public void getGoodsPush(final int tag, Map<String, String> map) {
        // Token plus map, Goods reply, safeSubscribe.
        Api.getApiBlend().getGoodsPush(AccountManager.getInstance().getUserToken(), map).compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Goods t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取商品详情
     *
     * @param tag
     * @param map
     */
    public void getGoodsDetail(final int tag, Map<String, String> map) {
        // Sends no token, so the detail request is the same whether or not a user is logged in.
        Api.getApiBlend().getGoodsDetail(map).compose(XApi.<GoodsDetail>getApiTransformer())
                .compose(XApi.<GoodsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(GoodsDetail t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 下单接口
     *
     * @param tag
     * @param map
     */
    public void buy(final int tag, Map<String, String> map) {
        // Order placement: token plus map, answered with a bare BaseModel. Any payment step is a
        // separate call (smPay, weixinPay, aliPay) that the caller must make afterwards.
        Api.getApiBlend().buy(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取文章列表
     *
     * @param map
     * @param tag
     */
    public void getArticleList(Map<String, String> map, final int tag) {
        // Token plus map, Article reply, plain subscribe. getArticlePush, getZhaoList,
        // getRevealList and getRevealPush also return Article, so tags must differ between them.
        Api.getApiBlend().getArticleList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 首页推荐文章
     *
     * @param map
     * @param tag
     */
    public void getArticlePush(Map<String, String> map, final int tag) {
        // Push variant of getArticleList with the token. Both the reply type and the error path
        // are the same.
        Api.getApiBlend().getArticlePush(AccountManager.getInstance().getUserToken(),map).compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 寻医问药文章列表
     *
     * @param map
     */
    public void getZhaoList(Map<String, String> map, final int tag) {
        // Returns the same Article type as the ordinary article lists, so the tag is the only way
        // to tell these results apart.
        Api.getApiBlend().getZhaoList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 文章详情
     *
     * @param map
     */
    public void getArticleDetail(Map<String, String> map, final int tag) {
        // Token plus map, ArticleDetail reply. This type comes from the home model package, not
        // the blend models.
        Api.getApiBlend().getArticleDetail(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ArticleDetail t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 专栏文章详情
     *
     * @param map
     */
    public void getBleacheryDetail(Map<String, String> map, final int tag) {
        // Token plus map, answered with a SpecialArticleDetail from the blend models, a separate
        // type from ArticleDetail.
        Api.getApiBlend().getBleacheryDetail(AccountManager.getInstance().getUserToken(), map).compose(XApi.<SpecialArticleDetail>getApiTransformer())
                .compose(XApi.<SpecialArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<SpecialArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(SpecialArticleDetail t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 文章留言列表
     *
     * @param map
     */
    public void getArticleCommentList(Map<String, String> map, final int tag) {
        // Sends no token. ArticleComments is also the reply of getZhaoCommentList and
        // getRevealCommentList.
        Api.getApiBlend().getArticleCommentList(map).compose(XApi.<ArticleComments>getApiTransformer())
                .compose(XApi.<ArticleComments>getScheduler())
                .subscribe(new ApiSubscriber<ArticleComments>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ArticleComments t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 专栏文章留言列表
     *
     * @param map
     */
    public void getBleacheryCommentList(Map<String, String> map, final int tag) {
        // No token is sent. The reply type, SpecialArticleComments, differs from the plain article
        // comment lists.
        Api.getApiBlend().getBleacheryCommentList(map).compose(XApi.<SpecialArticleComments>getApiTransformer())
                .compose(XApi.<SpecialArticleComments>getScheduler())
                .subscribe(new ApiSubscriber<SpecialArticleComments>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(SpecialArticleComments t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 寻医问药文章留言列表
     *
     * @param map
     */
    public void getZhaoCommentList(Map<String, String> map, final int tag) {
        // Same reply type as getArticleCommentList but a different endpoint. No token is sent.
        Api.getApiBlend().getZhaoCommentList(map).compose(XApi.<ArticleComments>getApiTransformer())
                .compose(XApi.<ArticleComments>getScheduler())
                .subscribe(new ApiSubscriber<ArticleComments>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ArticleComments t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 记者荐文章留言列表
     *
     * @param map
     */
    public void getRevealCommentList(Map<String, String> map, final int tag) {
        // Third list answered with ArticleComments. All three must use distinct tags if the same
        // view loads more than one.
        Api.getApiBlend().getRevealCommentList(map).compose(XApi.<ArticleComments>getApiTransformer())
                .compose(XApi.<ArticleComments>getScheduler())
                .subscribe(new ApiSubscriber<ArticleComments>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ArticleComments t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     * 发表文章留言
     *
     * @param tag
     * @param map
     */
    public void articleComment(final int tag, Map<String, String> map) {
        // Same early return as the other guarded actions: when isLogin fails, no request is made
        // and the view gets no callback.
        if (!AccountManager.getInstance().isLogin(context)) return;
        // The comment is posted with safeSubscribe, so a throw from the view's showData is routed
        // to the subscriber's error path.
        Api.getApiBlend().articleComment(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 发表专栏文章留言
     *
     * @param tag
     * @param map
     */
    public void bleaComment(final int tag, Map<String, String> map) {
        // When isLogin fails, this returns with no request and no callback to the view.
        if (!AccountManager.getInstance().isLogin(context)) return;
        // Same as articleComment but a different endpoint. Both reply with BaseModel, so use
        // separate tags.
        Api.getApiBlend().bleaComment(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 给文章点赞接口
     *
     * @param tag
     * @param map
     */
    public void articlePraise(final int tag, Map<String, String> map) {
        // Unlike dynamicPrise, no login guard is applied here; the request is sent with whatever
        // token getUserToken returns.
        Api.getApiBlend().articlePraise(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *  记者荐文章列表
     *
     */
    public void getRevealList(Map<String, String> map, final int tag) {
        // Sends only the map and no token, and shares the Article reply type with the other
        // article lists.
        Api.getApiBlend().getRevealList(map)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *  记者荐首页推荐文章
     *
     */
    public void getRevealPush(Map<String, String> map, final int tag) {
        // Token-bearing push list for the same Article type as getRevealList.
        Api.getApiBlend().getRevealPush(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *  众筹详情
     *
     */
    public void getZcouDetail(Map<String, String> map, final int tag) {
        // No token is sent. The reply is a ZcouDetail, separate from the ZcouList pages of
        // getZcouList and getZcouPush.
        Api.getApiBlend().getZcouDetail(map)
                .compose(XApi.<ZcouDetail>getApiTransformer())
                .compose(XApi.<ZcouDetail>getScheduler())
                .subscribe(new ApiSubscriber<ZcouDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouDetail t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *  活动列表
     *
     */
    public void getActiveList(Map<String, String> map, final int tag) {
        // Map only, no token, Active reply. getActivePush returns the same type.
        Api.getApiBlend().getActiveList(map)
                .compose(XApi.<Active>getApiTransformer())
                .compose(XApi.<Active>getScheduler())
                .subscribe(new ApiSubscriber<Active>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Active t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *  首页推荐活动
     *
     */
    public void getActivePush(Map<String, String> map, final int tag) {
        // Token plus map, Active reply. Distinct tags are needed if it runs beside getActiveList.
        Api.getApiBlend().getActivePush(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<Active>getApiTransformer())
                .compose(XApi.<Active>getScheduler())
                .subscribe(new ApiSubscriber<Active>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Active t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *  活动详情
     *
     */
    public void getActiveDetail(Map<String, String> map, final int tag) {
        // Unlike getActiveList, this detail request carries the token.
        Api.getApiBlend().getActiveDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ActiveDetail>getApiTransformer())
                .compose(XApi.<ActiveDetail>getScheduler())
                .subscribe(new ApiSubscriber<ActiveDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ActiveDetail t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 参加活动
     *
     */
    public void activeEnroll(Map<String, String> map, final int tag) {
        // Token plus map, BaseModel reply. No login guard is applied, and enrolment data comes
        // entirely from map.
        Api.getApiBlend().activeEnroll(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 参购单品
     *
     */
    public void zcouBuy(Map<String, String> map, final int tag) {
        // Token plus map, BaseModel reply. Any payment is started separately by one of the pay
        // methods.
        Api.getApiBlend().zcouBuy(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *  单品爱心人列表
     *
     */
    public void someoneLove(Map<String, String> map, final int tag) {
        // Sends no token; the SomeoneLove reply is delivered under tag.
        Api.getApiBlend().someoneLove(map)
                .compose(XApi.<SomeoneLove>getApiTransformer())
                .compose(XApi.<SomeoneLove>getScheduler())
                .subscribe(new ApiSubscriber<SomeoneLove>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(SomeoneLove t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 不在缀金
     *
     */
    public void byebye(Map<String, String> map, final int tag) {
        // Token plus map, answered with a bare BaseModel.
        Api.getApiBlend().byebye(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 微信支付
     *
     */
    public void weixinPay(Map<String, String> map, final int tag) {
        // Token plus map, answered with a WeixinPay whose fields the view handles; this presenter
        // only forwards it. The result check is the separate weixinVerify call.
        Api.getApiBlend().weixinPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(WeixinPay t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 阿里支付
     *
     */
    public void aliPay(Map<String, String> map, final int tag) {
        // Counterpart of weixinPay for the AliPay type. aliPayVerify is a separate call the caller
        // must make.
        Api.getApiBlend().aliPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<AliPay>getApiTransformer())
                .compose(XApi.<AliPay>getScheduler())
                .subscribe(new ApiSubscriber<AliPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(AliPay t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 关注
     *
     */
    public void focus(final int tag, Map<String, String> map){
        // Login-guarded like dynamicPrise: when isLogin fails, nothing is sent and neither
        // callback runs.
        if (!AccountManager.getInstance().isLogin(context)) return;
        Api.getApiBlend().focus(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     *  取消关注
     *
     */
    public void cancelFocus(final int tag, Map<String, String> map) {
        // Has no login guard, unlike focus. If the user is not logged in, the request is still
        // sent, with whatever token is stored.
        Api.getApiBlend().cancelFocus(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     *  获取提问分类
     *
     */
    public void getAskType(final int tag) {
        // Parameterless lookup answered with an AskType from the main model package.
        Api.getApiBlend().getAskType()
                .compose(XApi.<AskType>getApiTransformer())
                .compose(XApi.<AskType>getScheduler())
                .subscribe(new ApiSubscriber<AskType>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(AskType t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 获取地区列表
     *
     */
    public void getRegion(final int tag) {
        // Parameterless lookup answered with a Region.
        Api.getApiBlend().getRegion()
                .compose(XApi.<Region>getApiTransformer())
                .compose(XApi.<Region>getScheduler())
                .subscribe(new ApiSubscriber<Region>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Region t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     * 商品分类
     * @param tag
     * @param map
     */
    public void goodsType(final int tag, Map<String, String> map) {
        // Sends only the map, no token, and answers with a GoodsType. The parameter order is (tag,
        // map).
        Api.getApiBlend().goodsType(map)
                .compose(XApi.<GoodsType>getApiTransformer())
                .compose(XApi.<GoodsType>getScheduler())
                .subscribe(new ApiSubscriber<GoodsType>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors and data are both reported under the caller's tag.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(GoodsType t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }


    /**
     *   获取财务信息
     *
     */
    public void getFinanceMsg(final int tag) {
        // The only blend call here that sends the token with no map. The FinanceMsg reply is
        // delivered under tag.
        Api.getApiBlend().getFinanceMsg(AccountManager.getInstance().getUserToken())
                .compose(XApi.<FinanceMsg>getApiTransformer())
                .compose(XApi.<FinanceMsg>getScheduler())
                .subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(FinanceMsg t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *   商品支付接口
     *
     */
    public void smPay(Map<String, String> map, final int tag) {
        // Token plus map, answered with an SmPay. This is separate from the weixinPay and aliPay
        // requests.
        Api.getApiBlend().smPay(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<SmPay>getApiTransformer())
                .compose(XApi.<SmPay>getScheduler())
                .subscribe(new ApiSubscriber<SmPay>() {
                    @Override
                    public void onNext(SmPay t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     *  阿里支付结果校验
     *
     */
    public void aliPayVerify(Map<String, String> map, final int tag) {
        // Token plus map, answered with a PayVerify. weixinVerify returns the same type, so
        // distinct tags separate the two checks.
        Api.getApiBlend().aliPayVerify(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     *  微信支付结果校验
     *
     */
    public void weixinVerify(Map<String, String> map, final int tag) {
        // Same reply type as aliPayVerify. Only the endpoint differs.
        Api.getApiBlend().weixinVerify(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     *  判断该圈子是否私有圈子
     *
     */
    public void queryPrivate(Map<String, String> map, final int tag) {
        // Token plus map, answered with a PrivateBean. Any later joinPrivate call is left to the
        // caller after inspecting it.
        Api.getApiBlend().queryPrivate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PrivateBean>getApiTransformer())
                .compose(XApi.<PrivateBean>getScheduler())
                .subscribe(new ApiSubscriber<PrivateBean>() {
                    @Override
                    public void onNext(PrivateBean t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     *  加入私有圈
     *
     */
    public void joinPrivate(Map<String, String> map, final int tag) {
        // Token plus map, BaseModel reply. This method does not first call queryPrivate.
        Api.getApiBlend().joinPrivate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /***
     *  法律文章列表
     */
    public void askLawList(Map<String, String> map, final int tag) {
        // AskLaw is the reply type of all four article lists below (askLawList, myAskLawList,
        // askDoctorList, myAskDoctorList). Each needs its own tag when a view shows more than one.
        Api.getApiBlend().askLawList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AskLaw>getApiTransformer())
                .compose(XApi.<AskLaw>getScheduler())
                .subscribe(new ApiSubscriber<AskLaw>() {
                    @Override
                    public void onNext(AskLaw t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     *  我的法律文章列表
     */
    public void myAskLawList(Map<String, String> map, final int tag) {
        // Token plus map, AskLaw reply. Which user's list is returned is up to the server; nothing
        // here adds a user id to map.
        Api.getApiBlend().myAskLawList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AskLaw>getApiTransformer())
                .compose(XApi.<AskLaw>getScheduler())
                .subscribe(new ApiSubscriber<AskLaw>() {
                    @Override
                    public void onNext(AskLaw t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     *  医学文章列表
     */
    public void askDoctorList(Map<String, String> map, final int tag) {
        // Same AskLaw reply type as the legal lists, with a different endpoint.
        Api.getApiBlend().askDoctorList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AskLaw>getApiTransformer())
                .compose(XApi.<AskLaw>getScheduler())
                .subscribe(new ApiSubscriber<AskLaw>() {
                    @Override
                    public void onNext(AskLaw t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     *  我的医学文章列表
     */
    public void myAskDoctorList(Map<String, String> map, final int tag) {
        // Fourth AskLaw list; the token and the map are both sent.
        Api.getApiBlend().myAskDoctorList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AskLaw>getApiTransformer())
                .compose(XApi.<AskLaw>getScheduler())
                .subscribe(new ApiSubscriber<AskLaw>() {
                    @Override
                    public void onNext(AskLaw t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /***
     * 法律 医学文章详情
     */
    public void adviceDetail(Map<String, String> map, final int tag) {
        // Token plus map, answered with an AdviceDetail. It serves both article kinds; which one
        // depends only on the caller's map.
        Api.getApiBlend().adviceDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AdviceDetail>getApiTransformer())
                .compose(XApi.<AdviceDetail>getScheduler())
                .subscribe(new ApiSubscriber<AdviceDetail>() {
                    @Override
                    public void onNext(AdviceDetail t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 法律 文章评论列表
     */
    public void adviceComment(Map<String, String> map, final int tag) {
        // Sends no token. The AdviceComment reply is delivered under tag.
        Api.getApiBlend().adviceComment(map)
                .compose(XApi.<AdviceComment>getApiTransformer())
                .compose(XApi.<AdviceComment>getScheduler())
                .subscribe(new ApiSubscriber<AdviceComment>() {
                    @Override
                    public void onNext(AdviceComment t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 发布文章留言
     */
    public void postLegal(Map<String, String> map, final int tag) {
        // Token plus map, BaseModel reply, with no login guard. Compare articleComment, which
        // returns early when not logged in.
        Api.getApiBlend().postLegal(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 发布文章留言
     */
    public void postDoctor(Map<String, String> map, final int tag) {
        // Same shape as postLegal with the doctor endpoint.
        Api.getApiBlend().postDoctor(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 回复文章留言
     */
    public void replayLegal(Map<String, String> map, final int tag) {
        // Token plus map, BaseModel reply. The thread being replied to is identified only by the
        // caller's map.
        Api.getApiBlend().replayLegal(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 回复文章留言
     */
    public void replayDoctor(Map<String, String> map, final int tag) {
        // Same shape as replayLegal with the doctor endpoint. Both return BaseModel, so separate
        // tags are needed.
        Api.getApiBlend().replayDoctor(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 专栏法律详情信息
     */
    public void bleachery(Map<String, String> map, final int tag) {
        // Token plus map, answered with a SpecialArticle. bleacheryDoctor returns the same type.
        Api.getApiBlend().bleachery(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<SpecialArticle>getApiTransformer())
                .compose(XApi.<SpecialArticle>getScheduler())
                .subscribe(new ApiSubscriber<SpecialArticle>() {
                    @Override
                    public void onNext(SpecialArticle t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 专栏医学详情信息
     */
    public void bleacheryDoctor(Map<String, String> map, final int tag) {
        // Same reply type as bleachery, so tags must differ if both load together.
        Api.getApiBlend().bleacheryDoctor(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<SpecialArticle>getApiTransformer())
                .compose(XApi.<SpecialArticle>getScheduler())
                .subscribe(new ApiSubscriber<SpecialArticle>() {
                    @Override
                    public void onNext(SpecialArticle t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 律师分类
     */
    public void getLawyerCatagory(final int tag) {
        // The presenter spells Catagory but calls getLawyerCategory on the API. It sends no
        // parameters and replies with a SkillCategory.
        Api.getApiBlend().getLawyerCategory()
                .compose(XApi.<SkillCategory>getApiTransformer())
                .compose(XApi.<SkillCategory>getScheduler())
                .subscribe(new ApiSubscriber<SkillCategory>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Errors and data are both reported under the caller's tag.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(SkillCategory t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /***
     * 医生分类
     */
    public void getDoctorCatagory(final int tag) {
        // Same spelling split as getLawyerCatagory, calling getDoctorCategory. It shares the
        // SkillCategory reply type with the lawyer categories.
        Api.getApiBlend().getDoctorCategory()
                .compose(XApi.<SkillCategory>getApiTransformer())
                .compose(XApi.<SkillCategory>getScheduler())
                .subscribe(new ApiSubscriber<SkillCategory>() {

                    @Override
                    protected void onFail(NetError error) {
                        // Errors and data are both reported under the caller's tag.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(SkillCategory t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /***
     * 法律 点赞
     */
    public void asPrise(Map<String, String> map, final int tag) {
        // Token plus map, BaseModel reply, with no login guard.
        Api.getApiBlend().asPrise(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 专栏点赞
     */
    public void spPrise(Map<String, String> map, final int tag) {
        // Same shape as asPrise with its own endpoint. Both replies are BaseModel.
        Api.getApiBlend().spPrise(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 分享动态计数
     */
    public void shareNewsDynamic(Map<String, String> map, final int tag) {
        // Sends only the map and no token. The share is counted without identifying the user on
        // this request.
        Api.getApiBlend().shareNewsDynamic(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 分享专栏文章计数
     */
    public void shareSpa(Map<String, String> map, final int tag) {
        // Map only, no token, BaseModel reply.
        Api.getApiBlend().shareSpa(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 寻医问药 删除回复
     */
    public void getReplayAskDel(Map<String, String> map, final int tag) {
        // Token plus map, answered with a ReplayAskDel rather than a bare BaseModel.
        Api.getApiBlend().getReplayAskDel(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<ReplayAskDel>getApiTransformer())
                .compose(XApi.<ReplayAskDel>getScheduler())
                .subscribe(new ApiSubscriber<ReplayAskDel>() {
                    @Override
                    public void onNext(ReplayAskDel t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /***
     * 获取统计数量
     */
    public void seeCount(Map<String, String> map, final int tag) {
        // Token plus map, answered with a SeeCount.
        Api.getApiBlend().seeCount(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<SeeCount>getApiTransformer())
                .compose(XApi.<SeeCount>getScheduler())
                .subscribe(new ApiSubscriber<SeeCount>() {
                    @Override
                    public void onNext(SeeCount t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }


    /***
     * 他人关注
     */
    public void someoneFocus(Map<String, String> map, final int tag) {
        // Token plus map, answered with a Friends page. someoneFans returns the same type.
        Api.getApiBlend().someoneFocus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Friends>getApiTransformer())
                .compose(XApi.<Friends>getScheduler())
                .subscribe(new ApiSubscriber<Friends>() {
                    @Override
                    public void onNext(Friends t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 他人粉丝
     */
    public void someoneFans(Map<String, String> map, final int tag) {
        // Same Friends type as someoneFocus, so give the two lists different tags.
        Api.getApiBlend().someoneFans(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Friends>getApiTransformer())
                .compose(XApi.<Friends>getScheduler())
                .subscribe(new ApiSubscriber<Friends>() {
                    @Override
                    public void onNext(Friends t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 公众号列表
     */
    public void getpubNum(Map<String, String> map, final int tag) {
        // The method is getpubNum but the endpoint is pubNum. It sends only the map, no token.
        Api.getApiBlend().pubNum(map)
                .compose(XApi.<PubNum>getApiTransformer())
                .compose(XApi.<PubNum>getScheduler())
                .subscribe(new ApiSubscriber<PubNum>() {
                    @Override
                    public void onNext(PubNum t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /***
     * 系统消息
     */
    public void getSysMsg(Map<String, String> map, final int tag) {
        // Sends only the map, no token. The SysMsg reply type comes from the home model package.
        Api.getApiBlend().getSysMsg(map)
                .compose(XApi.<SysMsg>getApiTransformer())
                .compose(XApi.<SysMsg>getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    @Override
                    public void onNext(SysMsg t) {
                        if (getV() != null) getV().showData(tag, t);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }
                });
    }

    /**
     * 关注用户
     *
     */
    public void focusUser(final int tag, Map<String, String> map) {
        // Same login guard as focus: when isLogin fails, the method returns with no request and no
        // callback.
        if (!AccountManager.getInstance().isLogin(context)) return;
        // One of only two calls here to Api.getApiImprove(). It replies with a UserResult rather
        // than the BaseModel used by focus.
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(UserResult t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }

    /**
     *  取消关注用户
     *
     */
    public void focusCancel(final int tag, Map<String, String> map) {
        // Has no login guard, unlike focusUser, so the request goes out with whatever token is
        // stored. It shares the UserResult reply type with focusUser.
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(UserResult t) {
                        if (getV() != null) getV().showData(tag, t);
                    }
                });
    }
}
