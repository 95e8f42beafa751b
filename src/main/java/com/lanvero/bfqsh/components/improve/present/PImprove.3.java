package com.lanvero.bfqsh.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDetail;
import com.lanvero.bfqsh.components.improve.article.model.ArticleList;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.CommentReplyList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.PriseList;
import com.lanvero.bfqsh.components.improve.model.ReplyResult;
import com.lanvero.bfqsh.components.improve.model.RewardList;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;
import java.util.Map;

/**
 * Presenter whose request methods call the improve API with the current user token,
 * then pass each result or error back to the attached view, guarding against a detached view.
 */
public class PImprove extends XPresent<IntfImproveV> {

    // 回复动态回复
    public void replyDynamicReply(final int tag, Map<String,String> map) {
        // The token is read when this method is called, not when the request is built elsewhere. A
        // token change after this call does not affect a request already in flight.
        Api.getApiImprove().replyDynamicReply(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    // Every failure for this request ends up here as a NetError, after the API
                    // transformer applied in the chain above.
                    @Override
                    protected void onFail(NetError error) {
                        // The view can be detached while the request is still running, because the
                        // subscription is not kept or cancelled here. Checking getV() before each
                        // use is the only thing that stops a late error from reaching a view that
                        // is gone.
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    // The same tag that was passed in comes back with the result. This lets one
                    // view tell apart several requests that share showData.
                    @Override
                    public void onNext(ReplyResult result) {
                        // Skip delivery when the view is detached. Without this guard a reply
                        // finishing after the screen closes would call showData on null.
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 动态点赞
    public void dynamicPrise(final int tag, Map<String,String> map) {
        // Returns the updated DynamicMultipleDetail rather than a bare status. The view can
        // refresh its like state from the server's copy.
        Api.getApiImprove().dynamicPrise(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    // Failures are routed with the caller's tag, so a like error can be told apart
                    // from other requests on the same screen.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail detail) {
                        // The detached-view guard applies here too, because a like response can
                        // arrive after the user has left the page.
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }

    // 动态转发
    public void dynamicForword(final int tag, Map<String,String> map) {
        // The forward result is only a BaseModel. The view gets a status and no new item, so it
        // must refresh on its own if it needs to.
        Api.getApiImprove().dynamicForword(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The tag lets the view report a failed forward without mixing it up with
                        // other calls.
                        if (getV() != null) {
                            getV().showError(tag, error);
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


    // 删除评论
    public void dynamicCommentDelete(final int tag, Map<String,String> map) {
        // The map is passed to the API as given. Which keys identify the comment is decided by the
        // caller and the endpoint.
        Api.getApiImprove().dynamicCommentDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error reaches the view only while it is attached. Otherwise the
                        // failed delete is dropped silently.
                        if (getV() != null) {
                            getV().showError(tag, error);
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

    // 删除评论回复
    public void dynamicCommentReplyDelete(final int tag, Map<String,String> map) {
        // Deleting a reply is a separate endpoint from deleting a comment, although the result
        // type and handling are the same.
        Api.getApiImprove().dynamicCommentReplyDelete(AccountManager.getInstance().getUserToken(),map)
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
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    // 删除动态
    public void dynamicDelete(final int tag, Map<String,String> map) {
        // Only a BaseModel status comes back. Removing the deleted item from any list on screen is
        // left to the view.
        Api.getApiImprove().dynamicDelete(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors with no attached view are discarded, so a failed delete after
                        // leaving the screen is not reported anywhere.
                        if (getV() != null) {
                            getV().showError(tag, error);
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

    //修改动态
    public void dynamicUpdate(final int tag, Map<String,String> map) {
        // Unlike the delete calls, the update returns the full DynamicMultipleDetail. The view can
        // replace its copy with the server's version.
        Api.getApiImprove().dynamicUpdate(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    // The tag passed to showData is the caller's own value. This presenter never
                    // changes it.
                    @Override
                    public void onNext(DynamicMultipleDetail detail) {
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }


    //我的打赏列表
    public void myRewardList(final int tag, Map<String,String> map) {
        // This list and the one in rewardList share the RewardList type and differ only in the
        // endpoint called.
        Api.getApiImprove().myRewardList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<RewardList>getApiTransformer())
                .compose(XApi.<RewardList>getScheduler())
                .subscribe(new ApiSubscriber<RewardList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(RewardList RewardList) {
                        // The parameter name matches its type name, which is legal in Java. Inside
                        // this method the name refers to the parameter.
                        if (getV() != null) {
                            getV().showData(tag, RewardList);
                        }
                    }
                });
    }

    //别人的打赏列表
    public void rewardList(final int tag, Map<String,String> map) {
        // The same token is sent as in myRewardList. Whose rewards are listed is decided by the
        // map contents and the endpoint.
        Api.getApiImprove().rewardList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<RewardList>getApiTransformer())
                .compose(XApi.<RewardList>getScheduler())
                .subscribe(new ApiSubscriber<RewardList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(RewardList RewardList) {
                        if (getV() != null) {
                            getV().showData(tag, RewardList);
                        }
                    }
                });
    }

    //别人的点赞列表
    public void priseList(final int tag, Map<String,String> map) {
        // Map keys such as paging values are chosen by the caller. This presenter does not add or
        // check any.
        Api.getApiImprove().priseList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(PriseList PriseList) {
                        if (getV() != null) {
                            getV().showData(tag, PriseList);
                        }
                    }
                });
    }

    //消息管理页面
    public void msgReplayList(final int tag, Map<String,String> map) {
        // The result is a CommentReplyList. The view must expect that type for whatever tag it
        // uses with this call.
        Api.getApiImprove().msgReplayList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommentReplyList>getApiTransformer())
                .compose(XApi.<CommentReplyList>getScheduler())
                .subscribe(new ApiSubscriber<CommentReplyList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    // The result is handed on unchanged. An empty list reaches the view like any
                    // other and is not treated as an error.
                    @Override
                    public void onNext(CommentReplyList ReplyList) {
                        if (getV() != null) {
                            getV().showData(tag, ReplyList);
                        }
                    }
                });
    }

    //我的分享发布
    public void pubArticleOut(final int tag, Map<String,String> map) {
        // This publish call and pubArticleInBlock and pubArticleIn all return an ArticleDetail,
        // but each calls its own endpoint.
        Api.getApiImprove().pubArticleOut(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    // A failed publish is only shown if the view is still attached. Otherwise the
                    // error is lost.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, articleDetail);
                        }
                    }
                });
    }

    //内容栏发布
    public void pubArticleInBlock(final int tag, Map<String,String> map) {
        // This is the in-block variant of publishing. Its handling is identical to pubArticleIn
        // apart from the endpoint.
        Api.getApiImprove().pubArticleInBlock(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, articleDetail);
                        }
                    }
                });
    }

    //看看TA的分享列表
    public void articleSomeoneList(final int tag, Map<String,String> map) {
        // The tag lets a screen showing another user's list tell this response apart from its
        // other requests.
        Api.getApiImprove().articleSomeoneList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList articleList) {
                        if (getV() != null) {
                            getV().showData(tag, articleList);
                        }
                    }
                });
    }

    //内容栏发布
    public void pubArticleIn(final int tag, Map<String,String> map) {
        // This call has the same comment as pubArticleInBlock but calls a different endpoint.
        // Callers must pick the method matching the target.
        Api.getApiImprove().pubArticleIn(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail articleDetail) {
                        if (getV() != null) {
                            getV().showData(tag, articleDetail);
                        }
                    }
                });
    }

    //获取我的分享列表
    public void articleListMy(final int tag, Map<String,String> map) {
        // The request is sent with the current user's token. If no user is logged in, it carries
        // whatever getUserToken returns.
        Api.getApiImprove().articleListMy(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList articleList) {
                        if (getV() != null) {
                            getV().showData(tag, articleList);
                        }
                    }
                });
    }

    //删除分享
    public void articleDelete(final int tag, Map<String,String> map) {
        // Only a status comes back, so any remaining cached copy of the article must be cleared by
        // the view.
        Api.getApiImprove().articleDelete(AccountManager.getInstance().getUserToken(),map)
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
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //删除分享评论回复
    public void articleReplyDelete(final int tag, Map<String,String> map) {
        // Deleting an article reply is separate from articleDeleteComment, which deletes whole
        // comments.
        Api.getApiImprove().articleReplyDelete(AccountManager.getInstance().getUserToken(),map)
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
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //编辑分享
    public void articleUpdate(final int tag, Map<String,String> map) {
        // Editing returns only a BaseModel, unlike dynamicUpdate. The view must reload the article
        // to see the server's version.
        Api.getApiImprove().articleUpdate(AccountManager.getInstance().getUserToken(),map)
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
                    public void onNext(BaseModel model) {
                        // The status model reaches the view as is. Checking whether the edit
                        // succeeded is left to the view.
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //别人点赞列表
    public void articlePriseList(final int tag, Map<String,String> map) {
        // This endpoint differs from priseList but shares the PriseList result type and the
        // tag-based delivery.
        Api.getApiImprove().articlePriseList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(PriseList priseList) {
                        if (getV() != null) {
                            getV().showData(tag, priseList);
                        }
                    }
                });
    }

    //别人分享列表
    public void articleOutList(final int tag, Map<String,String> map) {
        // Listing another user's articles uses the caller's map to choose whose list is fetched.
        Api.getApiImprove().articleOutList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList articleList) {
                        if (getV() != null) {
                            getV().showData(tag, articleList);
                        }
                    }
                });
    }

    //内容栏分享广场列表
    public void articleInList(final int tag, Map<String,String> map) {
        // This list shares the ArticleList result type with the other article lists. The tag is
        // the only way the view can tell them apart.
        Api.getApiImprove().articleInList(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList articleList) {
                        if (getV() != null) {
                            getV().showData(tag, articleList);
                        }
                    }
                });
    }

    //分享详情
    public void articleDetail(final int tag,  Map<String,String> map) {
        // The detail comes back as an ArticleDetail. A view that also publishes uses the same type
        // for both, so it must use different tags.
        Api.getApiImprove().articleDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail detail) {
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }

    //分享评论列表
    public void articleCommentList(final int tag,  Map<String,String> map) {
        // A comment list response is delivered through the generic showData. The view casts by the
        // tag it chose.
        Api.getApiImprove().articleCommentList(AccountManager.getInstance().getUserToken(),map)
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
                    public void onNext(CommentList list) {
                        if (getV() != null) {
                            getV().showData(tag, list);
                        }
                    }
                });
    }

    //发布分享评论接口
    public void articleComment(final int tag,  Map<String,String> map) {
        // Posting a comment returns a CommentResult. The view can insert the new comment without
        // reloading the list.
        Api.getApiImprove().articleComment(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //分享转载
    public void articleForward(final int tag,  Map<String,String> map) {
        // A forward also returns a CommentResult, the same type as articleComment. The tag must
        // keep the two apart.
        Api.getApiImprove().articleForward(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //回复分享接口
    public void replyArticleComment(final int tag,  Map<String,String> map) {
        // Replying to a comment and replying to a reply use separate endpoints, both returning a
        // ReplyResult.
        Api.getApiImprove().replyArticleComment(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //回复分享回复
    public void replyArticleReply(final int tag,  Map<String,String> map) {
        // Which reply is answered is set by the caller's map. The presenter passes it on
        // unchanged.
        Api.getApiImprove().replyArticleReply(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //删除分享评论
    public void articleDeleteComment(final int tag,  Map<String,String> map) {
        // Comment deletion returns only a status, so the view must remove the comment from its
        // list itself.
        Api.getApiImprove().articleDeleteComment(AccountManager.getInstance().getUserToken(),map)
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
                    public void onNext(BaseModel model) {
                        if (getV() != null) {
                            getV().showData(tag, model);
                        }
                    }
                });
    }

    //点赞分享接口
    public void articlePrise(final int tag,  Map<String,String> map) {
        // Liking an article returns the full ArticleDetail, so the like count can be taken from
        // the response.
        Api.getApiImprove().articlePrise(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<ArticleDetail>getApiTransformer())
                .compose(XApi.<ArticleDetail>getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleDetail detail) {
                        // The guard runs again for each delivery, because the view can detach at
                        // any point before the response comes back.
                        if (getV() != null) {
                            getV().showData(tag, detail);
                        }
                    }
                });
    }
}
