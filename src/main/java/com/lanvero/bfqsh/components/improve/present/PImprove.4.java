package com.lanvero.bfqsh.components.improve.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.Goods;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationList;
import com.lanvero.bfqsh.components.improve.chat.model.ConversationResult;
import com.lanvero.bfqsh.components.improve.circle.model.BlockResult;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleList;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosiveResult;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosivesList;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.PriseList;
import com.lanvero.bfqsh.components.improve.model.ReplyResult;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import java.util.Map;

// Presenter whose request methods call the API and forward each result or error to the attached view.
public class PImprove extends XPresent<IntfImproveV> {
    /**
     * Read only by the login checks in focus and focusUser; nothing in this class assigns it.
     */
    private Context context;

    /**
     * Each request method follows one pattern. It reads the current user token, sends it with map
     * to the endpoint, applies the API transformer and then the scheduler, and reports back under
     * the caller's tag. The tag is the only thing that lets a view sharing this presenter tell
     * which request a showData or showError belongs to, so each call site should use a distinct
     * value.
     */
    public void circleBlockAdd(int tag, Map<String, String> map) {
        // The token is read when the request is built, so a login or logout after this point does
        // not change the request already sent.
        Api.getApiImprove().circleBlockAdd(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // getV() is checked on every callback because the view can be detached while
                    // the request is in flight. Without the check, a late response would
                    // dereference a null view.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    // The reply is handed to the view as-is; any success or failure code it
                    // carries is left for the view to inspect.
                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void circleBlockDelete(int tag, Map<String, String> map) {
        Api.getApiImprove().circleBlockDelete(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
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
     * Same as the other calls except that the reply is a BlockResult, so the view has to cast on
     * this tag.
     */
    public void circleBlockEdit(int tag, Map<String, String> map) {
        Api.getApiImprove().circleBlockEdit(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BlockResult>getApiTransformer())
                .compose(XApi.<BlockResult>getScheduler())
                .subscribe(new ApiSubscriber<BlockResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BlockResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Results arrive as an ArticleList; paging and filtering keys, if any, come only from map.
     */
    public void articleCircleBlock(int tag, Map<String, String> map) {
        Api.getApiImprove().articleCircleBlock(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Publishing replies with an ExplosiveResult rather than a bare BaseModel. The same type comes
     * back from explosivesDetail and priseExplosives, so the tag is what tells them apart.
     */
    public void pubExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().pubExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Update replies with only a BaseModel, so any changed fields must be refetched, for example
     * through explosivesDetail.
     */
    public void updateExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().updateExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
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

    public void explosivesDetail(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesDetail(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * explosivesList and explosivesMyList both deliver ExplosivesList; they differ only in the
     * endpoint called. Give them different tags if one view uses both.
     */
    public void explosivesList(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosivesList>getApiTransformer())
                .compose(XApi.<ExplosivesList>getScheduler())
                .subscribe(new ApiSubscriber<ExplosivesList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosivesList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void explosivesMyList(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesMyList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosivesList>getApiTransformer())
                .compose(XApi.<ExplosivesList>getScheduler())
                .subscribe(new ApiSubscriber<ExplosivesList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosivesList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void deleteExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().deleteExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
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
     * Replies with a CommentResult. Deleting a comment through explosivesCommentDelete replies
     * with only a BaseModel.
     */
    public void commentExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().commentExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void explosivesComments(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesComments(AccountManager.getInstance().getUserToken(), map).compose(XApi.<CommentList>getApiTransformer())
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

    public void explosivesCommentDelete(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesCommentDelete(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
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

    public void explosivesPriseList(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesPriseList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(PriseList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * The reply is an ExplosiveResult, so the view can refresh the item from the server's state
     * rather than toggling it locally.
     */
    public void priseExplosives(int tag, Map<String, String> map) {
        Api.getApiImprove().priseExplosives(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * replyExplosivesComment and replyExplosivesReply both return ReplyResult; only the tag tells
     * the view which target was replied to.
     */
    public void replyExplosivesComment(int tag, Map<String, String> map) {
        Api.getApiImprove().replyExplosivesComment(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void replyExplosivesReply(int tag, Map<String, String> map) {
        Api.getApiImprove().replyExplosivesReply(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void explosivesReplyDelete(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesReplyDelete(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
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

    public void explosivesForward(int tag, Map<String, String> map) {
        Api.getApiImprove().explosivesForward(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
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
     * Info here comes from the login model package and is reused for another user's profile.
     */
    public void getSomeoneInfo(int tag, Map<String, String> map) {
        Api.getApiImprove().getSomeoneInfo(AccountManager.getInstance().getUserToken(), map).compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(Info data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * The parameter order is reversed here: map comes first and tag second. Passing arguments in
     * the order the other methods use will not compile, since int and Map differ. This call goes
     * through getApiBlend rather than getApiImprove.
     */
    public void byebye(Map<String, String> map, int tag) {
        Api.getApiBlend().byebye(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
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
     * Uses getApiBlend, while focusUser uses getApiImprove and returns a UserResult. The two are
     * separate endpoints with different reply types.
     */
    public void focus(int tag, Map<String, String> map) {

        // Returns without any request when isLogin(context) is false, so the view gets neither
        // showData nor showError for this tag. Callers must not wait on a callback in that case.
        // context is never assigned in this class, so isLogin always receives whatever the field
        // holds, which is null unless it is set elsewhere.
        if (!com.lanvero.bfqsh.app.AccountManager.getInstance().isLogin(context)) {
            return;
        }
        Api.getApiBlend().focus(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // onNext is declared before onFail here; the order has no effect on behaviour.
                    @Override
                    public void onNext(BaseModel data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * conversationList and conversationListMy deliver the same ConversationList type.
     */
    public void conversationList(int tag, Map<String, String> map) {
        Api.getApiImprove().conversationList(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .subscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    /**
     * Sending replies with a ConversationResult, which is distinct from the list type used by the
     * two conversation queries.
     */
    public void sendMsg(int tag, Map<String, String> map) {
        Api.getApiImprove().sendMsg(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ConversationResult>getApiTransformer())
                .compose(XApi.<ConversationResult>getScheduler())
                .subscribe(new ApiSubscriber<ConversationResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationResult data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void conversationListMy(int tag, Map<String, String> map) {
        Api.getApiImprove().conversationListMy(AccountManager.getInstance().getUserToken(), map).compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .subscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void deleteMsg(int tag, Map<String, String> map) {
        Api.getApiImprove().deleteMsg(AccountManager.getInstance().getUserToken(), map).compose(XApi.<BaseModel>getApiTransformer())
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
     * Results come back as a DynamicMultipleList, the same model used for dynamic feeds.
     */
    public void someoneVideo(int tag, Map<String, String> map) {
        Api.getApiImprove().someoneVideo(AccountManager.getInstance().getUserToken(), map).compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void getGoodsList(int tag, Map<String, String> map) {
        // Unlike every other method here, no user token is passed, so the goods list is requested
        // without the account's credentials. It also ends in safeSubscribe rather than subscribe,
        // so the subscriber is wrapped and exceptions thrown from its callbacks are routed instead
        // of propagating.
        Api.getApiBlend().getGoodsList(map)
                .compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .<Goods>safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(Goods data) {
                        if (getV() != null) {
                            getV().showData(tag, data);
                        }
                    }
                });
    }

    public void focusUser(int tag, Map<String, String> map) {

        // Same login gate as focus: when isLogin(context) is false, nothing is sent and no
        // callback reaches the view, so a spinner shown before the call would stay up. focusCancel
        // has no such gate and always sends the request.
        if (!com.lanvero.bfqsh.app.AccountManager.getInstance().isLogin(context)) {
            return;
        }
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(), map).compose(XApi.<UserResult>getApiTransformer())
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
     * There is no login check before this request, unlike focusUser, so it always runs even when
     * the user is not logged in.
     */
    public void focusCancel(int tag, Map<String, String> map) {
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(), map).compose(XApi.<UserResult>getApiTransformer())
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
