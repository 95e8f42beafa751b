/*
 * Shows one product's reviews as a paged list. initData shows a loading view and requests page 1
 * with a shared query map. Pull-to-refresh resets pageNum to 1, and load-more sets it to the
 * requested page. Each request passes its page number as the flag, so showData knows whether to
 * replace or append rows. A CircleMsgEvent subscription lives from initData until onDestroy
 * disposes it.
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
import com.lanvero.bfqsh.components.improve.shop.adapter.GoodsEvaluateAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsEvaluateList;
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

public class GoodsEvaluateListActivity extends XActivity<PImprove> implements IntfImproveV{
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    GoodsEvaluateAdapter adapter;
    private int po;
    /**
     * Created in initData and reused by every request; only pageNum changes afterwards, so the
     * refresh and load-more listeners rely on initData having run.
     */
    private Map<String, String> map;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Held so onDestroy can end the bus subscription.
     */
    private Disposable busDisposable;

    @OnClick({R.id.rl_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back: finish();
                break;
            default: break;
        }
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        String productId = getIntent().getStringExtra("productId");
        tvTitle.setText("商品评价");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // Ten reviews per page; all query values are sent as strings.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("productId", productId);
        // Flag 1 marks a first-page load, so showData replaces the adapter data.
        getP().goodsEvaluateList(1, map);
        // The subscription is disposed in onDestroy, and the handler only reads the tag.
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                        circleMsgEvent.getTag();
                    }
                });
    }

    public static void launch(Activity activity, String productId) {
        Router.newIntent(activity)
                .to(GoodsEvaluateListActivity.class)
                .putString("productId",productId)
                .launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Disposes the subscription before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Acts only when an error object is present; it swaps the loading view for content, so rows
     * already loaded stay visible.
     */
    @Override
    public void showError(int flag, NetError t) {
        if (t != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, t.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object result) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (result instanceof GoodsEvaluateList) {
            GoodsEvaluateList model = (GoodsEvaluateList) result;
            if (model.getCode() == 200) {
                if (flag == 1) {
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(flag, model.getResult().getPagination().getTotalPage());
                // Runs after either a replace or an append, so the empty view appears only when no
                // rows are loaded at all.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    public GoodsEvaluateAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsEvaluateAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * The loading view must be set before initData calls showLoading. The error and empty views
     * are created only if not already present.
     */
    private void initAdapter() {

        contentLayout.loadingView(View.inflate(this, R.layout.view_loading,null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp10);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().goodsEvaluateList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is written into the shared map and also passed as the flag that
                // showData uses to append.
                map.put("pageNum", "" + page);
                getP().goodsEvaluateList(page, map);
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
}
