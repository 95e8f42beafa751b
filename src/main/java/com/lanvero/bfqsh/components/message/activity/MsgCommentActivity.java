/*
 * Shows the user's comment messages as a paged list with pull-to-refresh, backed by the PMessage
 * presenter. initData sets up the recycler through initAdapter, shows the loading view and
 * requests page 1 with a fixed set of filters held in a shared map. Refresh and load-more change
 * only pageNum in that map, and the results arrive in showData or showError. Tapping a row opens a
 * detail screen chosen by the comment's compose type, passing ids and flags in a Bundle. onDestroy
 * disposes the CircleMsgEvent subscription.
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
import com.lanvero.bfqsh.components.improve.model.CommentBody;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.message.adapter.MsgCommentAdapter;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.components.message.present.IntfMsgV;
import com.lanvero.bfqsh.components.message.present.PMessage;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MsgCommentActivity extends XActivity<PMessage> implements IntfMsgV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    MsgCommentAdapter adapter;
    /**
     * Request parameters reused by the first load, refresh and load-more; only pageNum is
     * rewritten after initData.
     */
    private Map<String,String> map;
    /**
     * Kept so onDestroy can dispose the bus subscription.
     */
    private Disposable busDisposable;
    private int position;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MsgCommentActivity.class)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("评论");
        // initAdapter runs first so the loading view it registers is the one showLoading displays.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // smallFlag and circleId are the same on every request from this screen, because refresh
        // and load-more overwrite only pageNum.
        map.put("smallFlag","true");
        map.put("circleId","200630pa6k");
        // Page 1 is passed as the tag, so showData replaces the list.
        getP().msgCommentList(1,map);

        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent event) throws Exception {
                        event.getTag();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the subscription was never created.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initAdapter() {
        //设置布局管理器
        setLayoutManager(contentLayout.getRecyclerView());
        //设置adapter
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //设置刷新支持
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to 1; load-more writes the requested page, so page 2 sets pageNum
        // to "2" and passes 2, and showData appends that page's rows.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().msgCommentList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().msgCommentList(page, map);
            }
        });
        //设置加载更多支持
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The views are created only once, so repeated setup reuses them.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        //没有数据
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        //errorview
        contentLayout.errorView(errorView);
        //loading
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    }

    /**
     * Creates the adapter on the first call and then returns the same instance, so setup and
     * showData share one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgCommentAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CommentBody, MsgCommentAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentBody model, int tag, MsgCommentAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The compose type picks the target: 1 opens the dynamic detail keyed by
                    // trendsId, 2 the article detail keyed by ID, and 3 the explosives detail; any
                    // other value opens nothing.
                    if (model.getComposeType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("trendsId", model.getComposeTrends().getId());
                        bundle.putInt("sourceFlag", model.getComposeTrends().getSourceFlag());
                        // isJoin is added only when sourceFlag is 1, read from the trend's
                        // business circle; other flags leave it out of the bundle.
                        if(model.getComposeTrends().getSourceFlag()==1){
                            bundle.putBoolean("isJoin",model.getComposeTrends().getBusinessCircle().isJoinFlag());
                        }
                        DynamicDetailSqActivity.launch(context,bundle);
                    }
                    if (model.getComposeType() == 2) {
                        Bundle bundle=new Bundle();
                        bundle.putString("ID",model.getComposeArticle().getId());
                        bundle.putInt("sourceFlag",model.getComposeArticle().getSourceFlag());
                        // As with trends, only sourceFlag 1 adds isJoin, taken from the article's
                        // business circle.
                        if(model.getComposeArticle().getSourceFlag()==1){
                            bundle.putBoolean("isJoin",model.getComposeArticle().getBusinessCircle().isJoinFlag());
                        }
                        ArticleDetailSqActivity.launch(context, bundle);
                    }
                    if (model.getComposeType() == 3) {
                        Bundle bundle=new Bundle();
                        // Type 3 passes only the report id, with no sourceFlag or isJoin.
                        bundle.putString("ID",model.getComposeReport().getId());
                        ExplosivesDetailActivity.launch(context,bundle);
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
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    /**
     * Stops a running refresh spinner, and when an error is given, shows the content view and the
     * message in a failure tip, keeping any rows already loaded.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            //刷新失败，停止刷新
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    /**
     * Handles only CommentList results: tag 1 replaces the rows and other tags append, then
     * setPage receives the tag as the current page and the total page count.
     */
    @Override
    public void showData(int tag, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof CommentList) {
            CommentList model = (CommentList) o;
            if (tag == 1) {
                //第一页，有数据集合返回，直接设置，没数据集合，显示空布局
                getAdapter().setData(model.getResult().getList());
            } else {
                //不是第一页
                getAdapter().addData(model.getResult().getList());
            }
            //设置总页数
            contentLayout.getRecyclerView().setPage(tag, model.getResult().getPagination().getTotalPage());
            // Checked after adding the page, so an empty first page shows the empty layout.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
