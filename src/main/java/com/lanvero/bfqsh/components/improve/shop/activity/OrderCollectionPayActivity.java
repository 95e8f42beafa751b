/*
 * Shows an order that is waiting for payment, using the OrderBean passed in the intent. It lists
 * the items and shows the total, the consignee and the time left before the order closes.
 * Confirming opens a web payment page with the total, the order serial numbers and the user token,
 * then closes this screen. A presenter is created, but showData only dismisses the tip dialog, so
 * no request result changes this screen.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.OrderDetailAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.OrderBean;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;

import java.util.Date;

public class OrderCollectionPayActivity extends XActivity<PImprove> implements IntfImproveV {
    public static final int SELECT_ADDRESS = 12;

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.shopping_car)
    RecyclerView recyclerView;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.ll_all_price)
    LinearLayout llAllPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tvStatusContent)
    TextView tvStatusContent;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.buy_addr)
    TextView tvAddr;

    OrderDetailAdapter adapter;
    private QMUITipDialog tipDialog;
    /**
     * Set once in initData from the intent extra, and every later method reads it without a null
     * check.
     */
    private OrderBean order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_collection_pay;
    }

    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // Joins the serial numbers with commas and no trailing separator: orders "A1" and
                // "B2" give "A1,B2", and an empty list gives an empty string.
                StringBuffer sn = new StringBuffer();
                for (int s = 0; s < order.getOrderList().size(); s++) {
                    if (s == 0) {
                        sn.append(order.getOrderList().get(s).getSn());
                    } else {
                        sn.append("," + order.getOrderList().get(s).getSn());
                    }
                }
                WebCommonActivity.launch(context, "https://www.store.example/static/appmodel/index.html#/payment?moneys=" + order.getAllMoney() + "&OrderHa=" + sn + "&token=" + AccountManager.getInstance().getUserToken());
                // Closing right after the page opens means that leaving the web page returns past
                // this screen.
                finish();
                break;
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * initData reads the order back under the same "order" key, so both places must use the same
     * key.
     */
    public static void launch(Activity activity, OrderBean order) {
        Router.newIntent(activity).to(OrderCollectionPayActivity.class)
                .putSerializable("order", order)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first, because initAdapter and initInfo both dereference order.
        order = (OrderBean) getIntent().getSerializableExtra("order");
        titleBar.setText("订单详情");

        // initAdapter must come before initInfo, because initInfo calls setData on the adapter
        // that getAdapter creates.
        initAdapter();
        initInfo();
    }

    public void initInfo() {
        tvAllPrice.setText("¥" + order.getAllMoney());
        adapter.setData(order.getOrderList());
        tvUsername.setText(order.getAddressInfo().getConsigneeName());
        tvTel.setText(order.getAddressInfo().getConsigneePhone());
        tvAddr.setText(order.getAddressInfo().getProvinceName() + order.getAddressInfo().getCityName() + order.getAddressInfo().getConsigneeDetail());

        // The expiry time is used as epoch milliseconds and compared with the current clock once.
        Date dat1 = new Date(order.getExpiredTime());
        Date dat2 = new Date(System.currentTimeMillis());
        Long difference = dat1.getTime() - dat2.getTime();

        // Each unit removes the larger units already counted. For 90061000 ms: days 1, hours
        // 25-24=1, minutes 1501-1440-60=1, seconds 90061-86400-3600-60=1. Integer division
        // truncates toward zero, so after expiry the parts are zero or negative, for example 0
        // days 0 hours 0 minutes -5 seconds.
        Long days = difference / (1000 * 60 * 60 * 24);
        Long hours = (difference / (1000 * 60 * 60)) - (days * 24);
        Long minutes = ((difference / (1000 * 60)) - (days * 24 * 60)) - (hours * 60);
        Long seconds = (difference / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
        // The text is built once, and nothing here refreshes it, so the countdown stays fixed from
        // when the screen opened.
        String time = days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";

        String s = "超过 " + time + " 订单将自动关闭";

        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        // Both colors are orange, and the click handler does nothing, so the span only colors the
        // time text.
        QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_orange), ContextCompat.getColor(context, R.color.color_orange),
                -1, -1) {
            @Override
            public void onSpanClick(View widget) {

            }
        };
        // The prefix holds no digits, so the first match of time is the inserted countdown, and
        // the span covers exactly that text.
        spannableString.setSpan(touchableSpan, s.indexOf(time), s.indexOf(time) + time.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        tvStatusContent.setText(spannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 订单列表
     */
    private void initAdapter() {
        LinearLayoutManager manager0 = new LinearLayoutManager(context);
        manager0.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager0);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        // Adds 10dp below every item and 10dp above the first, so the list has even gaps without
        // doubling any.
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 10));
    }

    public OrderDetailAdapter getAdapter() {
        // Created lazily so initAdapter and later callers share one instance.
        if (adapter == null) {
            adapter = new OrderDetailAdapter(context);

        }
        return adapter;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int tag, NetError error) {
        // Dismisses any loading dialog first; a null error shows no message.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }


    }


    /**
     * Inner class, so each instance holds a reference to the activity.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(Context context, int space) {
            // Converted from dp to pixels once, when the decoration is created.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = space;

            // Only the view at layout position 0 gets a top gap, so the gaps between items are not
            // counted twice.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }

        }
    }

}
