/*
 * Shows a store's GoodsList rows as a paged vertical list, fetched through the PImprove
 * presenter's shopSaleGoods call. initData reads storeId from the arguments, wires the recycler
 * view, fills a shared query map (pageSize 10, pageNum 1, storeId) and requests page 1.
 * Pull-to-refresh, load-more and ShopEvent tag 102 rewrite that same map before asking again. The
 * IntfImproveV callbacks showData and showError take the results, replacing or appending rows and
 * updating the paging state. The bus subscription opened in initData is closed in onDestroyView.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.GoodsManageAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class ShopSaleGoodsFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    GoodsManageAdapter adapter;
    /**
     * Query parameters shared by the first load, refresh, load-more and the bus handler; each
     * request changes it in place, so pageNum holds whichever page was asked for last.
     */
    private Map<String, String> map;

    private Bundle bundle;

    /**
     * Read once from the arguments and put back into map on every bus-triggered reload.
     */
    private String storeId;
    private int po;
    /**
     * Kept so onDestroyView can end the ShopEvent subscription.
     */
    private Disposable busDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        // Expects the fragment to be created with arguments that hold a "storeId" string.
        storeId = bundle.getString("storeId");
        // Runs before map is built; the listeners it installs read map only when they fire, by
        // which time map is filled below.
        initAdapter();

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        // Page 1 goes both to the presenter call and into map, so showData will replace the rows
        // rather than append them.
        getP().shopSaleGoods(1, map);
        receiveBus();
    }

    private void receiveBus() {
        // The subscription is disposed in onDestroyView, so it does not outlive this fragment's view.
        busDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(event -> {
            switch (event.getTag()) {
                // Tag 102 reloads from page 1 with pageSize, pageNum and storeId all reset,
                // dropping pages loaded so far; other tags do nothing. The context checks here
                // guard only this tag.
                case 102:
                    if (ObjectUtil.isEmpty(context))
                        return;
                    if (context.isFinishing())
                        return;
                    map.put("pageSize", "10");
                    map.put("pageNum", "1");
                    map.put("storeId", storeId);
                    getP().shopSaleGoods(1, map);
                    break;
            }
        });
    }

    private void initAdapter() {
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Only pageNum is reset; pageSize and storeId keep their values in map.
                map.put("pageNum", "1");
                getP().shopSaleGoods(1, map);
            }
            @Override
            public void onLoadMore(int page) {
                // The page number comes from the recycler view; asking for the third page sets
                // pageNum to "3", and showData then appends.
                map.put("pageNum", "" + page);
                getP().shopSaleGoods(page, map);
            }

        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The 10 is in dp; the decoration converts it to pixels once.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * Builds the adapter on first call and returns the same instance afterwards, so the adapter
     * set on the recycler view is the one setData and addData update.
     */
    public GoodsManageAdapter getAdapter() {
        if (adapter == null)
            adapter = new GoodsManageAdapter(context);
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recycler) {
        recycler.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int page, NetError error) {
        // A null error is ignored and leaves the layout unchanged.
        if (error != null) {
            if (contentLayout != null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();
        // A response that is not a GoodsList only switches the layout to content.
        if (o instanceof GoodsList) {
            GoodsList assetsReleaseList = (GoodsList) o;
            // Page 1 replaces the rows and any later page appends: a refresh returning 10 rows
            // shows 10, then page 2 with 10 more shows 20.
            if (page == 1) {
                getAdapter().setData(assetsReleaseList.getResult().getList());
            } else {
                getAdapter().addData(assetsReleaseList.getResult().getList());
            }
            // Hands the recycler view the current page and the total page count from the
            // response's pagination, e.g. page 2 of 3.
            contentLayout.getRecyclerView().setPage(page, assetsReleaseList.getResult().getPagination().getTotalPage());
        }
    }

    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // Every item gets the gap below it; only the item at layout position 0 also gets it
            // above, so with 10dp there is 10dp at the top and 10dp between rows.
            outRect.bottom = space;
            //注意getChildAdapterPosition是adapter中的位置，而getChildLayoutPosition是针对布局的
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public void onDestroyView() {
        if (busDisposable != null) {
            // Disposed before super.onDestroyView, so no further ShopEvent reaches the handler
            // once the view is torn down.
            busDisposable.dispose();
        }
        super.onDestroyView();
    }


}
