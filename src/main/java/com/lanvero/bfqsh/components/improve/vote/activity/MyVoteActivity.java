/*
 * Shows a paged, pull-to-refresh list of MyVote records fetched through the PImprove presenter,
 * and opens a record's share page when its row is tapped. initData builds the list widgets, fills
 * the shared request map and asks the presenter for page 1. Refresh, load-more and the VoteEvent
 * subscription each rewrite pageNum in that same map before calling getMyVoteList again. The
 * presenter answers through showData or showError and passes the requested page back as code, so
 * page 1 replaces the adapter's rows and later pages append to them.
 */
package com.lanvero.bfqsh.components.improve.vote.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.vote.adapter.VoteMyAdapter;
import com.lanvero.bfqsh.components.improve.vote.event.VoteEvent;
import com.lanvero.bfqsh.components.improve.vote.model.MyVote;
import com.lanvero.bfqsh.components.improve.vote.model.MyVoteList;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the current user's vote registrations one page at a time and reloads page 1 whenever a
 * VoteEvent tagged UPDATE_OK arrives.
 */
public class MyVoteActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by the first load, refresh, load-more and the bus reload. Each
     * path overwrites pageNum before calling the presenter, so the map always holds the page of
     * the latest request.
     */
    private Map<String, String> map;
    /**
     * Created lazily in initAdapter and handed to the content layout for its error state;
     * emptyView below serves its empty state.
     */
    StateView errorView;
    EmptyLayout emptyView;

    private int position;
    VoteMyAdapter adapter;
    private Disposable busDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyVoteActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * initAdapter must run before the first request because showData writes into the adapter field
     * without a null check. Building the map afterwards works because the refresh listeners read
     * map only when they fire.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的投票报名");
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleId", "200630pa6k");
        // The 1 passed here comes back as showData's code, which makes the first reply replace the
        // rows rather than append to them.
        getP().getMyVoteList(1, map);
        receiveBus();
    }


    /**
     * The subscription is disposed in onDestroy; the lambda checks that the activity still exists and
     * is not finishing before it touches the presenter.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(VoteEvent.class)
                .subscribe(s -> {
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    if (context.isFinishing()) {
                        return;
                    }
                    // Only UPDATE_OK triggers a reload. pageSize is written again because the shared
                    // map is also used by paging.
                    if (s.getTag() == VoteEvent.UPDATE_OK) {
                        map.put("pageSize", "10");
                        map.put("pageNum", "1");
                        getP().getMyVoteList(1, map);
                    }
                });
    }


    /**
     * Sets up the XRecyclerContentLayout: loading view, vertical layout, the lazily built adapter,
     * pull-to-refresh and load-more listeners, and the empty and error views it switches between.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMyVoteList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().getMyVoteList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The null checks keep any view already created instead of replacing it.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Builds the adapter on the first call and returns the same instance afterwards. A row tap
     * opens the record's share URL in the web screen, with the user token added as an extra query
     * parameter after &. When isLogin reports false, the tap does nothing.
     */
    public VoteMyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VoteMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<MyVote, VoteMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyVote model, int tag, VoteMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (AccountManager.getInstance().isLogin(context))
                        WebCommonActivity.launch(context,
                                model.getShareUrl() + "&token=" + AccountManager.getInstance().getUserToken());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Disposing first stops any further VoteEvent reload from reaching the presenter during and
     * after teardown.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Only a non-null error changes the screen. The content view replaces the loading state so the
     * spinner does not stay up, and the message appears as a failure tip. A null error shows
     * nothing.
     */
    @Override
    public void showError(int code, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * code is the page number the request was made with, or -100 for a circle-detail reply. For a
     * MyVoteList with status 200, page 1 replaces the rows and any other page appends them.
     * setPage then records the current and total page for the list's load-more. Example: code 2
     * with totalPage 2 appends the second and last page.
     */
    @Override
    public void showData(int code, Object data) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();
        if (data instanceof MyVoteList) {
            MyVoteList b = (MyVoteList) data;
            if (b.getCode() == 200) {
                if (code == 1) {
                    adapter.setData(b.getResult().getList());
                } else {
                    adapter.addData(b.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(code, b.getResult().getPagination().getTotalPage());
                // When an empty first page replaces the rows, the count is 0, so the empty view is
                // shown instead of a blank list.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, b.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // This branch casts data to CircleDetail without an instanceof check, so code -100 must
        // only arrive with a CircleDetail. joinFlag opens the circle content screen for a joined
        // circle and the preview screen otherwise.
        if (code == -100) {
            CircleDetail b = (CircleDetail) data;
            if (b.getCode() == 200) {
                CircleItem item = b.getResult();
                boolean isJoin = item.isJoinFlag();//是否加入过
                if (isJoin) {
                    CircleContentActivity2.launch(context, item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, b.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
