package com.lanvero.bfqsh.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.model.CircleAuditNumber;
import com.lanvero.bfqsh.components.improve.circle.model.CircleMembers;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleNoticeList;
import com.lanvero.bfqsh.components.improve.circle.model.CircleOpreation;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagList;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.CommentReplyList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.DynamicCircleTop;
import com.lanvero.bfqsh.components.improve.model.ParseLink;
import com.lanvero.bfqsh.components.improve.model.PriseList;
import com.lanvero.bfqsh.components.improve.model.ReplyResult;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import java.util.Map;

/**
 * Presenter for the circle and dynamic screens. Every public method follows one pattern: send the
 * request with the current user's token, then pass the result or the error to the attached view
 * along with the caller's tag. Each request is independent. The presenter keeps no state between
 * calls, and two calls started together may finish in either order. Views must tell replies apart
 * by tag, not by arrival order.
 */
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * 圈子拉黑
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleSetBlack(final int tag, Map<String, String> params) {
        // The token is read from AccountManager each time the request is built, not cached. A call
        // made after logout or a token change uses whatever token is current at that moment. The
        // params map is passed through without being checked, so the view must fill in every key
        // the endpoint needs.
        Api.getApiImprove().circleSetBlack(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view can be detached while a request is in flight, for example when
                        // the screen closes, so getV() may return null here. Each callback checks
                        // it and drops the result instead of throwing. Keep this check in any new
                        // handler.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleOpreation obj) {
                        // The tag is passed back unchanged. It is the only thing that lets a view
                        // with several requests running know which call this object answers. Using
                        // the same tag for two different requests makes their results
                        // indistinguishable.
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 待审核人数查询
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleAuditNumber(final int tag, Map<String, String> params) {
        // The API transformer is composed before the scheduler transformer, and every method here
        // keeps that order. The scheduler step is what lets the callbacks below touch the view, so
        // do not drop it when adding a request.
        Api.getApiImprove().circleAuditNumber(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleAuditNumber>getApiTransformer())
                .compose(XApi.<CircleAuditNumber>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditNumber>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are reported only through showError with the same tag. Nothing
                        // is retried here, so a view that wants a retry must call this method
                        // again.
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleAuditNumber obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 黑名单列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleBlackList(final int tag, Map<String, String> params) {
        // The blacklist result uses the same CircleMembers type as other member lists. The view
        // must use the tag, not the object's type, to decide which list it belongs to.
        Api.getApiImprove().circleBlackList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleMembers>getApiTransformer())
                .compose(XApi.<CircleMembers>getScheduler())
                .subscribe(new ApiSubscriber<CircleMembers>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleMembers obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子标签列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleTagList(final int tag, Map<String, String> params) {
        Api.getApiImprove().circleTagList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleTagList>getApiTransformer())
                .compose(XApi.<CircleTagList>getScheduler())
                .subscribe(new ApiSubscriber<CircleTagList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleTagList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子标签添加
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleTagAdd(final int tag, Map<String, String> params) {
        // Tag add, tag delete, notice publish, notice delete and dynamic top all return a bare
        // BaseModel. A view that starts several of these at once can separate the replies only by
        // their tags.
        Api.getApiImprove().circleTagAdd(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子标签删除
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleTagDelete(final int tag, Map<String, String> params) {
        // The delete result comes back as a BaseModel with no payload. Any list the view shows has
        // to be updated by the view itself after showData arrives.
        Api.getApiImprove().circleTagDelete(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子设置标签
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleSetTag(final int tag, Map<String, String> params) {
        // Setting a tag returns CircleOpreation, the same type as circleSetBlack. A view using
        // both must give them different tags.
        Api.getApiImprove().circleSetTag(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleOpreation obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈主发布公告
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circlePublishNotice(final int tag, Map<String, String> params) {
        Api.getApiImprove().circlePublishNotice(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNotice(final int tag, Map<String, String> params) {
        // Paging or filter values for the notice list travel only in params. This method adds none
        // of its own.
        Api.getApiImprove().circleNotice(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeList>getApiTransformer())
                .compose(XApi.<CircleNoticeList>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleNoticeList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告详情
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNoticeDetail(final int tag, Map<String, String> params) {
        // Notice detail, notice modify and the notice home call all deliver CircleNoticeDetail.
        // The tag is the only way to tell a fresh detail from the result of an edit.
        Api.getApiImprove().circleNoticeDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleNoticeDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告修改
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNoticeModify(final int tag, Map<String, String> params) {
        // The modify call hands back a CircleNoticeDetail. The view can refresh its copy from this
        // object after the update succeeds.
        Api.getApiImprove().circleNoticeModify(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleNoticeDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告删除
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNoticeDelete(final int tag, Map<String, String> params) {
        Api.getApiImprove().circleNoticeDelete(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 公告首页详情
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void circleNoticeHome(final int tag, Map<String, String> params) {
        // The notice home request shares its result type with detail and modify, so reuse of tags
        // between these three calls must be avoided.
        Api.getApiImprove().circleNoticeHome(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CircleNoticeDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 动态列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicList(final int tag, Map<String, String> params) {
        // dynamicList, dynamicSomeoneList, dynamicListMy and dynamicListCircle all produce
        // DynamicMultipleList. They differ only in endpoint and params, so one list screen can
        // switch among them by the tag it passes.
        Api.getApiImprove().dynamicList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 查询某人发布的动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicSomeoneList(final int tag, Map<String, String> params) {
        // The person whose dynamics are queried is chosen only by what the caller puts in params.
        // The token identifies the viewer, not the target.
        Api.getApiImprove().dynamicSomeoneList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }


    /**
     * 我的发布列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicListMy(final int tag, Map<String, String> params) {
        // The list of the user's own posts depends on the token read at call time. Calling it
        // while logged out sends whatever token AccountManager returns then.
        Api.getApiImprove().dynamicListMy(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子里面的动态列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicListCircle(final int tag, Map<String, String> params) {
        // The circle is chosen only by what the caller puts in params. This method does not check
        // that a circle key is present.
        Api.getApiImprove().dynamicListCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子置顶动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicSetTopCircle(final int tag, Map<String, String> params) {
        // Setting a top dynamic returns no new list. Call dynamicTopListCircle afterwards if the
        // view needs the updated set.
        Api.getApiImprove().dynamicSetTopCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈子动态置顶列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicTopListCircle(final int tag, Map<String, String> params) {
        // The top list is a separate request from dynamicListCircle. The view must merge the two
        // results itself, and they can arrive in either order.
        Api.getApiImprove().dynamicTopListCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicCircleTop>getApiTransformer())
                .compose(XApi.<DynamicCircleTop>getScheduler())
                .subscribe(new ApiSubscriber<DynamicCircleTop>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicCircleTop obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈外发布动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void pubDynamicOut(final int tag, Map<String, String> params) {
        // Posting outside a circle and posting inside one return the same DynamicMultipleDetail
        // type. The view can insert the returned item without reloading the list.
        Api.getApiImprove().pubDynamicOut(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 圈内发布动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void pubDynamicInCircle(final int tag, Map<String, String> params) {
        // The only difference from pubDynamicOut is the endpoint. The params and the result
        // handling are identical.
        Api.getApiImprove().pubDynamicInCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 解析链接
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void parseLink(final int tag, Map<String, String> params) {
        // The link to parse is sent inside params. The returned ParseLink is passed on unchanged,
        // and nothing about the link is checked on the client side.
        Api.getApiImprove().parseLink(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ParseLink>getApiTransformer())
                .compose(XApi.<ParseLink>getScheduler())
                .subscribe(new ApiSubscriber<ParseLink>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ParseLink obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 动态详情
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicDetail(final int tag, Map<String, String> params) {
        // Dynamic detail shares the DynamicMultipleDetail type with the two publish calls. A view
        // that both posts and shows details must give them separate tags.
        Api.getApiImprove().dynamicDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 动态点赞列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicPriseList(final int tag, Map<String, String> params) {
        // The prise list result is passed straight through, with any paging values supplied by the
        // caller in params.
        Api.getApiImprove().dynamicPriseList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(PriseList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 动态评论列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicCommentList(final int tag, Map<String, String> params) {
        // The comment list and comment replies come from separate calls with separate result
        // types. Loading both on one screen means two unordered replies.
        Api.getApiImprove().dynamicCommentList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommentList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 评论动态
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void dynamicComment(final int tag, Map<String, String> params) {
        // Posting a comment and fetching comment detail both return CommentResult. Only the tag
        // shows which action produced it.
        Api.getApiImprove().dynamicComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommentResult obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 评论详情
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void commentDetial(final int tag, Map<String, String> params) {
        // The public method name differs in spelling from the commentDetail endpoint it calls.
        // Callers use commentDetial.
        Api.getApiImprove().commentDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommentResult obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 评论回复列表
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void commentReplayList(final int tag, Map<String, String> params) {
        // The public method name commentReplayList wraps the commentReplyList endpoint. Keep the
        // public name as it is unless every caller is changed too.
        Api.getApiImprove().commentReplyList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentReplyList>getApiTransformer())
                .compose(XApi.<CommentReplyList>getScheduler())
                .subscribe(new ApiSubscriber<CommentReplyList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(CommentReplyList obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }

    /**
     * 回复动态评论
     *
     * @param tag 区分接口标记
     * @param params 接口参数
     */
    public void replyDynamicComment(final int tag, Map<String, String> params) {
        // A reply returns a ReplyResult, which differs from the CommentResult that dynamicComment
        // returns. Views handling both must branch on the tag or the type.
        Api.getApiImprove().replyDynamicComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ReplyResult obj) {
                        if (getV() != null) getV().showData(tag, obj);
                    }
                });
    }
}
