/*
 * Shows the user's wallet balance and coin count, and routes taps to the withdrawal, coin list and
 * transaction screens. Every onResume asks the PMy presenter for finance data with request id -1,
 * so the figures reload whenever the screen returns to the front. showData keeps a successful reply in
 * financeMsg, which the withdraw button later passes on. A reply code of 10004 opens a dialog that
 * sends the user to login and closes this screen.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.activity.GetMoneyActivity;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

public class MyWalletActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMibi)
    TextView tvMibi;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    private BottomSheetDialog pubDialog;
    /**
     * Last successful finance reply; null until the first one arrives.
     */
    private FinanceMsg financeMsg;

    @OnClick({R.id.rl_back, R.id.tvGoGet, R.id.ll_mibi, R.id.ll_get, R.id.ll_account})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tvGoGet:
                // The withdraw tap does nothing until finance data has loaded, because
                // GetMoneyActivity is given its result.
                if (financeMsg != null) {
                    GetMoneyActivity.launch(context, financeMsg.getResult());
                }
                break;

            case R.id.ll_mibi:
                MibiListActivity.launch(context);
                break;
            // The same MyWaterActivity is opened with type 0 for the transaction list and type 1
            // for withdrawal records.
            case R.id.ll_account:
                MyWaterActivity.launch(context, 0);
                break;
            case R.id.ll_get:
                MyWaterActivity.launch(context, 1);
                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyWalletActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的钱包");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Request id -1 is the only id showData acts on; replies with any other id are ignored.
        getP().getFinanceMsg(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int requestId, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestId, Object data) {
        if (-1 == requestId) {
            FinanceMsg msg = (FinanceMsg) data;
            if (msg.getCode() == 200) {
                financeMsg = msg;
                // Code 200 fills the amount, prefixed with a yuan sign, and the coin count
                // converted to text.
                tvMoney.setText("¥" + financeMsg.getResult().getTotalAmount());
                tvMibi.setText(financeMsg.getResult().getCoinNum() + "");
            } else if (msg.getCode() == 10004) {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("登录失效")
                        .setMessage("请重新登录！")
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            LoginActivity.launch(context);
                            finish();
                        })
                        .create(R.style.QMUI_Dialog).show();
            } else {
                // Any other code just shows the server's message.
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
