/*
 * Shows a paged two-column grid of products that the given store can agent, with an agent action
 * on each card. initData sets the title, builds the list, shows loading and requests page 1. Page
 * requests use the page number as their tag, so showData replaces the list for tag 1 and appends
 * for any other page. The agent action uses tag -1 and remembers the row in po, so that on success
 * the item is marked as agented and ShopEvent(102) is posted. Tapping a card opens
 * AgentGoodsDetailActivity with the same storeId.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.AgentMarketAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsDetail;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

/**
 * 代理市场
 */
public class AgentMarketActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created once and reused if initAdapter runs again.
     */
    StateView errorView;
    EmptyLayout emptyView;
    AgentMarketAdapter adapter;
    /**
     * Paging parameters shared by the first load, refresh and load-more. Only pageNum changes
     * after initData builds the map.
     */
    private Map<String, String> map;
    private String storeId;
    private QMUITipDialog tipDialog;
    /**
     * Row whose agent request is in flight. A second agent tap before the response arrives
     * overwrites it.
     */
    private int po;

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                break;


        }
    }

    public static void launch(Activity activity, String storeId) {
        Router.newIntent(activity).to(AgentMarketActivity.class).putString("storeId", storeId).launch();
    }

    /**
     * The refresh and load-more callbacks read map, which initData creates right after this call
     * and before any user scroll can fire them.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null)); // 设置loading_view
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(manager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and uses tag 1, so the result replaces the list.
                map.put("pageNum", "1");
                getP().agentMarket(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 3 sends pageNum "3" with tag 3, and showData appends the
                // result.
                map.put("pageNum", page + "");
                getP().agentMarket(page, map);
            }
        });
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Spacing given in dp; the decoration converts it to pixels.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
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

    /**
     * Lazily creates the adapter and sets its listeners once. showData uses the field directly,
     * which works because initAdapter has already called this.
     */
    public AgentMarketAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AgentMarketAdapter(this.context);
            // Uses its own map, so the agent request does not pick up the paging keys.
            adapter.setOnAgentListener((item, po) -> {
                this.po = po;
                Map<String, String> map = new HashMap<>();
                map.put("storeId", storeId);
                map.put("agentProductId", item.getId());
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                // Tag -1 cannot clash with page tags, which start at 1.
                getP().agentGoods(-1, map);
            });
            adapter.setRecItemClick(new RecyclerItemCallback<GoodsItem, AgentMarketAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsItem model, int tag, AgentMarketAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes storeId on so the detail screen agents into the same store.
                    AgentGoodsDetailActivity.launch(context, model.getId(), storeId);
                }
            });
        }
        return adapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("代理市场");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        storeId = getIntent().getStringExtra("storeId");
        map = new HashMap<>();
        // Ten items per page, starting at page 1, for the store given in the intent.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("myStoreId", storeId);
        getP().agentMarket(1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) tipDialog.dismiss();
        // The type check picks list responses; agent responses are handled by tag below.
        if (data instanceof GoodsList) {
            GoodsList goodsList = (GoodsList) data;
            if (goodsList.getCode() == 200) {
                if (tag == 1) {
                    adapter.setData(goodsList.getResult().getList());
                } else {
                    adapter.addData(goodsList.getResult().getList());
                }
                // Tells the recycler which page it is on and the total, so it can decide whether
                // load-more continues.
                contentLayout.getRecyclerView().setPage(tag, goodsList.getResult().getPagination().getTotalPage());
                // Checked after merging, so the empty view appears only when the whole list is
                // empty.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }

            } else {
                QMUtil.showMsg(context, goodsList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -1) {
            GoodsDetail goods = (GoodsDetail) data;
            if (goods.getCode() == 200) {
                QMUtil.showMsg(context, "代理成功,请返回商品管理查看", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Updates the stored row in place, so the card shows it is agented without
                // reloading the page.
                GoodsItem goodsItem = adapter.getDataSource().get(po);
                goodsItem.setAgentFlag(true);
                adapter.updateElement(goodsItem, po);
                BusProvider.getBus().post(new ShopEvent(102));
            } else {
                QMUtil.showMsg(context, goods.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


    }


    /**
     * GridView 格子间隔
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, converted once from the dp value given to the constructor.
         */
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }


        /**
         * Every item gets bottom space, and the first row (positions 0 and 1) also gets top space.
         * With 20px, a left-column item (even position) gets 20 left and 10 right. A right-column
         * item gets 10 left and 20 right. This gives 20px between the columns and at both outer
         * edges.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            if ((parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1)) {
                outRect.top = space;
            }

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
