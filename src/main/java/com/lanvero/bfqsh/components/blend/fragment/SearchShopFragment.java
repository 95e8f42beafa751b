/*
 * Shows search results as a two-column grid of Goods with pull-to-refresh and load-more, loaded
 * through the PBlend presenter, and opens a goods detail screen when an item is tapped. initData
 * sets up the grid once, then search opens a loading dialog, stores the query map and requests
 * page 1. The refresh and load-more listeners resend that stored map with a new pageNum, so search
 * must run before them. showData fills or extends the adapter and showError shows the failure, and
 * both dismiss the loading dialog first.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.GoodsAdapter;
import com.lanvero.bfqsh.components.blend.model.Goods;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchShopFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    GoodsAdapter adapter = null;
    /**
     * Last search's query; kept so that paging requests repeat the same keyword.
     */
    private Map<String, String> map;
    /**
     * Loading dialog for the current search, closed in showData or showError.
     */
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String value) {
        tipDialog = QMUtil.showLoading(context, "请稍后");

        // Replacing the map restarts paging at page 1 with 10 items per page for the new keyword.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", value);
        // The page code comes first here and the map second, the reverse of the order used by some
        // other presenter list calls.
        getP().getGoodsList(1, map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        // A grid with two columns per row, so 10 items fill five rows.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getGoodsList(1, map);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                map.put("pageNum", "" + pageIndex);
                // The load-more index goes both into the map as text and into the page code, so
                // showData appends rather than replaces.
                getP().getGoodsList(pageIndex, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        // Dividers go in both directions because items sit side by side as well as stacked.
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp_5);
        recyclerView.verticalDivider(R.color.background, R.dimen.dp_5);
    }

    /**
     * Builds the adapter and its click handler once, then returns the same instance, so both
     * paging paths update the visible grid.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the tapped item's id as a string, for example 7
                    // becomes "7".
                    GoodsDetailActivity.launch(context, model.getId() + "");
                }
            });
        }
        return adapter;
    }

    /**
     * Sets a vertical linear layout on the given list; the grid set up in initAdapter does not go
     * through this method.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int pageCode, NetError error) {
        // Closes the loading dialog before showing the error; a null error only closes it.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pageCode, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        // Data that is not Goods is ignored, so the grid and hint stay unchanged.
        if (data instanceof Goods) {
            Goods model = (Goods) data;
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces the grid contents and later pages append, so after a refresh only
            // the new first page is shown.
            if (pageCode == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            // Gives the list the current page and the total page count so it knows whether more
            // pages exist.
            recyclerView.setPage(pageCode, model.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_goods;
    }
}
