/*
 * Shows a two-column, paged grid of recommended goods that the user can pull to refresh or scroll
 * to load more. initData prepares the list, builds a shared parameter map with a page size of 10
 * and asks the PImprove presenter for page 1. The list's refresh and load-more callbacks rewrite
 * pageNum in that same map and ask again. Results come back through showData, which replaces the
 * grid on page 1, appends on later pages and shows the empty view when no items remain. showError
 * leaves the loading state and shows the error message.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.GoodsPlatformAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class GoodsRecommendActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private QMUITipDialog tipDialog;
    /**
     * Created lazily by getAdapter; showData uses this field directly, so initAdapter must have
     * run before any result arrives.
     */
    GoodsPlatformAdapter adapter;
    StateView errorView;
    private Store store;
    private String storeId;
    EmptyLayout emptyView;
    /**
     * Request parameters shared by the first load and by every refresh and load-more; pageSize
     * stays "10" and pageNum is overwritten before each request.
     */
    private Map<String, String> map;

    /**
     * Back closes the screen and the floating cart button opens ShoppingCarActivity.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.float_btn_car})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.float_btn_car:
                ShoppingCarActivity.launch(context);
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(GoodsRecommendActivity.class)
                .launch();
    }

    /**
     * Sets up the recycler view: the loading view, a two-column grid, the adapter, pull-to-refresh
     * and load-more, item spacing, the footer, and the empty and error views that contentLayout
     * can switch to.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(GoodsRecommendActivity.this, R.layout.view_loading, null));
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1 and passes 1 as the request type, which
                // showData reads as "replace the list".
                map.put("pageNum","1");
                getP().goodsRecommend(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The list supplies the page number; it is written into map as a string and also
                // passed as the request type, so any value other than 1 makes showData append.
                map.put("pageNum",page+"");
                getP().goodsRecommend(page, map);
            }
        });
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Spacing is 10 dp, and the decoration assumes exactly two columns, matching the span
        // count of the manager above.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // The error and empty views are created only if absent, so a second call to initAdapter
        // reuses them.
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

    public GoodsPlatformAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsPlatformAdapter(context);
        }
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter runs before map exists, which works because the listener reads map only when
        // a refresh or load-more fires, after the assignment below.
        initAdapter();
        if (contentLayout != null)
            contentLayout.showLoading();
        titleBar.setText("热销推荐");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Initial request for page 1, shown behind the loading view.
        getP().goodsRecommend(1, map);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int requesId, NetError error) {
        // Leaves the loading view so a failed first load does not keep the spinner on screen.
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object object) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();
        // A GoodsList answers a goods request: type 1 replaces the adapter's data, and any other
        // type appends to it.
        if (object instanceof GoodsList) {
            GoodsList read = (GoodsList) object;
            if (read.getCode() == 200) {
                if (type == 1) {
                    adapter.setData(read.getResult().getList());
                } else {
                    adapter.addData(read.getResult().getList());
                }
                // Gives the list the current page and the total page count, which it uses to
                // decide whether load-more continues.
                contentLayout.getRecyclerView().setPage(type, read.getResult().getPagination().getTotalPage());
                // Checked after the update, so a first page with no items shows the empty view.
                if (adapter.getItemCount() <= 0){
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, read.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A GoodsDetail result tagged -1 shows a success tip and posts ShopEvent(102) on the event
        // bus.
        if (type == -1) {
            GoodsDetail read = (GoodsDetail) object;
            if (read.getCode() == 200) {
                QMUtil.showMsg(context, "代理成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(102));
            } else {
                QMUtil.showMsg(context, read.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * RecyclerView的item之间的间距
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        /**
         * Spacing in pixels, converted once from the dp value given to the constructor.
         */
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            /* 将dp转化为px*/
            this.space = ScreenUtil.dip2px(context, space);
        }

        /**
         * With space = 20 px, an even position (left column) gets left 20 and right 10, and an odd
         * position gets left 10 and right 20. Both outer edges are therefore 20 and the centre gap
         * is 10 + 10 = 20. Every item gets bottom 20, and only positions 0 and 1 get top 20, so
         * the first row is not flush with the top.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            /* 为第一个和第二个元素空出顶部空间*/
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                outRect.top = space;
            }
            // The column is taken from position parity, which matches a two-span grid only while
            // every item spans one column.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }
        }
    }
}
