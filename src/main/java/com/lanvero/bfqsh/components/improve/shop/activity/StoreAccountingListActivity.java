/*
 * Shows a paged list of one store's accounting records, either settled or unsettled, chosen by the
 * launch bundle. A shared map of query parameters is reused for every request. The page number
 * doubles as the request code, so showData knows whether to replace the rows or append them.
 * Tapping a record opens that order's detail for the store.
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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.AccountingAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.Accounting;
import com.lanvero.bfqsh.components.improve.shop.model.AccountingList;
import com.lanvero.bfqsh.components.message.event.CircleMsgEvent;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class StoreAccountingListActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    AccountingAdapter adapter;

    StateView errorView;

    EmptyLayout emptyView;

    private Map<String, String> map;
    private Disposable busDisposable;

    private String storeId;

    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    /**
     * The bundle must carry "storeId" and may carry "isAccount". initData reads it without a null
     * check.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(StoreAccountingListActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getIntent().getBundleExtra("bundle");
        storeId = bundle.getString("storeId");
        // isAccount must be set before initAdapter, because getAdapter passes it to the adapter
        // only when the adapter is created.
        isAccount = bundle.getBoolean("isAccount", false);
        if (isAccount) {
            tvTitle.setText("已结算");
        } else {
            tvTitle.setText("未结算");
        }
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // The first request asks for page 1, ten records per page, with request code 1.
        map = new HashMap<String, String>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        if (isAccount) {
            getP().storeAccounting(1, map);
        } else {
            getP().storeUnAccounting(1, map);
        }

        Flowable<CircleMsgEvent> subscribe = BusProvider.getBus().toFlowable(CircleMsgEvent.class);
        // The subscription only reads the event tag, and it is disposed in onDestroy.
        busDisposable = subscribe.subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                circleMsgEvent.getTag();
            }
        });
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the shared map to page 1, and its reply replaces the list.
                map.put("pageNum", "1");
                if (isAccount) {
                    getP().storeAccounting(1, map);
                } else {
                    getP().storeUnAccounting(1, map);
                }
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is both the pageNum parameter and the request code, so for
                // example page 3 appends rows.
                map.put("pageNum", "" + page);
                if (isAccount) {
                    getP().storeAccounting(page, map);
                } else {
                    getP().storeUnAccounting(page, map);
                }
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        // The state views are created once and reused if initAdapter runs again.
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

    public AccountingAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AccountingAdapter(context);
            adapter.setAccount(isAccount);
            adapter.setRecItemClick(new RecyclerItemCallback<Accounting, AccountingAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Accounting model, int tag, AccountingAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped record's order number within this
                    // store.
                    OrderDetailManageActivity.launch(context, model.getOrderSn(), storeId);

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

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Clears the loading state so the list is usable, then shows the message. A null error is
     * ignored.
     */
    @Override
    public void showError(int requestCode, NetError e) {
        if (e != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * True lists settled records and false lists unsettled ones. It selects both the request and
     * the adapter mode.
     */
    private boolean isAccount;

    /**
     * Only AccountingList replies are handled. Request code 1 replaces the rows and any other code
     * appends.
     */
    @Override
    public void showData(int requestCode, Object obj) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (obj instanceof AccountingList) {
            AccountingList list = (AccountingList) obj;
            if (list.getCode() == 200) {
                if (requestCode == 1) {
                    adapter.setData(list.getResult().getList());
                } else {
                    adapter.addData(list.getResult().getList());
                }
                // Tells the list which page was loaded and the total page count, so it knows
                // whether more pages can load.
                contentLayout.getRecyclerView().setPage(requestCode, list.getResult().getPagination().getTotalPage());
                // The empty view appears only when no rows remain after the update.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Disposing stops the bus subscription before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
