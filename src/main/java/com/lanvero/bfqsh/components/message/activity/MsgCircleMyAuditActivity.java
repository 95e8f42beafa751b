/*
 * Shows the user's circle join requests as a paged list with pull-to-refresh. initData sets up the
 * recycler through initAdapter, shows the loading view and asks the PMessage presenter for page 1.
 * Refresh and load-more ask again after writing a new pageNum into the shared map, and the results
 * come back through showData or showError. Tapping a row stores its position and opens
 * CircleAuditOperationActivity. A later CircleMsgEvent tagged CIRCLE_MSG_UPTATE replaces the row
 * at that stored position, and onDestroy disposes the bus subscription.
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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.message.adapter.MsgCircleAuditAdapter;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.components.message.model.CircleAudit;
import com.lanvero.bfqsh.components.message.model.CircleAuditMsg;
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

public class MsgCircleMyAuditActivity extends XActivity<PMessage> implements IntfMsgV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Both are created lazily in initAdapter and handed to contentLayout as its error view and
     * empty view.
     */
    StateView errorView;
    EmptyLayout emptyView;
    MsgCircleAuditAdapter adapter;
    /**
     * Request parameters shared by the first load, refresh and load-more; after initData only
     * pageNum changes and pageSize stays at 10.
     */
    private Map<String, String> map;
    /**
     * Index of the last tapped row, written by the item click handler and read when an update
     * event arrives, so the update lands on the most recently opened row.
     */
    private int position;
    /**
     * Kept so onDestroy can dispose the subscription and stop events reaching a finished activity.
     */
    private Disposable busDisposable;


    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MsgCircleMyAuditActivity.class)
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
        tvTitle.setText("入圈申请");
        // initAdapter runs first so the loading view it registers on contentLayout is the one
        // showLoading displays.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The map must exist before any refresh or load-more callback fires, because those
        // callbacks write pageNum into it.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The first argument is the page number; showData treats tag 1 as a first page and
        // replaces the list rather than appending.
        getP().circleAuditMsgMy(1,map);

        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent event) throws Exception {
                        int tag = event.getTag();
                        // Only update events change the list and other tags are ignored; for
                        // example, tapping row 2 and then receiving an update replaces row 2 with
                        // the event's CircleAudit.
                        if (tag == CircleMsgEvent.CIRCLE_MSG_UPTATE) {
                            CircleAudit circleAudit = event.getCircleAudit();
                            adapter.updateElement(circleAudit,position);
                        }
                    }
                });
    }

    private void initAdapter() {
        // Spacer header inflated without a parent and added above the rows.
        View headView = LayoutInflater.from(context).inflate(R.layout.fill_head_10dp, null, false);
        //设置布局管理器
        setLayoutManager(contentLayout.getRecyclerView());
        //设置adapter
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //设置刷新支持
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().addHeaderView(headView);
        // Refresh resets pageNum to 1; load-more writes the requested page, so page 3 sets pageNum
        // to "3" and passes 3, and showData then appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleAuditMsgMy(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().circleAuditMsgMy(page, map);
            }
        });
        //设置加载更多支持
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The views are created only once, so a second call to initAdapter reuses them.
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
     * Builds the adapter on the first call and returns the same instance afterwards, so
     * initAdapter, showData and the event handler all work on one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgCircleAuditAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleAudit, MsgCircleAuditAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleAudit model, int tag, MsgCircleAuditAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Qualified with the outer class because the callback's own position parameter
                    // shadows the field.
                    MsgCircleMyAuditActivity.this.position = position;
                    CircleAuditOperationActivity.launch(context, model);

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
     * Stops a running pull-to-refresh spinner, and when an error is given, swaps the loading view
     * for the content and shows the message in a failure tip; rows already loaded stay in place.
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
     * Handles only CircleAuditMsg results: tag 1 replaces the rows and any other tag appends, then
     * setPage receives the tag as the current page together with the total page count.
     */
    @Override
    public void showData(int tag, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof CircleAuditMsg) {
            CircleAuditMsg model = (CircleAuditMsg) o;
            if (tag == 1) {
                //第一页，有数据集合返回，直接设置，没数据集合，显示空布局
                getAdapter().setData(model.getResult().getList());
            } else {
                //不是第一页
                getAdapter().addData(model.getResult().getList());
            }
            //设置总页数
            contentLayout.getRecyclerView().setPage(tag, model.getResult().getPagination().getTotalPage());
            // Checked after setData or addData, so an empty first page shows the empty layout
            // instead of a blank list.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposes only while the subscription is still active, before the base class tears down.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
