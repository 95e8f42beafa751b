/*
 * Shows a paged, pull-to-refresh list of stores for the id passed in the launch intent. initData
 * sets the title, wires the recycler through initAdapter, fills a shared query map and asks the
 * presenter for page 1. Refresh and load-more reuse that map with a new pageNum. The presenter
 * answers through showData or showError with the requested page number as identify, so page 1
 * replaces the adapter's items and any later page appends to them. An event-bus subscription
 * opened in initData is disposed in onDestroy.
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
import com.lanvero.bfqsh.components.improve.shop.adapter.StoreAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.StoreList;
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

public class StoreListActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private int page;

    /**
     * Starts this screen; the id extra is read back in initData and sent as the id query
     * parameter.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(StoreListActivity.class)
                .putString("id", id)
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
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String id = getIntent().getStringExtra("id");
        tvTitle.setText("代理商");
        initAdapter();
        // Shows the loading view until showData or showError switches the layout back to content.
        if (this.contentLayout != null) {
            this.contentLayout.showLoading();
        }
        // The map is a field because the refresh and load-more listeners set up in initAdapter
        // read and update it later; pageSize 10 and id stay fixed while only pageNum changes.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("id", id);
        // The first argument comes back as identify in showData, where 1 means replace the list
        // rather than append to it.
        getP().storeList(1, map);




        // The subscription is kept and disposed in onDestroy.
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent msgEvent) throws Exception {
                        msgEvent.getTag();
                    }
                });
    }

    private Map<String, String> map;

    StoreAdapter adapter;
    StateView errorView;
    EmptyLayout emptyView;
    private Disposable busDisposable;

    /**
     * Configures the recycler once: the loading, empty and error views, a vertical layout, the
     * adapter and the paging listener.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        contentLayout.setBackgroundResource(R.color.white);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().storeList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().storeList(page, map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // errorView and emptyView are created only when absent, so repeated calls reuse the same
        // views.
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

    /**
     * Creates the adapter lazily; showData uses the adapter field directly and relies on this
     * having run from initAdapter.
     */
    public StoreAdapter getAdapter() {
        if (adapter == null) {
            adapter = new StoreAdapter(context);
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


    @Override
    public void showError(int identify, NetError error) {
        // A null error is ignored; otherwise the loading view gives way to content and the message
        // is shown as a failure tip.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int identify, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Replies other than StoreList are ignored, and a non-200 code shows the server message
        // without touching the list.
        if (data instanceof StoreList) {
            StoreList model = (StoreList) data;
            if (model.getCode() == 200) {
                if (identify == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                // Tells the recycler which page arrived and the server's total page count so it
                // can track paging.
                contentLayout.getRecyclerView().setPage(identify, model.getResult().getPagination().getTotalPage());
                // The empty view appears only when the adapter holds no rows after this page, for
                // example a page-1 reply with an empty list.
                if (adapter.getItemCount() <= 0){
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so the bus stops calling into the finishing activity.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

}
