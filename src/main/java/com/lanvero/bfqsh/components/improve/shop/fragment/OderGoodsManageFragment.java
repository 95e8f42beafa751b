/*
 * Shows one store's orders, optionally filtered by status, as a refreshable list loaded ten at a
 * time, and lets the user ship, cancel or close an order from its row. instantiate stores the
 * status and store id as arguments. initData reads them, builds the adapter once, requests page 1
 * through the presenter and subscribes to ShopEvent. Every presenter reply comes back to showData
 * with the type passed in the request: 1 replaces the list, a larger page number appends, and -1
 * carries a single cancel or close result. The shared map holds the paging query, and po remembers
 * which row a cancel or close targets.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.activity.FahuoActivity;
import com.lanvero.bfqsh.components.improve.shop.adapter.OrderGoodsManageAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.Order;
import com.lanvero.bfqsh.components.improve.shop.model.OrderDetail;
import com.lanvero.bfqsh.components.improve.shop.model.OrderList;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class OderGoodsManageFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    OrderGoodsManageAdapter adapter;
    /**
     * Status filter from the arguments; the value "-1" means no filter, so no orderStatus key is
     * sent.
     */
    private String orderStatus;
    private QMUITipDialog tipDialog;
    private Bundle bundle;
    /**
     * Query reused by refresh and load-more, which only overwrite pageNum; initRequest replaces it
     * with a fresh map.
     */
    private Map<String, String> map;
    /**
     * Adapter position of the order being cancelled or closed, read back in showData when the type
     * -1 result arrives; it holds only the row of the latest action.
     */
    private int po;
    private String storeId;
    private Disposable busDisposable;

    /**
     * Factory that passes the filter and store id through the fragment arguments, which initData
     * reads.
     */
    public static Fragment instantiate(String orderStatus, String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        bundle.putString("storeId", storeId);
        Fragment fragment = new OderGoodsManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        orderStatus = bundle.getString("orderStatus");
        storeId = bundle.getString("storeId");
        // The adapter is null only on the first call, so the list setup, first request and bus
        // subscription happen once even if initData runs again.
        if (adapter == null) {
            initAdapter();
            initRequest();
            receiveBus();
        }
    }

    /**
     * Builds the page-1 query and asks for it with type 1, which makes showData replace the whole
     * list; also used to reload after shop events.
     */
    public void initRequest() {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        // With orderStatus "-1" the query holds only pageSize, pageNum and storeId.
        if (!TextUtils.equals("-1", orderStatus))
            map.put("orderStatus", orderStatus);
        getP().orderListStore(1, map);
    }

    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(event -> {
            // Only ShopEvent tags 103, 104 and 105 trigger a reload, and the reply replaces the
            // list from page 1.
            if (event.getTag() == 105 || event.getTag() == 104 ||event.getTag()==103){
                // Skips the reload when the host context is gone or the activity is finishing,
                // since the reply would update a view that is going away.
                if (ObjectUtil.isEmpty(context)) return;
                if (context.isFinishing()) return;
                initRequest();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops bus events before teardown so no reload is requested after the fragment is
        // destroyed.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initAdapter() {

        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets pageNum to 1 and uses type 1 so the list is replaced.
                map.put("pageNum", "1");
                getP().orderListStore(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more passes the page number both in the query and as the type; for example
                // page 3 sends pageNum "3" and type 3, which showData appends.
                map.put("pageNum", page + "");
                getP().orderListStore(page, map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Spacing is given in dp and converted to pixels by the decoration.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * Creates the adapter and its row-action listeners once; later calls return the same instance
     * that showData fills.
     */
    public OrderGoodsManageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderGoodsManageAdapter(context);

            adapter.setOnFahuoListener((position, order) -> {
                // Shipping is only allowed when the order's source flag is set; otherwise a dialog
                // says the operation can only be handled by the supplier, and nothing is sent.
                if (!order.isSourceFlag()){
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("该操作只能由供货商处理！")
                            .addAction("确定", (dialog, index) -> {
                                dialog.dismiss();
                            })
                            .create(R.style.QMUI_Dialog)
                            .show();
                }else {
                    FahuoActivity.launch(context, order);
                }

            });

            // Shows a loading dialog, remembers the row and sends a cancel request keyed by the
            // order's sn and store id; type -1 routes the reply to the single-order branch of
            // showData.
            adapter.setOnCancelListener((po, order) -> {
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                this.po = po;
                // A separate local map, so the paging query in the field keeps its pageNum.
                Map<String, String> map = new HashMap<>();
                map.put("sn", order.getSn());
                map.put("storeId", order.getStoreId());
                getP().orderCancelStore(-1,map);
            });

            // Same flow as cancel but calls the close endpoint; the reply also comes back as type
            // -1.
            adapter.setOnCloseListener((po, order) -> {
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                this.po = po;
                Map<String, String> map = new HashMap<>();
                map.put("sn", order.getSn());
                map.put("storeId", order.getStoreId());
                getP().orderCloseStore(-1,map);
            });


        }
        return adapter;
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
        return R.layout.fragment_explore_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int type, NetError error) {
        // Any failure closes the loading dialog; the list is shown and a failure tip appears only
        // when an error object is given.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            if (contentLayout != null) contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        if (contentLayout != null) contentLayout.showContent();
        // Type -1 is a cancel or close result. With code 200 the order at po gets the returned
        // status and only that row is redrawn; any other code shows the server message.
        if (type == -1) {
            OrderDetail r = (OrderDetail) data;
            if (r.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Order order = adapter.getDataSource().get(po);
                order.setOrderStatus(r.getResult().getOrderStatus());
                adapter.updateElement(order, po);
            } else {
                QMUtil.showMsg(context, r.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Paged list reply: type 1 replaces the data, and any other page number appends it.
        if (data instanceof OrderList) {
            OrderList r = (OrderList) data;
            if (type == 1) getAdapter().setData(r.getResult().getList());
            else getAdapter().addData(r.getResult().getList());
            // Gives the recycler the page just loaded and the total page count so it knows whether
            // more pages can load; for example type 2 with a total of 2 means the last page is in.
            contentLayout.getRecyclerView().setPage(type, r.getResult().getPagination().getTotalPage());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Vertical spacing for the list: every item gets a bottom gap, and the item at layout position
     * 0 also gets a top gap, so the first card is separated from the top like the rest.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
