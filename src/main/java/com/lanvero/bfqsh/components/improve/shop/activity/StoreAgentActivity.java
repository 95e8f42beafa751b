/*
 * Lists another store's goods that the user can become an agent for, in a paginated two-column
 * grid. A header above it shows the store's name, avatar, goods count and agent count. The launch
 * intent supplies the store, the user's own store id and both counts. initData reads them, builds
 * the list through initAdapter and requests page 1 with a shared map of pageSize, pageNum, storeId
 * and myStoreId. Replies from PImprove arrive in showData keyed by flag: a page number for goods
 * pages, -1 for an agent request and -2 for the header's circle lookup.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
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
import com.lanvero.bfqsh.components.improve.shop.adapter.AgentMarketAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class StoreAgentActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    private QMUITipDialog tipDialog;
    AgentMarketAdapter adapter;

    private Store store;
    private String storeId;
    /**
     * The user's own store id. It is sent as storeId in agent requests and as myStoreId in page
     * requests, and it is passed on to the goods detail screen.
     */
    private String myStoreId;
    /**
     * Both counts arrive as strings from the intent and are used only for display in the header.
     */
    private String agentProductStoreCount;
    private String productCount;
    /**
     * Paging parameters shared by the first load, refresh and load-more. Only pageNum changes
     * after initData fills it.
     */
    private Map<String, String> map;
    /**
     * Index of the item whose agent button was tapped most recently. A later tap before the -1
     * reply replaces it, so the reply updates the last tapped item.
     */
    private int position;

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void launch(Activity acy, Store store, String myStoreId,String productCount,String agentProductStoreCount) {
        Router.newIntent(acy)
                .to(StoreAgentActivity.class)
                .putSerializable("store", store)
                .putString("myStoreId", myStoreId)
                .putString("productCount", productCount)
                .putString("agentProductStoreCount", agentProductStoreCount)
                .launch();
    }

    /**
     * Must run after store, productCount and agentProductStoreCount are read from the intent,
     * because the header is filled from them.
     */
    private void initAdapter() {
        View head = LayoutInflater.from(context).inflate(R.layout.layout_store_agent_head, null, false);
        TextView tvName = head.findViewById(R.id.tv_name);
        ImageView ivPic = head.findViewById(R.id.iv_pic);
        TextView tvGoods = head.findViewById(R.id.tv_goods_num);
        TextView tvAgent=head.findViewById(R.id.tv_agent_num);
        tvAgent.setText("代理商："+agentProductStoreCount);
        tvGoods.setText("商品："+productCount);

        tvName.setText(store.getName());
        // Uses a local map, separate from the paging field. Flag -2 sends the reply to the circle
        // branch of showData.
        head.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("circleId", store.getCircleId());
            getP().circleDetail(-2, map);
        });
        // Shows the c10 colour until the store thumbnail loads, with no fade, and caches the
        // source image on disk.
        Glide.with(context).load(store.getAvatarInfo().getThumb()).placeholder(R.color.c10).dontAnimate()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPic);

        View loading = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loading);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(layoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Refresh sends page 1 and load-more sends the requested page. That number doubles as the
        // flag, so showData replaces the data on 1 and appends otherwise.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().storeAgentGoods(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().storeAgentGoods(page, map);
            }
        });
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // Added as a list header, so the counts card scrolls with the goods.
        contentLayout.getRecyclerView().addHeaderView(head);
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
     * The adapter and its two callbacks are created once, so the listeners are never attached
     * twice.
     */
    public AgentMarketAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AgentMarketAdapter(context);
            // Records the tapped index, then asks to make the item an agent product of the user's
            // own store. A "请稍后..." tip stays open until showData or showError dismisses it.
            adapter.setOnAgentListener((item, i) -> {
                position=i;
                Map<String,String> map = new HashMap<>();
                map.put("storeId", myStoreId);
                map.put("agentProductId", item.getId());
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().agentGoods(-1, map);
            });
            // A tap on the item itself opens its agent detail screen, passing the user's store id
            // along.
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsItem, AgentMarketAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsItem model, int tag, AgentMarketAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AgentGoodsDetailActivity.launch(context, model.getId(), myStoreId);
                }
            });
        }
        return adapter;
    }

    @Override
    public void initData(Bundle save) {
        store = (Store) getIntent().getSerializableExtra("store");
        myStoreId = getIntent().getStringExtra("myStoreId");
        agentProductStoreCount = getIntent().getStringExtra("agentProductStoreCount");
        productCount = getIntent().getStringExtra("productCount");

        initAdapter();

        if (contentLayout != null) {
            contentLayout.showLoading();
        }

        storeId = store.getId();
        titleBar.setText(store.getName());

        // Created after initAdapter; the list listeners read it only when a refresh or load-more
        // happens, which is after this point.
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        map.put("myStoreId", myStoreId);
        // First page request; its reply reaches showData with flag 1 and replaces the adapter's
        // data.
        getP().storeAgentGoods(1, map);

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
     * Any failure, whatever its flag, restores the content view, closes the waiting tip opened by
     * an agent tap and shows the error message.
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
        // Goods pages are recognised by type. Flag 1 replaces the list and higher page numbers
        // append, and setPage then compares that page number with the reported total.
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
                // to the "暂无数据" empty view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, gd.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // On success, the remembered item's agentFlag is set and only that element is rebound, so
        // the list keeps its loaded pages. ShopEvent(102) is then posted on the shared bus. A
        // failure only shows the server message.
        if (flag == -1) {
            GoodsDetail item = (GoodsDetail) data;
            if (item.getCode() == 200) {
                QMUtil.showMsg(context, "代理成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                GoodsItem goods=adapter.getDataSource().get(position);
                goods.setAgentFlag(true);
                adapter.updateElement(goods,position);
                BusProvider.getBus().post(new ShopEvent(102));
            } else {
                QMUtil.showMsg(context, item.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Circle lookup from the header. A member (joinFlag true) opens the circle's content and
        // anyone else opens its preview.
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
     * Spaces the grid cells with a bottom gap on every item and alternating side insets by
     * position parity. Example: if dip2px yields 30 px, an odd position gets 30 px left and 15 px
     * right, an even one gets 15 px left and 30 px right, and position 0 gets only the bottom gap.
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
        return R.layout.activity_stander_list;
    }
}
