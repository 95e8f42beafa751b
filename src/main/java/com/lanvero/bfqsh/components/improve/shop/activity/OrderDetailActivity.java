/*
 * Shows one shop order, fetched by its serial number, and offers the actions that fit its status.
 * The serial number arrives in the launch intent. Each onResume asks the PImprove presenter for
 * the details under tag -1, and showData stores the returned Order and passes it to initInfo.
 * initInfo fills in the address, the item list, the three-step progress bar, the countdown text
 * and the action buttons. Cancel and confirm-receipt requests send the same serial number and come
 * back through showData under tags -2 and -3. Those replies redraw the screen and post a ShopEvent
 * on the bus.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.OrderDetailAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.Order;
import com.lanvero.bfqsh.components.improve.shop.model.OrderDetail;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends XActivity<PImprove> implements IntfImproveV {
    public static final int SELECT_ADDRESS = 0x0c;//选择收货地址

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvReceive)
    TextView tvReceive;
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.toolbar_title)
    TextView titleBar;//标题
    @BindView(R.id.tv_sn)
    TextView tvSn;//订单编号
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;//订单创建时间
    @BindView(R.id.buy_user_name)
    TextView tvUsername;//用户名
    @BindView(R.id.buy_user_tel)
    TextView tvTel;//用户电话
    @BindView(R.id.buy_addr)
    TextView tvAddr;//收货地址
    @BindView(R.id.shopping_car)
    RecyclerView recyclerView;
    OrderDetailAdapter adapter;
    @BindView(R.id.tvStep1)
    TextView tvStep1;
    @BindView(R.id.tvStep2)
    TextView tvStep2;
    @BindView(R.id.tvStep3)
    TextView tvStep3;
    @BindView(R.id.ivStep1)
    ImageView ivStep1;
    @BindView(R.id.ivStep2)
    ImageView ivStep2;
    @BindView(R.id.ivStep3)
    ImageView ivStep3;
    @BindView(R.id.lin1)
    View lin1;
    @BindView(R.id.lin2)
    View lin2;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStatusContent)
    TextView tvStatusContent;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.llLogic)
    LinearLayout llLogic;
    /**
     * Order serial number read from the launch intent in initData; every presenter request from
     * this screen sends it under the key "sn", so it must be set before onResume issues the detail
     * request.
     */
    private String sn;
    @BindView(R.id.tvLogicCompany)
    TextView tvLogicCompany;//快递公司
    @BindView(R.id.tvLogicSn)
    TextView tvLogicSn;//快递单号

    /**
     * Obtained in initData and used only by the copy item of the logistics menu.
     */
    ClipboardManager myClipboard;

    /**
     * Every order action returns early while order is still null, that is until the first
     * successful detail response has been stored by showData.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.tvClose, R.id.tvPay, R.id.tvEvaluate, R.id.tvReceive, R.id.llLogic})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tvPay:
                if (order == null) {
                    return;
                }
                // Opens the payment web page with the order price, serial number and current user
                // token as query parameters, then finishes this screen; a fresh copy must be
                // launched to view the order again afterwards.
                WebCommonActivity.launch(context, "https://www.shop.example/static/appmodel/index.html#/payment?moneys=" + order.getPrice() + "&OrderHa=" +
                        order.getSn() + "&token=" + AccountManager.getInstance().getUserToken());
                finish();
                break;
            case R.id.tvClose:
                if (order == null) {
                    return;
                }
                closeOrder();
                break;
            case R.id.tvReceive:
                if (order == null) {
                    return;
                }
                receiveOrder();
                break;
            case R.id.tvEvaluate:
                if (order == null) {
                    return;
                }
                GoodsEvaluateActivity.launch(context, order);
                break;
            case R.id.llLogic:
                if (order == null) {
                    return;
                }
                // Long-press style menu with a single item; the shipping code is read from order
                // when the item is tapped, so it reflects the most recently stored order.
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制运单号", (dialog, which) -> {
                            dialog.dismiss();
                            ClipData clip = ClipData.newPlainText("text", order.getShippingCode());
                            myClipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        })
                        .show();
                break;
        }
    }

    /**
     * Sends confirm-receipt for sn under tag -3. The loading dialog is kept in tipDialog so that
     * showData or showError can dismiss it when the presenter answers. No confirmation prompt is
     * shown first, unlike cancelling.
     */
    private void receiveOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("sn", sn);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().receiveProduct(-3, map);
    }

    /**
     * Asks before cancelling. Only the first action sends the cancel request, under tag -2, with a
     * loading dialog; the second action just closes the prompt and sends nothing.
     */
    private void closeOrder() {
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
                .addAction("再考虑下", (dialog, index) -> dialog.dismiss())
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Last order returned by the server. It is null until the first successful -1 response and is
     * replaced by each successful -1, -2 or -3 response, so the click handlers always act on the
     * latest server state.
     */
    private Order order;

    /**
     * Starts this screen and passes the order serial number as the "sn" extra, which initData
     * reads back.
     */
    public static void launch(Activity activity, String sn) {
        Router.newIntent(activity)
                .to(OrderDetailActivity.class)
                .putString("sn", sn)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Prepares the clipboard, sn and the list before any response can arrive; initInfo later
     * relies on adapter already existing, which initAdapter guarantees.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        sn = getIntent().getStringExtra("sn");
        titleBar.setText("订单详情");
        initAdapter();
    }

    /**
     * Redraws the whole screen from one order and is called only from showData after a 200 code.
     * The adapter gets a one-element list, so the recycler shows just this order's goods. The
     * progress bar and payment row are set from the status first. The switch then sets the status
     * label, the countdown and which buttons are visible. A status outside 0 to 6 leaves those
     * views as they were.
     */
    public void initInfo(Order order) {
        List<Order> list = new ArrayList<>();
        list.add(order);
        adapter.setData(list);
        tvUsername.setText(order.getConsignee());
        tvTel.setText(order.getPhone());
        // Area name and street address are joined with no separator between them.
        tvAddr.setText(order.getAreaName() + order.getAddress());
        tvSn.setText("订单号：" + order.getSn());
        tvCreateTime.setText("创建时间：" + TimeUtil.timeStamp2Date(Long.valueOf(order.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));

        setOrderProgress(order.getOrderStatus());
        setPayType(order.getOrderStatus(), order.getPayType());
        switch (order.getOrderStatus()) {
            // Unpaid: pay and close buttons are shown and the countdown runs to expiredTime.
            case 0://待付款
                tvStatus.setText("待付款");
                setStatusContent(order.getOrderStatus(), order.getExpiredTime(), "订单将自动关闭");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
                tvPayWay.setVisibility(View.GONE);
                break;
            // Awaiting shipment: the whole bottom bar is hidden, so no action is offered.
            case 1://待发货
                tvStatus.setText("待发货");
                setStatusContent(order.getOrderStatus(), 0, "");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            // Shipped: the logistics row gets company and code, and only the confirm-receipt
            // button is offered; the countdown runs to receiptDeadLineTime.
            case 2://已发货
                tvStatus.setText("已发货");
                setStatusContent(order.getOrderStatus(), order.getReceiptDeadLineTime(), "订单将自动确认收货");
                llLogic.setVisibility(View.VISIBLE);
                tvLogicCompany.setText(order.getShippingCompany());
                tvLogicSn.setText("运单号：" + order.getShippingCode());
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
                break;
            // Received: the evaluate button is first made visible, then the review flag decides,
            // so it stays only when isReviewFlag is false.
            case 3://已收货
                tvStatus.setText("已收货");
                tvLogicCompany.setText(order.getShippingCompany());
                setStatusContent(order.getOrderStatus(), order.getCompleteDeadLineTime(), "订单将自动结算无法受理退款");
                tvLogicSn.setText("运单号：" + order.getShippingCode());
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                if (order.isReviewFlag()) {
                    tvEvaluate.setVisibility(View.GONE);
                } else {
                    tvEvaluate.setVisibility(View.VISIBLE);
                }
                break;
            // Completed: same button rule as status 3, but without a countdown, since
            // setStatusContent hides the text for this status.
            case 4://已完成
                setStatusContent(order.getOrderStatus(), 0, "");
                tvStatus.setText("已完成");
                tvLogicCompany.setText(order.getShippingCompany());
                tvLogicSn.setText("运单号：" + order.getShippingCode());
                llLogic.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                if (order.isReviewFlag()) {
                    tvEvaluate.setVisibility(View.GONE);
                } else {
                    tvEvaluate.setVisibility(View.VISIBLE);
                }
                break;
            // Closed and merchant-cancelled orders hide the logistics row and the bottom bar,
            // leaving nothing to tap.
            case 5://已关闭
                setStatusContent(order.getOrderStatus(), 0, "");
                tvStatus.setText("已关闭");
                llLogic.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
            case 6://商家取消并退款
                setStatusContent(order.getOrderStatus(), 0, "");
                llLogic.setVisibility(View.GONE);
                tvStatus.setText("商家取消并退款");
                llBottom.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvEvaluate.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The payment-method row is visible only for statuses 1, 2, 3, 4 and 6; status 0, 5 or any
     * other value hides it and returns before payType is read.
     */
    public void setPayType(int orderStatus, int payType) {
        if (orderStatus == 6 || orderStatus == 4 || orderStatus == 3 || orderStatus == 2 || orderStatus == 1) {
            tvPayWay.setVisibility(View.VISIBLE);
        } else {
            tvPayWay.setVisibility(View.GONE);
            return;
        }
        // A payType outside 0 to 4 matches no case and leaves the row visible with whatever text
        // it held before.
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



    /**
     * Only statuses 0, 2 and 3 show the countdown; any other status hides the text and returns, so
     * the 0 passed for those statuses is never used. dateStamp is treated as epoch milliseconds.
     */
    public void setStatusContent(int orderStatus, long dateStamp, String content) {
        if (orderStatus == 0 || orderStatus == 2 || orderStatus == 3) {
            tvStatusContent.setVisibility(View.VISIBLE);
        } else {
            tvStatusContent.setVisibility(View.GONE);
            return;
        }
        Date date = new Date(dateStamp);
        Date date2 = new Date(System.currentTimeMillis());
        // The remaining time is computed once per call, so the text stays fixed while the screen
        // is open and changes only when a new response redraws it. A past deadline makes l
        // negative, and Java's truncating division then gives zero or negative parts.
        Long l = date.getTime() - date2.getTime();
        // Each unit subtracts the larger units already counted. For example, l = 90,061,000 ms
        // gives day 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1 and s 90061 - 86400 - 3600 - 60
        // = 1, so the timer reads 1天1小时1分1秒.
        Long day = l / (24 * 60 * 60 * 1000);
        Long hour = (l / (60 * 60 * 1000) - day * 24);
        Long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        Long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        String timer = day + "天" + hour + "小时" + min + "分" + s + "秒";
        String text = "超过 " + timer + " " + content;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span colours the timer orange in both normal and pressed states; its click handler
        // is empty, so it acts only as a highlight.
        QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_orange), ContextCompat.getColor(context, R.color.color_orange), -1, -1) {
            @Override
            public void onSpanClick(View widget) {

            }
        };
        // indexOf finds the first occurrence of the timer string. Since text begins with a fixed
        // prefix that contains no digits, this is the position straight after that prefix.
        builder.setSpan(touchableSpan, text.indexOf(timer), text.indexOf(timer) + timer.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvStatusContent.setText(builder);
    }

    /**
     * Colours the three step markers and the two lines between them. Statuses 1 and 6 mark step 1
     * done. Status 2 marks steps 1 and 2 and lights lin1. Statuses 3 and 4 mark all three steps.
     * Statuses 0 and 5 leave everything grey, and any other value leaves the views unchanged.
     */
    public void setOrderProgress(int orderStatus) {
        switch (orderStatus) {
            case 0:
                ivStep1.setImageResource(R.drawable.shape_circle_gray);
                ivStep2.setImageResource(R.drawable.shape_circle_gray);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.text_disabled);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvStep2.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvStep3.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 1:
                ivStep1.setImageResource(R.mipmap.icon_complted);
                ivStep2.setImageResource(R.drawable.shape_circle_gray);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.text_disabled);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvStep2.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvStep3.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 2:
                ivStep1.setImageResource(R.mipmap.icon_complted);
                ivStep2.setImageResource(R.mipmap.icon_complted);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.colorPrimary);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvStep2.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvStep3.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 3:
            case 4:
                ivStep1.setImageResource(R.mipmap.icon_complted);
                ivStep2.setImageResource(R.mipmap.icon_complted);
                ivStep3.setImageResource(R.mipmap.icon_complted);
                lin1.setBackgroundResource(R.color.colorPrimary);
                lin2.setBackgroundResource(R.color.colorPrimary);
                tvStep1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvStep2.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvStep3.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
            case 5:
                ivStep1.setImageResource(R.drawable.shape_circle_gray);
                ivStep2.setImageResource(R.drawable.shape_circle_gray);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.text_disabled);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvStep2.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvStep3.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 6:
                ivStep1.setImageResource(R.mipmap.icon_complted);
                ivStep2.setImageResource(R.drawable.shape_circle_gray);
                ivStep3.setImageResource(R.drawable.shape_circle_gray);
                lin1.setBackgroundResource(R.color.text_disabled);
                lin2.setBackgroundResource(R.color.text_disabled);
                tvStep1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvStep2.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvStep3.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
        }
    }

    /**
     * Reloads the detail each time the screen returns to the front, for example after coming back
     * from the evaluate screen, so the buttons follow the server's current status. This request
     * shows no loading dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("sn", sn);
        getP().orderDetail(-1, map);
    }

    /**
     * Vertical list without a scroll bar, with a 10 dp gap between rows and above the first row.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 10));
    }

    /**
     * Creates the adapter lazily on first call; initAdapter calls it, so the adapter field is set
     * before initInfo uses it directly.
     */
    public OrderDetailAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderDetailAdapter(context);
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Loading dialog of the latest cancel or receive request. It is kept after dismissal, so every
     * later response, including a -1 detail load, dismisses the same dialog again.
     */
    private QMUITipDialog tipDialog;

    /**
     * A failed request only clears the loading dialog and shows the error text when one is given;
     * order and the views keep their previous state.
     */
    @Override
    public void showError(int what, NetError e) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (e != null)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Routes presenter replies by the tag passed with each request: -1 for the detail load, -2 for
     * cancel and -3 for confirm receipt. Each branch casts object to OrderDetail and treats code
     * 200 as success, storing the returned order and redrawing. The -2 and -3 branches also post a
     * ShopEvent with code 106 or 107. Any other code shows the server message and leaves the
     * screen unchanged.
     */
    @Override
    public void showData(int what, Object object) {
        if (tipDialog != null) tipDialog.dismiss();
        if (what == -1) {
            OrderDetail orderDetail = (OrderDetail) object;
            if (orderDetail.getCode() != 200) {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            } else {
                order = orderDetail.getResult();
                initInfo(orderDetail.getResult());
            }
        }
        if (what == -2) {
            OrderDetail orderDetail = (OrderDetail) object;
            if (orderDetail.getCode() == 200) {
                order = orderDetail.getResult();
                initInfo(orderDetail.getResult());
                BusProvider.getBus().post(new ShopEvent(106));
            } else {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (what == -3) {
            OrderDetail orderDetail = (OrderDetail) object;
            if (orderDetail.getCode() == 200) {
                order = orderDetail.getResult();
                initInfo(orderDetail.getResult());
                BusProvider.getBus().post(new ShopEvent(107));
            } else {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Spaces the rows of the order list. The constructor converts the dp value to pixels once.
     * Every item gets that gap below it, and the first item also gets it above, so with 10 dp the
     * rows sit 10 dp apart with 10 dp at the top.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // The layout position is used rather than the adapter position, so the top gap follows
            // whichever item is laid out first.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }


}
