/*
 * Presenter behind the message screens: each public method sends one request through the app's Api
 * interfaces and hands the reply to the attached IntfMsgV view. Requests go through
 * Api.getApiMessage() or Api.getApiImprove(), and most carry the user token from AccountManager.
 * Each reply goes through XApi's API transformer and scheduler. Success reaches
 * getV().showData(tag, data) and failure reaches getV().showError(tag, error), with the caller's
 * tag passed back unchanged. The methods keep no state between calls, so they can be called in any
 * order. The tag is the only thing that tells the view which request a reply belongs to.
 */
package com.lanvero.bfqsh.components.message.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.PersonInfo;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.message.model.ApplyMsg;
import com.lanvero.bfqsh.components.message.model.CircleAuditMsg;
import com.lanvero.bfqsh.components.message.model.CircleAuditOperation;
import com.lanvero.bfqsh.components.message.model.MsgFocus;
import com.lanvero.bfqsh.components.message.model.MsgGoodsResult;
import com.lanvero.bfqsh.components.message.model.MsgOrderList;
import com.lanvero.bfqsh.components.message.model.NoticeAllNumber;
import com.lanvero.bfqsh.components.message.model.NoticeHelper;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.Map;

/**
 * Typed on IntfMsgV, so every result, whatever its model class, reaches the view through the same
 * two methods, showData and showError.
 */
public class PMessage extends XPresent<IntfMsgV> {
    /**
     * Read only by focusUser, which passes it to AccountManager.isLogin before sending anything.
     */
    private Context context;

    /**
     * Only stores the context; the view these callbacks talk to comes from getV(), not from this
     * constructor.
     */
    public PMessage(Context context) {
        this.context = context;
    }

    /**
     * Sends the token plus the caller's map unchanged; this presenter adds no keys, so paging or
     * filter parameters must already be in the map. Note the argument order (map, tag), which
     * differs from the later methods.
     */
    public void getApplyMsgList(Map<String, String> map, final int tag) {
        // The API transformer is applied before the scheduler, so the scheduler controls where the
        // subscriber's callbacks run. The same two-step chain is repeated in every method below.
        Api.getApiMessage().getApplyMsgList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<ApplyMsg>getApiTransformer())
                .compose(XApi.<ApplyMsg>getScheduler())
                .subscribe(new ApiSubscriber<ApplyMsg>() {
                    // Network failures and failures raised by the transformer both arrive here as
                    // a NetError.
                    @Override
                    protected void onFail(NetError error) {
                        // getV() can be null once the view has gone away while the request was in
                        // flight; without this check the late reply would throw a
                        // NullPointerException.
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    // The parsed model is passed through as-is; any checks on its contents are
                    // left to the view.
                    @Override
                    public void onNext(ApplyMsg applyMsg) {
                        if (getV() != null) {
                            getV().showData(tag, applyMsg);
                        }
                    }
                });
    }

