/*
 * Shows one store's paged list of money-flow records. initData reads the storeId extra, builds the
 * shared query map and asks the PImprove presenter for page 1. The refresh and load-more callbacks
 * reuse that map with a new pageNum, and the presenter answers through showData or showError with
 * the page number as type. Page 1 replaces the adapter's rows and any later page appends to them.
 * The map is only created in initData, so the list callbacks depend on initData having run. The
 * event-bus subscription made there is disposed in onDestroy.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.OrderWaterAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.OrderWaterList;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class StoreWaterListActivity extends XActivity<PImprove> implements IntfImproveV {
    OrderWaterAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Built by initAdapter only if still null, so a second call to initAdapter reuses the same
     * state views.
     */
    StateView errorView;
    EmptyLayout emptyView;

    private int po;

    /**
     * Query parameters shared by the first load, refresh and load-more; pageSize stays "10" and
     * only pageNum changes between requests.
     */
    private Map<String, String> map;
    private Disposable busDisposable;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The storeId travels as an intent extra under the key "storeId", which initData reads back.
     */
    public static void launch(Activity from, String storeId) {
        Router.newIntent(from).to(StoreWaterListActivity.class).putString("storeId",storeId).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the activity was started without the extra, this is null and is still put into the
        // map, since HashMap accepts null values.
        String storeId = getIntent().getStringExtra("storeId");
        tvTitle.setText("收支明细");

        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The map must exist before any refresh or load-more callback runs, because those
        // callbacks write pageNum into it.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        // Type 1 marks a first-page load, so showData replaces the list rather than appending.
        getP().storeOrderWaterList(1, map);

        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                int tag = circleMsgEvent.getTag();
            }
        });
    }

    private void initAdapter() {
        // Registers the loading view that showLoading in initData displays until the first
        // response arrives.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));


        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to "1" makes the refresh reload the first page, and passing
                // type 1 makes showData replace the old rows.
                map.put("pageNum", "1");
                getP().storeOrderWaterList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Page comes from the recycler's paging. For example, page 3 sends pageNum "3"
                // with type 3, and showData appends those rows.
                map.put("pageNum", "" + page);
                getP().storeOrderWaterList(page, map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));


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
    }

    public OrderWaterAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderWaterAdapter(context);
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
     * Does nothing when error is null. Otherwise it hides the loading view and shows the message,
     * leaving any rows already loaded on screen.
     */
    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {


        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Responses of any other type are ignored, apart from hiding the loading view above.
        if (data instanceof OrderWaterList) {
            OrderWaterList result = (OrderWaterList) data;
            if (result.getCode() == 200) {
                if (type == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
                // Gives the recycler the page just shown and the server's total page count for its
                // load-more paging.
                contentLayout.getRecyclerView().setPage(type, result.getResult().getPagination().getTotalPage());

                // Checked after merging, so the empty view appears only when no rows are shown at
                // all, for example when page 1 returns an empty list.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                // Any code other than 200 shows the server's message and leaves the current rows
                // untouched.
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing stops the bus from delivering events to this finished activity; it runs before
        // super.onDestroy.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
