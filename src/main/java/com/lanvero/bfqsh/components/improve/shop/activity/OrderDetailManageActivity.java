/*
 * Shows one shop order's details to a store manager and lets them ship it, cancel it, close it or
 * refund single items. onResume asks the PImprove presenter for the order with request tag -1, and
 * the presenter answers through showData or showError, where the tag decides how the reply is
 * handled. Each successful reply is stored in the order field and redrawn by initInfo. The action
 * methods do nothing until that field is filled; their confirm dialogs send requests tagged -2
 * (item refund), -3 (close) or -4 (cancel) and open a loading dialog, which the next showData or
 * showError dismisses. initInfo sets the texts, the item list and which logistics block and bottom
 * buttons are visible from the order status.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.OrderDetailManageChildAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.Order;
import com.lanvero.bfqsh.components.improve.shop.model.OrderDetail;
import com.lanvero.bfqsh.components.improve.shop.model.OrderGoodsItem;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.TimeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * XActivity binds PImprove as this screen's presenter through newP, and getP() hands it back for
 * every request; the IntfImproveV callbacks showData and showError carry the presenter's replies.
 */
public class OrderDetailManageActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tvFahuo)
    TextView tvFahuo;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.shopping_car)
    RecyclerView recyclerView;
    @BindView(R.id.tv_xj)
    TextView tvXj;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.buy_addr)
    TextView tvAddr;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tvLogicCompany)
    TextView tvLogicCompany;
    @BindView(R.id.tvLogicSn)
    TextView tvLogicSn;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStatusContent)
    TextView tvStatusContent;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.llLogic)
    LinearLayout llLogic;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tvProfit)
    TextView tvProfit;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Created lazily by getAdapter, so initAdapter must run before initInfo, which calls it
     * directly.
     */
    OrderDetailManageChildAdapter adapter;
    /**
     * Holds the most recent loading dialog so the next showData or showError can dismiss it; each
     * new action replaces it.
     */
    private QMUITipDialog tipDialog;
    /**
     * Order number taken from the launch intent; the detail, cancel and close requests send it as
     * "sn".
     */
    private String sn;
    /**
     * Store id from the launch intent, used only by the detail request in onResume; cancel, close
     * and refund take their store id from the loaded order instead.
     */
    private String storeId;
    /**
     * Null until the first successful reply; fahuo, cancelOrder, closeOrder and refoundGoods
     * return silently while it is null.
     */
    private Order order;
    public static final int SELECT_ADDRESS = 12;

    /**
     * Routes taps by view id; the three action buttons can only be tapped in the statuses where
     * initInfo makes them visible.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.tvFahuo, R.id.tvCancel, R.id.tvClose})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tvClose:
                closeOrder();
                break;
            case R.id.tvCancel:
                cancelOrder();
                break;
            case R.id.tvFahuo:
                fahuo();
                break;
        }
    }

    /**
     * Opens the shipping screen with the loaded order when isSourceFlag is true; otherwise a
     * single-button dialog says only the supplier may do this.
     */
    private void fahuo() {
        if (order != null) {
            if (order.isSourceFlag()) {
                FahuoActivity.launch(context, order);
            } else {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该操作只能由供货商处理！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }

    /**
     * Asks for confirmation because cancelling refunds the customer at once; only the "确定" action
     * sends a request, and the same supplier-only dialog appears when isSourceFlag is false.
     */
    private void cancelOrder() {
        if (order != null) {
            if (order.isSourceFlag()) {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("取消订单将立即退款给客户")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("sn", sn);
                            // Product type 0 always sends the order's own store id; other types
                            // send the agent store id when isSourceFlag is true, which it always
                            // is on this path, else the own store id.
                            if (order.getProductType() == 0) {
                                map.put("storeId", order.getStoreId());
                            } else {
                                if (order.isSourceFlag()) {
                                    map.put("storeId", order.getAgentStoreId());
                                } else {
                                    map.put("storeId", order.getStoreId());
                                }
                            }
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            // Tag -4 sends the reply to the cancel branch of showData, which
                            // redraws and posts ShopEvent(104).
                            getP().orderCancelStore(-4, map);
                        })
                        .create(R.style.QMUI_Dialog).show();
            }else{
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该操作只能由供货商处理！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }

    /**
     * Closing sends the sn with the order's own store id whatever the product type, unlike cancel
     * and refund; "再考虑下" only dismisses.
     */
    private void closeOrder() {
        if (order != null) {
            if (order.isSourceFlag()) {
                // 关闭订单
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("订单关闭将不再恢复，您确定取消吗？")
                        .addAction("关闭订单", (dialog, index) -> {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("sn", sn);
                            map.put("storeId", order.getStoreId());
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            // Tag -3 sends the reply to the close branch of showData, which
                            // redraws and posts ShopEvent(103).
                            getP().orderCloseStore(-3, map);
                        })
                        .addAction("再考虑下", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            } else {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该操作只能由供货商处理！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }

        }
    }

    /**
     * Called from the adapter's refund listener with the tapped item; refunds one line, so it
     * sends "orderItemId" rather than the order sn, with the store id picked the same way as in
     * cancelOrder.
     */
    private void refoundGoods(OrderGoodsItem item) {
        if (order != null) {
            if (order.isSourceFlag()) {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("退款将立即退款给客户")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("orderItemId", item.getId());
                            if (order.getProductType() == 0) {
                                map.put("storeId", order.getStoreId());
                            } else {
                                if (order.isSourceFlag()) {
                                    map.put("storeId", order.getAgentStoreId());
                                } else {
                                    map.put("storeId", order.getStoreId());
                                }
                            }
                            tipDialog = QMUtil.showLoading(context, "请稍后...");
                            // Tag -2 makes showData show a success toast before redrawing.
                            getP().refoundProduct(-2, map);
                        })
                        .create(R.style.QMUI_Dialog).show();
            } else {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("该操作只能由供货商处理！")
                        .addAction("确定", (dialog, index) -> dialog.dismiss())
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }

    /**
     * Puts sn and storeId under the same keys that initData reads back.
     */
    public static void launch(Activity activity, String sn, String storeId) {
        Router.newIntent(activity)
                .to(OrderDetailManageActivity.class)
                .putString("sn", sn)
                .putString("storeId", storeId)
                .launch();
    }

    /**
     * Only reads the extras and builds the list; the order itself is fetched in onResume, so it is
     * reloaded each time the screen returns to the foreground, for example after the shipping
     * screen closes.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        sn = getIntent().getStringExtra("sn");
        storeId = getIntent().getStringExtra("storeId");
        titleBar.setText("订单详情");
        initAdapter();
    }

    /**
     * Needs a non-null order whose createTime parses with Long.valueOf, since a non-numeric string
     * throws NumberFormatException; product type 0 also needs getStore() non-null and other types
     * getAgentStore() non-null.
     */
    public void initInfo(Order order) {
        adapter.setOrder(order);
        adapter.setData(order.getOrderItemList());
        tvUsername.setText(order.getConsignee());
        tvTel.setText(order.getPhone());
        tvAddr.setText(order.getAreaName() + order.getAddress());
        tvSn.setText("订单号：" + order.getSn());
        String time = TimeUtil.timeStamp2Date(Long.valueOf(order.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
        tvCreateTime.setText("创建时间：" + time);
        tvXj.setText("共" + order.getQuantity() + "件，小计：¥" + order.getPrice());
        String storeName = "";
        // Own products (type 0) hide the profit and name the own store; other types name the agent
        // store and show profit only to the non-source side.
        if (order.getProductType() == 0) {
            tvProfit.setVisibility(View.GONE);
            storeName = order.getStore().getName();
        } else {
            if (order.isSourceFlag()) {
                tvProfit.setVisibility(View.GONE);
            } else {
                tvProfit.setVisibility(View.VISIBLE);
                tvProfit.setText("利润：¥" + order.getProfitMoney().toString());
            }
            storeName = order.getAgentStore().getName();
        }
        String str = "由提供商 " + storeName + " 单独配送";
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // The colour arguments give the store name the primary colour both normally and while
        // pressed, on a white background; the empty click handler means the span only colours the
        // text.
        QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                0xffffffff,
                0xffffffff) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        // The span covers the first place storeName occurs in str, which is usually right after
        // the "由提供商 " prefix.
        ssb.setSpan(qmuiTouchableSpan, str.indexOf(storeName), str.indexOf(storeName) + storeName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvStoreName.setText(ssb);
        // The payment line depends only on status and pay type, so it is set before the per-status
        // switch.
        setPayType(order.getOrderStatus(), order.getPayType());
        // Statuses 0 to 6 each set the title, countdown and visibility; any other value leaves
        // these views as the previous draw left them.
        switch (order.getOrderStatus()) {
            case 0: // 待付款
                tvStatus.setText("待付款");
                // Unpaid orders count down to expiredTime and only offer closing.
                setStatusContent(order.getOrderStatus(), order.getExpiredTime(), "订单将自动关闭");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                break;
            case 1: // 待发货
                // The title differs by side, yet both sides see the ship and cancel buttons; fahuo
                // and cancelOrder then show the supplier-only dialog to the non-source side.
                if (order.isSourceFlag()) {
                    tvStatus.setText("待发货");
                } else {
                    tvStatus.setText("等待供货商发货");
                }
                // The 0 timestamp is never used because setStatusContent hides the countdown for
                // status 1.
                setStatusContent(order.getOrderStatus(), 0, "");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvFahuo.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                break;
            case 2: // 待收货
                tvStatus.setText("已发货");
                llLogic.setVisibility(View.VISIBLE);
                // Shipped orders show the carrier and waybill and count down to the automatic
                // receipt-confirmation time.
                setStatusContent(order.getOrderStatus(), order.getReceiptDeadLineTime(), "订单将自动确认收货");
                tvLogicCompany.setText(order.getShippingCompany());
                tvLogicSn.setText("运单号：" + order.getShippingCode());
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 3:// 已收货
                tvStatus.setText("已收货");
                tvLogicCompany.setText(order.getShippingCompany());
                tvLogicSn.setText("运单号：" + order.getShippingCode());
                // Received orders count down to completeDeadLineTime, after which the message says
                // refunds can no longer be handled.
                setStatusContent(order.getOrderStatus(), order.getCompleteDeadLineTime(), "订单将自动结算无法受理退款");
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 4:// 已完成
                tvStatus.setText("已完成");
                setStatusContent(order.getOrderStatus(), 0, "");
                tvLogicCompany.setText(order.getShippingCompany());
                tvLogicSn.setText("运单号：" + order.getShippingCode());
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 5:// 已关闭
                setStatusContent(order.getOrderStatus(), 0, "");
                tvStatus.setText("已关闭");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 6: // 退款
                setStatusContent(order.getOrderStatus(), 0, "");
                llLogic.setVisibility(View.GONE);
                tvStatus.setText("商家取消并已退款");
                llBottom.setVisibility(View.GONE);
                tvFahuo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The payment line is shown only for statuses 1, 2, 3, 4 and 6 and hidden for 0, 5 and any
     * other value; a pay type outside 0 to 4 leaves whatever text the view already had.
     */
    public void setPayType(int status, int payType) {
        if (status != 6 && status != 4 && status != 3 && status != 2 && status != 1) {
            tvPayWay.setVisibility(View.GONE);
        } else {
            tvPayWay.setVisibility(View.VISIBLE);
            switch (payType) {
                case 0:
                    tvPayWay.setText("支付方式：微信");
                    break;
                case 1:
                    tvPayWay.setText("支付方式：支付宝");
                    break;
                case 2:
                    tvPayWay.setText("支付方式：余额");
                    break;
                case 3:
                    tvPayWay.setText("支付方式：微信小程序");
                    break;
                case 4:
                    tvPayWay.setText("支付方式：苹果内购买");
                    break;
            }
        }
    }


    /**
     * Shows a countdown only for statuses 0, 2 and 3; timeStamp is read as epoch milliseconds by
     * new Date, and the text is computed once per call, so it does not tick between redraws.
     */
    public void setStatusContent(int status, long timeStamp, String mgs) {
        if (status != 0 && status != 2 && status != 3) {
            tvStatusContent.setVisibility(View.GONE);
        } else {
            tvStatusContent.setVisibility(View.VISIBLE);
            Date endDate = new Date(timeStamp);
            Date nowDate = new Date(System.currentTimeMillis());
            // The remaining milliseconds are split by integer division, each unit minus the larger
            // units already counted; for diff = 90,061,000 this gives day 1, hour 25 - 24 = 1, min
            // 1501 - 1440 - 60 = 1 and s 90061 - 86400 - 3600 - 60 = 1, shown as "1天1小时1分1秒".
            long diff = endDate.getTime() - nowDate.getTime();
            Long day = diff / (24 * 60 * 60 * 1000);
            Long hour = diff / (60 * 60 * 1000) - day * 24;
            Long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            Long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            String stime = day + "天" + hour + "小时" + min + "分" + s + "秒";
            String str = "超过 " + stime + " " + mgs;
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            // 剩余时间部分高亮
            QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_orange),
                    ContextCompat.getColor(context, R.color.color_orange),
                    0xffffffff,
                    0xffffffff) {
                @Override
                public void onSpanClick(View widget) {
                }
            };
            // stime sits right after the "超过 " prefix, so indexOf finds it there and only the
            // remaining-time part is coloured orange.
            ssb.setSpan(qmuiTouchableSpan, str.indexOf(stime), str.indexOf(stime) + stime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvStatusContent.setText(ssb);
        }
    }

    /**
     * Fetches the order on every resume with the intent's sn and storeId; tag -1 sends the reply
     * to the plain redraw branch of showData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("sn", sn);
        map.put("storeId", storeId);
        getP().orderDetail(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_manage;
    }

    /**
     * Returning true opts this screen in to the XDroidMvp event bus, through which showData posts
     * ShopEvent after close and cancel.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    /**
     * Dismisses any loading dialog and, when an error is given, shows its message with a fail
     * icon; the order and views stay as they were.
     */
    @Override
    public void showError(int page, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The page argument is the tag the request was sent with, so each branch matches one request;
     * every branch casts data to OrderDetail and treats code 200 as success, otherwise showing the
     * server's message and keeping the old order.
     */
    @Override
    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (page == -1) {
            OrderDetail orderDetail = (OrderDetail) data;
            if (orderDetail.getCode() == 200) {
                order = orderDetail.getResult();
                initInfo(orderDetail.getResult());
            } else {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (page == -3) {
            OrderDetail orderDetail = (OrderDetail) data;
            if (orderDetail.getCode() == 200) {
                order = orderDetail.getResult();
                initInfo(orderDetail.getResult());
                // Posts ShopEvent(103) only after a successful close, so other bus subscribers can
                // react.
                BusProvider.getBus().post(new ShopEvent(103));
            } else {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (page == -4) {
            OrderDetail orderDetail = (OrderDetail) data;
            if (orderDetail.getCode() == 200) {
                order = orderDetail.getResult();
                initInfo(orderDetail.getResult());
                // Posts ShopEvent(104) only after a successful cancel.
                BusProvider.getBus().post(new ShopEvent(104));
            } else {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful refund shows its toast first, then stores and redraws the returned order
        // just like the other branches.
        if (page == -2) {
            OrderDetail orderDetail = (OrderDetail) data;
            if (orderDetail.getCode() == 200) {
                QMUtil.showMsg(context, "退款成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                order = orderDetail.getResult();
                initInfo(orderDetail.getResult());
            } else {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Sets up a vertical list without a scrollbar and with 10 dp of spacing; it relies on
     * getAdapter to create the adapter on first use.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 10));
    }

    /**
     * Creates the adapter once and points its refund listener at refoundGoods with the tapped
     * item; the listener's page argument is ignored.
     */
    public OrderDetailManageChildAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderDetailManageChildAdapter(context);
            adapter.setOnRefoundMoneyClickListener((page, data) -> refoundGoods(data));
        }
        return adapter;
    }

    /**
     * Spaces list items: the dp value is converted to pixels once in the constructor, each item
     * gets that space below it and only the item at position 0 also gets it above. With a 30 px
     * space and three items, that gives 30 px above the first item and 30 px after each one.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int dp) {
            space = ScreenUtil.dip2px(context, dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // Uses the layout position, so the extra top space follows whichever item is first in
            // the laid-out list.
            int pos = parent.getChildLayoutPosition(view);
            if (pos == 0) outRect.top = space;
        }

    }
}
