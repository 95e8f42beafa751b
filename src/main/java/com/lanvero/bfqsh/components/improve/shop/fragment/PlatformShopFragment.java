/*
 * Builds the platform shop page: a two-column grid of goods loaded ten per page, under a header
 * that holds an ad banner and a horizontal strip of recommended goods. initData sets up the views,
 * then sends three presenter requests tagged by type: -1 for recommendations, 1 for the first
 * goods page and -2 for the ads. showData sorts every reply by that type, so the tags must stay
 * distinct from goods page numbers. Pull-to-refresh resends all three requests, while load-more
 * fetches only further goods pages. A floating cart button opens the cart for logged-in users.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.adapter.SpaceItemDecoration;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsRecommendActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.ShoppingCarActivity;
import com.lanvero.bfqsh.components.improve.shop.adapter.GoodsPlatformAdapter;
import com.lanvero.bfqsh.components.improve.shop.adapter.GoodsRecommendAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.Ad;
import com.lanvero.bfqsh.components.improve.shop.model.AdsList;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.banner.widget.banner.BannerItem;
import com.lanvero.bfqsh.widget.banner.widget.banner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class PlatformShopFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Goods paging query shared by the first request, refresh and load-more, which only rewrite
     * pageNum.
     */
    private Map<String, String> map;
    GoodsPlatformAdapter adapter = null;
    GoodsRecommendAdapter recommendAdapter;
    private int po;
    private boolean isRecommendBack;
    /**
     * Banner inside the header view; it is filled when the ads reply (type -2) arrives and
     * recycled in onDestroy.
     */
    private SimpleImageBanner bannerView;
    private RecyclerView recyclerRecommend;
    private Disposable busDisposable;

    @OnClick(R.id.float_btn_car)
    public void click(View v) {
        switch (v.getId()) {

            case R.id.float_btn_car:
                if (AccountManager.getInstance().isLogin(context)) {
                    ShoppingCarActivity.launch(context);
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and adapters are set up before any request is sent, so every reply finds its
        // adapter and the banner in place.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The recommendation query uses its own map so its pageNum stays 1 while the goods query
        // is paged.
        Map<String, String> map1 = new HashMap<>();
        map1.put("pageSize", "10");
        map1.put("pageNum", "1");
        getP().goodsRecommend(-1,map1);
        getP().outShopGoods(1,map);
        // Ads are requested without a query; type -2 selects the banner branch in showData.
        getP().platformAds(-2);

        busDisposable = BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(event -> {
        });

    }

    @Override
    public void onDestroyView() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void initAdapter() {
        // The header holds the banner and the recommendation strip and is added to the grid's
        // recycler at the end of this method.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_platform_shop_head, null, false);
        bannerView = header.findViewById(R.id.banner);
        recyclerRecommend= header.findViewById(R.id.recycler_recommend);
        LinearLayoutManager recommenLayoutManager = new LinearLayoutManager(context);
        recommenLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRecommend.setLayoutManager(recommenLayoutManager);
        recyclerRecommend.setAdapter(getRecommendAdapter());
        recyclerRecommend.addItemDecoration(new SpaceItemDecoration(context, 15));

        // The see-all row opens the full recommendation list.
        header.findViewById(R.id.ll_all_recommend).setOnClickListener(v -> GoodsRecommendActivity.launch(context));

        // Two columns; SpaceItemGridDecoration splits its side gaps assuming this span count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(gridLayoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the header contents as well as page 1 of the goods.
                map.put("pageNum", "1");
                Map<String, String> map1 = new HashMap<>();
                map1.put("pageSize", "10");
                map1.put("pageNum", "1");
                getP().goodsRecommend(-1,map1);
                getP().outShopGoods(1,map);
                getP().platformAds(-2);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more sends the page number as the type, which showData appends to the grid.
                map.put("pageNum", page + "");
                getP().outShopGoods(page, map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().addHeaderView(header);
    }

    /**
     * Created on the first call; initAdapter and showData share the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsPlatformAdapter(context);
        }
        return adapter;
    }

    public SimpleRecAdapter getRecommendAdapter() {
        if (recommendAdapter == null) {
            recommendAdapter = new GoodsRecommendAdapter(context);
        }
        return recommendAdapter;
    }

    public void setLayoutManager(XRecyclerView rv) {
        rv.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform_shop;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int type, NetError error) {
        // Stops the pull-to-refresh spinner when any of the three requests fails, then shows the
        // content and a failure tip if an error object is given.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error != null) {
            if (contentLayout != null) contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (contentLayout != null) contentLayout.showContent();

        if (data instanceof GoodsList) {
            GoodsList r = (GoodsList) data;
            // A goods reply with type -1 is the recommendation list and fills the horizontal
            // strip; no paging is tracked for it.
            if (type==-1){
                getRecommendAdapter().setData(r.getResult().getList());
            }else {

                if (type == 1) getAdapter().setData(r.getResult().getList());
                else getAdapter().addData(r.getResult().getList());
                // Passes the page just loaded and the total page count so load-more stops after
                // the last page.
                contentLayout.getRecyclerView().setPage(type, r.getResult().getPagination().getTotalPage());
            }

        }
        // Ads reply: each ad's image source becomes one banner item in the same order, so a click
        // at banner index position opens the detail page for the product id of
        // results.get(position).
        if (type == -2) {
            AdsList r = (AdsList) data;
            List<Ad> results = r.getResult();
            List<BannerItem> list = new ArrayList<>();
            for (Ad item : results) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.setImgUrl(item.getImageInfo().getSource());
                list.add(bannerItem);
            }
            bannerView.setSource(list)
                    .setOnItemClickL(position -> {
                        GoodsDetailActivity.launch(context, results.get(position).getProductId());
                    })
                    .setIsOnePageLoop(false)
                    .startScroll();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner after the fragment's own teardown; bannerView is assigned in
        // initAdapter, which initData runs.
        bannerView.recycle();
    }

    /**
     * Grid spacing: every item gets a bottom gap, odd positions get a full left gap and half a
     * right gap, and even positions the reverse; with space at 20px, position 3 gets left 20 and
     * right 10, position 4 left 10 and right 20, leaving 10 + 10 = 20px between them.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;


            // Position 0 only has its left inset set to 0 and keeps the bottom gap.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
            } else {
                //这里2是因为spanCount = 2 是2列
                if (parent.getChildLayoutPosition(view) % 2 == 0) {// 如果它在偶数位置上
                    outRect.right = space;
                    outRect.left = space / 2;
                } else {// 如果它在奇数位置
                    outRect.left = space;
                    outRect.right = space / 2;
                }
            }
        }
    }
}
