/*
 * Withdrawal screen: it shows the total and available balances, a set of amount chips with a
 * free-entry "其他" option, and a choice between two payout rows. initData reads a
 * FinanceMsg.ResultBean passed under "INFO", shows its two amounts and builds seven Money items
 * into the flexbox. Tapping a chip marks it checked, unchecks the rest and rebuilds every chip so
 * the colours follow the new state. The confirm button collects the amount and, when
 * checkBoxAlipay is checked, sends the encrypted fields as action -1. A 200 reply then reloads the
 * balances as action -2. Every reply or error dismisses the loading dialog.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Money;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.AES;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetMoneyActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_money_av)
    TextView tvMoenyAv;

    @BindView(R.id.flexboxMoney)
    FlexboxLayout flexboxMoney;

    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;

    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;

    @BindView(R.id.ll_alipay_content)
    LinearLayout llAlipayContent;

    @BindView(R.id.ll_wechat_content)
    LinearLayout llWechatContent;

    @BindView(R.id.et_name_alipay)
    EditText etNameAlipay;

    @BindView(R.id.et_phone_alipay)
    EditText etPhoneAlipay;

    @BindView(R.id.edt_money)
    EditText etMMM;

    @BindView(R.id.ll_edt)
    LinearLayout lledt;

    /**
     * info holds the balances given at launch. list holds the amount options that the chips, their
     * listeners and getMoney all share. tipDialog is the loading dialog of a pending request.
     */
    private FinanceMsg.ResultBean info;
    private List<Money> list;
    private QMUITipDialog tipDialog;

    @OnClick({R.id.rl_back, R.id.btn_enter,
            R.id.ll_alipay, R.id.ll_wechat})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // getMoney declares Exception, so any failure inside it is caught and printed, and
                // the tap ends there.
                try {
                    getMoney();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The two rows behave as a radio pair: choosing one checks its box, unchecks the
            // other, and shows only that row's input panel.
            case R.id.ll_alipay:
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                llAlipayContent.setVisibility(View.VISIBLE);
                llWechatContent.setVisibility(View.GONE);
                break;
            case R.id.ll_wechat:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                llAlipayContent.setVisibility(View.GONE);
                llWechatContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The loop keeps the amount of the last checked item; chip taps leave at most one checked. For
     * example, with "100" checked, money is "100"; with "其他" checked, it is the text of etMMM as
     * typed; with nothing checked, it stays null and the prompt below appears.
     */
    public void getMoney() throws Exception {
        String money = null;
        for (Money m : list) {
            if (m.isChecked()) {
                if("其他".equals(m.getMoney())){
                    money=etMMM.getText().toString();
                }else {
                    money = m.getMoney();
                }
            }
        }
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择提现金额", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // A request is built only under checkBoxAlipay: the name and account must both be
        // non-empty, and each field goes through AES.Encrypt before it is put in the map.
        if (checkBoxAlipay.isChecked()) {
            String name = etNameAlipay.getText().toString();
            String phone = etPhoneAlipay.getText().toString();
            if (TextUtils.isEmpty(name)) {
                QMUtil.showMsg(context, "请填写支付宝账号姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                QMUtil.showMsg(context, "请填写支付宝账号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            // The dialog is stored so that showData or showError can close it when the presenter
            // answers.
            tipDialog = QMUtil.showLoading(context, "请稍后");
            Map<String, String> map = new HashMap<>();
            map.put("account", AES.Encrypt(phone));
            map.put("name", AES.Encrypt(name));
            map.put("amount", AES.Encrypt(money));
            Log.e("aes", map.toString());
            getP().toAlipay(-1, map);
        }

    }

    @Override
    public void showError(int action, NetError error) {
        // The dialog is also closed on failure, so it doesn't stay open after an error.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int action, Object obj) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A non-200 reply to -1 shows the server's message and returns.
        if (-1 == action) {
            BaseModel model = (BaseModel) obj;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "提现成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                getP().getFinanceMsg(-2);
                return;
            }
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // The -2 reply refreshes both balance labels from the new FinanceMsg, replacing the values
        // shown at launch.
        if (-2 == action) {
            FinanceMsg msg = (FinanceMsg) obj;
            tvMoney.setText(msg.getResult().getTotalAmount());
            tvMoenyAv.setText(msg.getResult().getAvailableAmount());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * initData reads info from the intent under "INFO" and calls its getters at once, so callers
     * must pass a non-null value.
     */
    public static void launch(Activity activity, FinanceMsg.ResultBean info) {
        Router.newIntent(activity)
                .to(GetMoneyActivity.class)
                .putSerializable("INFO", info)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("提现");
        info = (FinanceMsg.ResultBean) getIntent().getSerializableExtra("INFO");
        tvMoney.setText(info.getTotalAmount());
        tvMoenyAv.setText(info.getAvailableAmount());

        // The label "其他" is compared by string in getMoney, addMoneyFlexBox and the chip listener,
        // so its text must match in all four places for free entry to work.
        list = new ArrayList<>();
        Money money1 = new Money();
        money1.setMoney("10");
        Money money2 = new Money();
        money2.setMoney("50");
        Money money3 = new Money();
        money3.setMoney("100");
        Money money4 = new Money();
        money4.setMoney("200");
        Money money5 = new Money();
        money5.setMoney("300");
        Money money6 = new Money();
        money6.setMoney("500");
        Money money7 = new Money();
        money7.setMoney("其他");


        list.add(money1);
        list.add(money2);
        list.add(money3);
        list.add(money4);
        list.add(money5);
        list.add(money6);
        list.add(money7);
        for (int i = 0; i < list.size(); i++) {
            addMoneyFlexBox(list.get(i));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_getmoney;
    }

    private void addMoneyFlexBox(Money money) {
        // Each chip is inflated fresh. The view's tag holds its Money item, and the item's checked
        // flag alone decides the style.
        View view = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        final TextView name = view.findViewById(R.id.tv_name);
        name.setMinEms(4);
        name.setGravity(Gravity.CENTER);
        // Preset amounts get a unit suffix, so "50" is shown as "50元"; the free-entry chip shows
        // its label unchanged.
        if("其他".equals(money.getMoney())){
            name.setText(money.getMoney());
        }else {
            name.setText(money.getMoney()+"元");
        }

        view.setTag(money);
        if (money.isChecked()) {
            name.setBackgroundResource(R.drawable.shape_evaluate_lable);
            name.setTextColor(Color.parseColor("#E16235"));
        } else {
            name.setBackgroundResource(R.drawable.shape_evaluate_item);
            name.setTextColor(Color.parseColor("#979797"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping "100" checks it, hides the free-entry row, unchecks the other
                // six items, then rebuilds all chips so only "100" has the selected style.
                money.setChecked(true);
                if("其他".equals(money.getMoney())){
                    lledt.setVisibility(View.VISIBLE);
                }else {
                    lledt.setVisibility(View.GONE);
                }

                for (Money m : list) {
                    if (!m.equals(money)) {
                        m.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(view);
    }

    /**
     * Clears the flexbox and re-adds one chip per list item, in list order, so each view matches
     * its item's checked flag. It is called from inside a chip's own listener, and that tapped
     * view is discarded as well.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : list) {
            addMoneyFlexBox(money);
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }
}
