/*
 * Shows one store's goods as a paginated two-column grid beneath a header card built from the
 * Store passed in the launch intent. initData reads the store, has initAdapter build the header
 * and list, then requests page 1. The shared map carries pageSize, pageNum and storeId to every
 * shopSaleGoods call, and refresh and load-more rewrite only pageNum. Replies from the PImprove
 * presenter come back through showData or showError, where the int flag names the request: a page
 * number for goods lists, -2 for the header's circle lookup.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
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

public class StoreActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    private QMUITipDialog tipDialog;
    GoodsPlatformAdapter adapter;

    private Store store;
    private String storeId;
    /**
     * Request parameters shared by the first load, refresh and load-more. It is created in
     * initData after initAdapter, which is fine because the list callbacks read it only when they
     * fire.
     */
    private Map<String, String> map;

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.float_btn_car})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.float_btn_car:
                ShoppingCarActivity.launch(context);
                break;
        }
    }

    /**
     * Puts the Store in a Serializable extra under "store", the key initData reads back.
     */
    public static void launch(Activity acy, Store store) {
        Router.newIntent(acy)
                .to(StoreActivity.class)
                .putSerializable("store", store)
                .launch();
    }

    /**
     * Must run after store is set, because the header's name, introduction, avatar and click
     * target all come from it.
     */
    private void initAdapter() {
        View head = LayoutInflater.from(context).inflate(R.layout.layout_store_head, null, false);
        TextView tvName = head.findViewById(R.id.tv_name);
        ImageView ivPic = head.findViewById(R.id.iv_pic);
        TextView tvIntro = head.findViewById(R.id.tv_introduce);

        tvName.setText(store.getName());
        // A null or empty introduction hides the text view, so the header shows no blank line.
        if (TextUtils.isEmpty(store.getStoreIntroduction())){
            tvIntro.setVisibility(View.GONE);
        }else {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(store.getStoreIntroduction());
        }
        // Builds its own local map rather than using the paging field, so circleId never leaks
        // into goods requests. Flag -2 routes the reply to the circle branch of showData.
        head.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("circleId", store.getCircleId());
            getP().circleDetail(-2, map);
        });
        // Shows the c10 colour until the thumbnail loads, with no fade, and caches the source
        // image on disk.
        Glide.with(context).load(store.getAvatarInfo().getThumb()).placeholder(R.color.c10).dontAnimate()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPic);

        View loading = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loading);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(layoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Refresh resets pageNum to "1" and passes 1 as the flag, while load-more passes the
        // requested page. This lets showData tell a replacement page from an appended one by
        // checking whether the flag equals 1.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().shopSaleGoods(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().shopSaleGoods(page, map);
            }
        });
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // Added as a list header, so the store card scrolls away with the goods rather than
        // staying fixed.
        contentLayout.getRecyclerView().addHeaderView(head);
        // The null checks keep one error view and one empty view for the activity, even if
        // initAdapter runs again.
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
     * Creates the adapter once. showData uses the adapter field directly, so it relies on
     * initAdapter having called this first.
     */
    public GoodsPlatformAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsPlatformAdapter(context);
        }
        return adapter;
    }

    @Override
    public void initData(Bundle save) {
        store = (Store) getIntent().getSerializableExtra("store");

        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }

        storeId = store.getId();
        titleBar.setText(store.getName());

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        // First page request; its reply reaches showData with flag 1, which replaces any data in
        // the adapter.
        getP().shopSaleGoods(1, map);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove((context));
    }

    /**
     * Any failed request, whatever its flag, returns the list to its content state, closes the
     * loading tip if one is open and shows the error message.
     */
    @Override
    public void showError(int flag, NetError errorInfo) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (errorInfo != null) {
            QMUtil.showMsg(context, errorInfo.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Goods pages are recognised by type, not by flag. Flag 1 replaces the list and any other
        // page number appends. The same number goes to setPage with the total page count, so the
        // list tracks the current page against the total; for example, flag 3 with totalPage 3 is
        // the final page.
        if (data instanceof GoodsList) {
            GoodsList gd = (GoodsList) data;
            if (gd.getCode() == 200) {
                if (flag == 1) {
                    adapter.setData(gd.getResult().getList());
                } else {
                    adapter.addData(gd.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(flag, gd.getResult().getPagination().getTotalPage());
                // Checked after the data is set, so a page that leaves the adapter empty switches
                // to the empty view with its "暂无数据" message.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, gd.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (flag == -1) {
            GoodsDetail item = (GoodsDetail) data;
            if (item.getCode() == 200) {
                QMUtil.showMsg(context, "代理成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(102));
            } else {
                QMUtil.showMsg(context, item.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Circle lookup from the header. A member (joinFlag true) goes to the circle's content
        // screen and anyone else to its preview.
        if (flag == -2) {
            CircleDetail detail = (CircleDetail) data;
            if (detail.getCode() == 200) {
                CircleItem item = detail.getResult();
                if (item.isJoinFlag()) {
                    CircleContentActivity2.launch(context, item.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, item.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Spaces the grid cells. Every item gets a bottom gap, and the left and right insets alternate
     * by layout-position parity so the columns sit apart. Example: if dip2px turns 10 dp into 30
     * px, an even position gets 15 px left and 30 px right, and an odd one gets 30 px left and 15
     * px right.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space; //列表底部 间距

            // Position 0 gets only the bottom gap and a zero left inset, skipping the column
            // split.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
                return;
            }

            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = space;
                outRect.left = space / 2;
            } else {
                outRect.left = space;
                outRect.right = space / 2;
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }
}
