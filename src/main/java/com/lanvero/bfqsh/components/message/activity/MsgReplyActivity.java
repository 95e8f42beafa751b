/*
 * Shows the signed-in user's reply messages as a pull-to-refresh, paged list and opens the related
 * post when a row is tapped. initData builds the recycler first, then creates the shared query map
 * and asks the PImprove presenter for page 1 with tag 1. The presenter answers through showData or
 * showError, passing the same tag back. A tag of 1 replaces the list and any other tag appends to
 * it. The refresh and load-more listeners rewrite pageNum in that one map before each request, and
 * a bus subscription is held from initData until onDestroy.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.lanvero.bfqsh.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.lanvero.bfqsh.components.improve.model.CommentReplyList;
import com.lanvero.bfqsh.components.improve.model.ReplayBody;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.message.adapter.MsgReplyAdapter;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MsgReplyActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    MsgReplyAdapter adapter;


    EmptyLayout emptyView;
    StateView errorView;
    private int po;
    /**
     * Holds the CircleMsgEvent subscription so onDestroy can dispose it; it stays null until
     * initData runs.
     */
    private Disposable busDisposable;


    /**
     * Opens this screen through Router with no extras, because the screen needs no input.
     */
    public static void launch(final Activity activity) {
        Router.newIntent(activity).to(MsgReplyActivity.class).launch();
    }

    /**
     * The only bound click is the back area, which closes the screen.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Request parameters shared by every page request: initData fills them once, and the listeners
     * later change only pageNum, as a string such as "2".
     */
    private Map<String, String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("回复");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // Every value is stored as a string, so numbers and the boolean are joined with "" (for
        // example 10 + "" gives "10"). The circleId value is fixed and sent with every request.
        map.put("pageSize", 10 + "");
        map.put("pageNum", 1 + "");
        map.put("smallFlag", true + "");
        map.put("circleId", "200630pa6k");
        // Tag 1 marks a first-page load, so showData replaces whatever the adapter held.
        getP().msgReplayList(1, map);

        // The subscription's result is stored and disposed in onDestroy.
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                        circleMsgEvent.getTag();
                    }
                });

    }

    /**
     * Sets the layout manager before the adapter and registers listeners that read the map field,
     * which initData creates only after this method returns.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);

        contentLayout.getRecyclerView().noDivider();


        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets pageNum to "1" and uses tag 1, so the reloaded first page
                // replaces the list instead of adding duplicate rows.
                map.put("pageNum", "1");
                getP().msgReplayList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The recycler supplies the page number, and it doubles as the tag. For example,
                // page 3 sends pageNum "3", and showData appends because the tag is not 1.
                map.put("pageNum", page + "");
                getP().msgReplayList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The state views are built only if not already present, so calling initAdapter again
        // reuses them.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        // The loading view is inflated with no parent; the content layout decides where to attach
        // it.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));

    }

    /**
     * Creates the adapter lazily and attaches the click callback once, so initAdapter and showData
     * share the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgReplyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ReplayBody, MsgReplyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ReplayBody replayBody, int tag, MsgReplyAdapter.ViewHolder holder) {
                    super.onItemClick(position, replayBody, tag, holder);

                    // composeType 1 opens a dynamic detail, keyed by "trendsId". isJoin is added
                    // only when sourceFlag is 1, the only case where the business circle is read.
                    if (replayBody.getTrUserComment().getComposeType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("trendsId", replayBody.getTrUserComment().getComposeTrends().getId());
                        bundle.putInt("sourceFlag", replayBody.getTrUserComment().getComposeTrends().getSourceFlag());
                        if (replayBody.getTrUserComment().getComposeTrends().getSourceFlag() == 1) {
                            bundle.putBoolean("isJoin", replayBody.getTrUserComment().getComposeTrends().getBusinessCircle().isJoinFlag());
                        }
                        DynamicDetailSqActivity.launch(context, bundle);
                    }

                    // composeType 2 opens an article detail, keyed by "ID", with the same
                    // sourceFlag and isJoin rule.
                    if (replayBody.getTrUserComment().getComposeType() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", replayBody.getTrUserComment().getComposeArticle().getId());
                        bundle.putInt("sourceFlag", replayBody.getTrUserComment().getComposeArticle().getSourceFlag());
                        if (replayBody.getTrUserComment().getComposeArticle().getSourceFlag() == 1) {
                            bundle.putBoolean("isJoin", replayBody.getTrUserComment().getComposeArticle().getBusinessCircle().isJoinFlag());
                        }
                        ArticleDetailSqActivity.launch(context, bundle);
                    }

                    //炸药
                    if (replayBody.getTrUserComment().getComposeType() == 3) {
                        // Type 3 passes only the report id; no sourceFlag or isJoin is sent.
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", replayBody.getTrUserComment().getComposeReport().getId());
                        ExplosivesDetailActivity.launch(context, bundle);
                    }

                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * Stops the refresh spinner, leaves the loading state and shows the error text as a fail tip.
     * With a null error, only the spinner is stopped.
     */
    @Override
    public void showError(int tag, NetError e) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (e != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Ignores any payload that is not a CommentReplyList.
     */
    @Override
    public void showData(int tag, Object data) {

        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (data instanceof CommentReplyList) {
            CommentReplyList models = (CommentReplyList) data;
            if (tag == 1) {
                getAdapter().setData(models.getResult().getList());
            } else {
                getAdapter().addData(models.getResult().getList());
            }
            // Passes the current page (the tag) and the server's total page count, for example 2
            // of 5, so the recycler knows whether more pages can load.
            contentLayout.getRecyclerView().setPage(tag, models.getResult().getPagination().getTotalPage());
            // Runs after showContent, so an empty first page ends on the empty view, not on a
            // blank list.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Disposes the bus subscription before the base teardown, so no event reaches a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }


}
