/*
 * Shows one wallet record that launch passes in as a serialized extra. initData reads the record
 * back under the same key and fills every field once, with no network call. It hides the
 * order-number row and the payout-account row when their values are empty. The presenter is
 * created, but this screen makes no request through it. Only errors reported to showError reach
 * the user, as a failure tip.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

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
import com.lanvero.bfqsh.components.improve.my.model.Water;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * One record of my wallet (a payment, an income or a withdrawal): amount, what for, how paid, when, the
 * order number, and for a withdrawal the account it went to.
 */
public class WaterDetailActivity extends XActivity<PImprove> implements IntfImproveV {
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
    @BindView(R.id.llSource11)
    LinearLayout llSource11;
    @BindView(R.id.llSource22)
    LinearLayout llSource22;
    @BindView(R.id.tv_get_account)
    TextView tvGetAccount;
    @BindView(R.id.tv_get_account_name)
    TextView tvGetAccountName;

    private Water water;

    /**
     * Water must be Serializable for putSerializable. The "water" key must match the one initData
     * reads.
     */
    public static void launch(Activity activity, Water water) {
        Router.newIntent(activity)
                .to(WaterDetailActivity.class)
                .putSerializable("water", water)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("账单详情");
        // This is null if the activity was started without launch, and the first getter below
        // would then throw.
        water = (Water) getIntent().getSerializableExtra("water");
        // Same sign rule as the list (WaterAdapter): status 2 is money going out.
        tvMoney.setText((water.getCapitalStatu() == 2 ? "- ¥" : "+ ¥") + water.getAmount());
        // tvType and tvPayContent both show the pay body, so the two rows always read the same.
        tvType.setText(water.getPayBody());
        tvTime.setText(water.getCreateTime());
        tvPayContent.setText(water.getPayBody());
        //支付方式 0微信 1支付宝 2余额 3小程序 4苹果内购 5苹果币 6微信H5 7公众号
        String[] ways = {"微信", "支付宝", "余额", "小程序", "苹果内购", "苹果币", "微信H5", "公众号"};
        // Codes outside 0..7 take the fallback text: payType 8, or -1, both show "系统内部" instead of
        // indexing past the array.
        tvPayWay.setText(water.getPayType() >= 0 && water.getPayType() < ways.length ? ways[water.getPayType()] : "系统内部");
        // A null or empty order number hides the whole row, and tvOrderNo then keeps whatever text
        // the layout gave it.
        if (TextUtils.isEmpty(water.getPayOrderNo())) {
            llSn.setVisibility(View.GONE);
        } else {
            tvOrderNo.setText(water.getPayOrderNo());
        }
        // A withdrawal shows the account it went to.
        if (TextUtils.isEmpty(water.getCashAccount())) {
            // The account and the name share one row, so only the account decides whether both are
            // shown. An empty name with an account set still shows the row.
            llSource11.setVisibility(View.GONE);
        } else {
            tvGetAccount.setText(water.getCashAccount());
            tvGetAccountName.setText(water.getCashName());
        }
        // These two rows are hidden for every record, whatever its contents.
        llSee.setVisibility(View.GONE);
        llSource22.setVisibility(View.GONE);
    }

    /**
     * The handler is attached to three views, but only the back row does anything. Taps on the
     * other two are ignored.
     */
    @OnClick({R.id.llSee, R.id.llSource22, R.id.rl_back})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_detail;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showData(int tag, Object data) {
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows no tip at all.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
