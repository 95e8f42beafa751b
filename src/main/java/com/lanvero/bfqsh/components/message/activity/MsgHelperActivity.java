/*
 * Shows a paged list of notice-helper messages loaded through the PMessage presenter. initData
 * prepares the recycler, shows the loading view and requests page 1 with a page size of 10;
 * pull-to-refresh and load-more reuse the same parameter map with a new pageNum. The presenter
 * answers through showData, which replaces the list for action 1 and appends for later pages, or
 * through showError. A bus subscription to CircleMsgEvent is opened in initData and disposed in
 * onDestroy.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.message.adapter.MsgHelperAdapter;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.components.message.model.NoticeHelper;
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

public class MsgHelperActivity extends XActivity<PMessage> implements IntfMsgV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    MsgHelperAdapter adapter;

    EmptyLayout emptyView;
    StateView errorView;

    private int po;
    /**
     * Shared request parameters, changed in place by every request path, so pageNum holds the last
     * page asked for.
     */
    private Map<String, String> map;
    /**
     * Kept so onDestroy can end the bus subscription.
     */
    private Disposable busDisposable;

    public static void launch(Activity context) {
        Router.newIntent(context).to(MsgHelperActivity.class).launch();
    }


    @OnClick({R.id.rl_back})
    public void click(View v) {
        // Only the back element is handled, and it closes this screen.
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("通知助手");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The map is created after initAdapter, which works because the refresh and load-more
        // listeners read the field only when they fire.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Action 1 marks a first-page load, which showData uses to replace rather than append.
        getP().msgHelper(1, map);
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent event) throws Exception {
                // The event is read but nothing acts on it; the subscription is disposed in
                // onDestroy.
                event.getTag();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Guards the case where onDestroy runs without initData having subscribed.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initAdapter() {
        // The header is inflated with no parent, so it is attached only by addHeaderView below.
        View headView = LayoutInflater.from(context).inflate(R.layout.fill_head_10dp, null, false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().addHeaderView(headView);
        // Refresh resets pageNum to "1" and uses action 1. Load-more stores the page as a string,
        // so page 3 becomes "3", and passes 3 as the action so showData appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().msgHelper(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().msgHelper(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();

        // Error and empty views are created only when absent, so a repeat call reuses them.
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
        // The loading view is inflated anew on each call.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    }

    /**
     * Creates the adapter on first use. showData reads the adapter field directly, but only after
     * calling getAdapter, so the field is set by then.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgHelperAdapter(context);

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error != null) {

            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int action, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (data instanceof NoticeHelper) {
            NoticeHelper noticeHelper = (NoticeHelper) data;
            if (action == 1) {
                getAdapter().setData(noticeHelper.getResult().getList());
            } else {
                getAdapter().addData(noticeHelper.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(action, noticeHelper.getResult().getPagination().getTotalPage());
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }

        }

    }


}
