/*
 * Shows the details of one account-flow entry passed in as a serialized OrderWater: payment
 * channel, time, order number, description and a signed amount. All fields are filled once in
 * initData. A presenter is created, but this screen sends no requests, so showData does nothing.
 * When the entry has an order number, the order rows are shown, and tapping llSee opens the order
 * detail screen for that number and store.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.OrderWater;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class StoreWaterDetailActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.llSn)
    LinearLayout llSn;
    @BindView(R.id.llSee)
    LinearLayout llSee;
    /**
     * Set in initData from the launch intent and read again by click.
     */
    private OrderWater orderWater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_water_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("收支详情");
        // The key "OrderWater" matches the one written by launch.
        orderWater= (OrderWater) getIntent().getSerializableExtra("OrderWater");
        // payType values 0 to 4 map to fixed channel labels; any other value, for example 7, falls
        // to the default internal-system label.
        switch (orderWater.getPayType()) {
            case 0:
                tvPayWay.setText("微信");
                break;
            case 1:
                tvPayWay.setText("支付宝");
                break;
            case 2:
                tvPayWay.setText("余额");
                break;
            case 3:
                tvPayWay.setText("微信小程序");
                break;
            case 4:
                tvPayWay.setText("苹果内购");
                break;
            default:
                tvPayWay.setText("系统内部");
                break;
        }
        // createTime is parsed as a long timestamp and shown to second precision.
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(orderWater.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        tvOrderNo.setText(orderWater.getOrderSn());
        tvPayContent.setText(orderWater.getContent());
        // type 0 is shown as outgoing with a minus sign. Any other type, for example 1, is shown
        // as incoming with a plus sign, so the sign comes from type and not from money.
        if (orderWater.getType()==0){
            tvType.setText("订单出账");
            tvMoney.setText("- ¥"+orderWater.getMoney());
        }else {
            tvType.setText("订单入账");
            tvMoney.setText("+ ¥"+orderWater.getMoney());
        }
        // Both rows hide together when the order number is null or empty, which also keeps the
        // llSee tap from opening a detail screen with no order.
        if (TextUtils.isEmpty(orderWater.getOrderSn())){
            llSee.setVisibility(View.GONE);
            llSn.setVisibility(View.GONE);
        } else {
            llSee.setVisibility(View.VISIBLE);
            llSn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_back, R.id.llSee})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.llSee:
               OrderDetailManageActivity.launch(context,orderWater.getOrderSn(), orderWater.getStoreId());
                break;
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showData(int type, Object data) {
    }

    @Override
    public void showError(int type, NetError e) {
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Passes the entry as a Serializable extra, which initData reads back under the same key.
     */
    public static void launch(Activity activity, OrderWater orderWater) {
        Router.newIntent(activity).to(StoreWaterDetailActivity.class)
                .putSerializable("OrderWater", orderWater).launch();
    }
}