    /**
     * Replies with a plain BaseModel, so the view learns only whether the call succeeded. For
     * example, if a view sends agreeFriend with tag 2 and rejectFriend with tag 3, both replies
     * are BaseModel, and only the 2 or 3 tells them apart.
     */
    public void agreeFriend(Map<String, String> map, final int tag) {
        Api.getApiMessage().agreeFriend(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Same request shape and reply type as agreeFriend; only the remote call differs, so the
     * caller must use a distinct tag to keep the two results apart.
     */
    public void rejectFriend(Map<String, String> map, final int tag) {
        Api.getApiMessage().rejectFriend(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Takes the same (map, tag) parameters as the friend methods and also replies with a bare
     * BaseModel.
     */
    public void agreeAsso(Map<String, String> map, final int tag) {
        Api.getApiMessage().agreeAsso(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Same shape as agreeAsso; the tag passed here must differ from the one used for agreeAsso if
     * the view handles both.
     */
    public void rejectAsso(Map<String, String> map, final int tag) {
        Api.getApiMessage().rejectAsso(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 获取人的资料
     */
    public void getPersonInfo(final int tag, Map<String, String> map) {
        // Unlike the other message calls, no user token is sent; only the map goes to the server.
        // From here on the parameters are (tag, map), the reverse of the methods above.
        Api.getApiMessage().getPersonInfo(map)
                .compose(XApi.<PersonInfo>getApiTransformer())
                .compose(XApi.<PersonInfo>getScheduler())
                .subscribe(new ApiSubscriber<PersonInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(PersonInfo data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 社圈 消息我的
     */
    public void circleAuditMsgMy(final int tag, Map<String, String> map) {
        // Shares the CircleAuditMsg reply type with circleAuditMsg below, so a view that loads
        // both lists must give them different tags.
        Api.getApiMessage().circleAuditMsgMy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CircleAuditMsg>getApiTransformer())
                .compose(XApi.<CircleAuditMsg>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleAuditMsg data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 社圈 申请消息
     */
    public void circleAuditMsg(final int tag, Map<String, String> map) {
        // Same request shape and model as circleAuditMsgMy; only the remote endpoint differs.
        Api.getApiMessage().circleAuditMsg(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CircleAuditMsg>getApiTransformer())
                .compose(XApi.<CircleAuditMsg>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleAuditMsg data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 社圈 通知拒绝
     */
    public void circleAuditDisagree(final int tag, Map<String, String> map) {
        // Replies with CircleAuditOperation, the same type circleAuditAgree returns; the tag is
        // what separates a reject result from an agree result.
        Api.getApiMessage().circleAuditDisagree(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CircleAuditOperation>getApiTransformer())
                .compose(XApi.<CircleAuditOperation>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditOperation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleAuditOperation data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 社圈 通知同意
     */
    public void circleAuditAgree(final int tag, Map<String, String> map) {
        // Mirror of circleAuditDisagree with the same parameters and reply type.
        Api.getApiMessage().circleAuditAgree(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CircleAuditOperation>getApiTransformer())
                .compose(XApi.<CircleAuditOperation>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditOperation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleAuditOperation data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * umeng 推送
     */
    public void umengPushToken(final int tag, Map<String, String> map) {
        // Whatever push values the caller puts in the map are sent with the user token; the reply
        // is only a BaseModel, so the view learns success or failure and nothing more.
        Api.getApiMessage().umengPushToken(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 消息通知 助手消息
     */
    public void msgHelper(final int tag, Map<String, String> map) {
        // Returns a NoticeHelper model built from the token and the caller's map, delivered
        // unchanged to the view.
        Api.getApiMessage().msgHelper(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<NoticeHelper>getApiTransformer())
                .compose(XApi.<NoticeHelper>getScheduler())
                .subscribe(new ApiSubscriber<NoticeHelper>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(NoticeHelper data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 消息通知 新消息数目
     */
    public void msgAllNumber(final int tag) {
        // Takes no map: the token alone identifies whose counts to return, so calling it twice
        // with the same tag simply delivers two NoticeAllNumber results to the same handler.
        Api.getApiMessage().msgAllNumber(AccountManager.getInstance().getUserToken())
                .compose(XApi.<NoticeAllNumber>getApiTransformer())
                .compose(XApi.<NoticeAllNumber>getScheduler())
                .subscribe(new ApiSubscriber<NoticeAllNumber>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(NoticeAllNumber data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 消息通知 评论列表
     */
    public void msgCommentList(final int tag, Map<String, String> map) {
        // Reply type CommentList comes from the improve package rather than the message models, so
        // the view's handler for this tag must expect that class.
        Api.getApiMessage().msgCommentList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 消息通知 关注列表
     */
    public void msgFocusList(final int tag, Map<String, String> map) {
        // Returns MsgFocus for the token and the caller's map; paging, if any, is driven entirely
        // by the map contents.
        Api.getApiMessage().msgFocusList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MsgFocus>getApiTransformer())
                .compose(XApi.<MsgFocus>getScheduler())
                .subscribe(new ApiSubscriber<MsgFocus>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MsgFocus data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 点赞数
     */
    public void msgGoodsCount(final int tag) {
        // Like msgAllNumber, only the token is sent and no caller parameters are involved.
        Api.getApiMessage().msgGoodsCount(AccountManager.getInstance().getUserToken())
                .compose(XApi.<MsgGoodsResult>getApiTransformer())
                .compose(XApi.<MsgGoodsResult>getScheduler())
                .subscribe(new ApiSubscriber<MsgGoodsResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MsgGoodsResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 我的点赞
     */
    public void msgGoodsMy(final int tag, Map<String, String> map) {
        // Shares the MsgOrderList reply type with msgGoodsStore, so the two must be called with
        // different tags to be told apart.
        Api.getApiMessage().msgGoodsMy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MsgOrderList>getApiTransformer())
                .compose(XApi.<MsgOrderList>getScheduler())
                .subscribe(new ApiSubscriber<MsgOrderList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MsgOrderList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Same parameters and reply type as msgGoodsMy, aimed at a different remote call.
     */
    public void msgGoodsStore(final int tag, Map<String, String> map) {
        Api.getApiMessage().msgGoodsStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MsgOrderList>getApiTransformer())
                .compose(XApi.<MsgOrderList>getScheduler())
                .subscribe(new ApiSubscriber<MsgOrderList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MsgOrderList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 关注
     */
    public void focusUser(final int tag,Map<String, String> map) {
        // When the user is not logged in, the method returns without sending a request, and the
        // view gets neither showData nor showError for this tag, so it must not wait on a reply.
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        // Goes through Api.getApiImprove() instead of the message API, but uses the same token,
        // transformer, scheduler and callback pattern.
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(UserResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * 取消关注
     */
    public void focusCancel(final int tag,Map<String, String> map) {
        // There is no isLogin check here, unlike focusUser, so the request is always sent with
        // whatever getUserToken() returns. It shares the UserResult reply type with focusUser, so
        // the view tells follow and unfollow apart only by tag.
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(UserResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }
}
