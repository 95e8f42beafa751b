/*
 * Lists orders, optionally filtered by an order status, in a vertical list with pull-to-refresh
 * and paging, and lets the user cancel an order, pay for it or confirm receipt. initData reads the
 * orderStatus argument. On first use it builds the list, requests page 1 and subscribes to shop
 * events. Replies arrive in showData tagged with the request code: order-list requests pass their
 * page number, cancellation passes -2 and receipt confirmation -3. A successful cancel or receipt
 * posts a shop event that this fragment also listens for, which reloads the list from page 1.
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
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.OrderGoodsAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.OrderDetail;
import com.lanvero.bfqsh.components.improve.shop.model.OrderList;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.LoadMoreFooter1;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class OderGoodsFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    OrderGoodsAdapter adapter;

    /**
     * The status is stored under "orderStatus"; the value "-2" means no filter, because
     * initRequest then leaves the status out of the query.
     */
    public static Fragment instantiate(String status) {
        Bundle b = new Bundle();
        b.putString("orderStatus", status);
        Fragment fragment = new OderGoodsFragment();
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    private Bundle bundle;
    private String orderStatus;
    private Disposable busDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        orderStatus = bundle.getString("orderStatus");
        // The list, first request and bus subscription are set up only while no adapter exists.
        if (adapter == null) {
            initDataFirst();
        }
    }

    private Map<String, String> map;

    private void initDataFirst() {
        initAdapter();
        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    private void initRequest() {
        // Each call resets pageNum to 1, so reloads triggered by the bus always start from the
        // first page. All entries live in the shared map that refresh and load-more reuse.
        map.put("pageSize", "10");
        map.put("pageNum","1");
        map.put("circleId","200630pa6k");
        if (!TextUtils.equals("-2", orderStatus)) {
            map.put("orderStatus", orderStatus);
        }
        getP().orderListMy(1, map);
    }

    /**
     * 接收订单处理事件
     */
    private void receiveBus() {
        // Tags 106 to 109 reload the list, and showData itself posts 106 and 107 after a
        // successful cancel or receipt. Events are ignored while the host activity is gone or
        // finishing.
        busDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(event -> {
            switch (event.getTag()) {
                case 106:
                case 108:
                case 107:
                case 109:
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    initRequest();
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing stops bus events from sending requests after the fragment is destroyed.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initAdapter() {
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh and load-more write pageNum into the shared map and pass the page as the request
        // code, which showData uses to replace or append.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().orderListMy(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().orderListMy(page, map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Gives the order cards a 10 dp gap.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    public OrderGoodsAdapter getAdapter() {
        if (adapter == null) {
            // Cancel asks for confirmation first. Pay opens the payment web page with the order's
            // price, sn and the user token as query parameters. Receipt is confirmed without a
            // prompt.
            adapter = new OrderGoodsAdapter(context);
            adapter.setOnCancelListener((position, data) -> closeOrder(data.getSn()));
            adapter.setOnPayListener((position, data) -> WebCommonActivity.launch(context
                    , "https://shop.example/static/appmodel/index.html#/payment?moneys=" + data.getPrice() + "&OrderHa=" +
                            "" + data.getSn()+"&token="+AccountManager.getInstance().getUserToken()));
            adapter.setOnReciveProductListener((position, data) -> receiveOrder(data.getSn()));
        }
        return adapter;
    }

    /**
     * 取消订单
     * @param sn
     */
    private void closeOrder(String sn) {
        // Only the confirming action sends the cancel request, under code -2. It also shows a
        // loading dialog that showData or showError dismisses.
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("订单还未付款，您确定取消吗？")
                .addAction("取消订单", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("sn", sn);
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().orderCancelUser(-2, map);
                })
                .addAction("再考虑下", (dialog, index) -> {
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * 确认收货
     * @param sn
     */
    private void receiveOrder(String sn){
        // Sends the receipt confirmation as code -3 and keeps the loading dialog in tipDialog so
        // that the reply can dismiss it.
        Map<String, String> map = new HashMap<>();
        map.put("sn", sn);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().receiveProduct(-3, map);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    private QMUITipDialog tipDialog;
    @Override
    public void showError(int code, NetError error) {
        // The loading dialog is dismissed on every failure; a null error returns before the
        // content view is restored or a message is shown.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (null == error) {
            return;
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    private int po;
    @Override
    public void showData(int code, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog!=null)
            tipDialog.dismiss();
        // Cancel (-2) and receipt (-3) replies are chosen by request code rather than by type. On
        // success they post events 106 and 107, which reload the list through receiveBus.
        if (code == -2) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(106));
            } else QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (code == -3) {
            OrderDetail model = (OrderDetail) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(107));
            } else QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (data instanceof OrderList) {
            OrderList model = (OrderList) data;
            // Code 1 is the first page, so its orders replace the list; any other page is
            // appended. setPage reports the loaded page and the total page count to the recycler
            // view.
            if (code == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(code, model.getResult().getPagination().getTotalPage());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    //控制item间距
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int n) {
            space = ScreenUtil.dip2px(context, n);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With a space of 20 px, the list starts 20 px from the top and the cards sit 20 px
            // apart.
            outRect.bottom = space;
            /**
             * 若是第一个item，则顶部也设置间距
             */
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

}
