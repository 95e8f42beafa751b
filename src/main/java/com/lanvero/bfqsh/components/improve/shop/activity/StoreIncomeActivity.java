/*
 * Shows a store's settled and unsettled balance and lets the owner move the whole settled balance
 * to another account. Every onResume sends a store-info request with code -1 through PImprove.
 * showData then fills the two labels and keeps the Store in shopInfoResult. The enter button waits
 * until that Store exists, asks for confirmation, then sends request -2 with the store id and the
 * full balance. A successful -2 starts a new -1 request so the labels show the new amounts.
 * tipDialog holds the loading dialog for the transfer, and both showData and showError close it.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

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
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.components.improve.shop.model.StoreInfo;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺营收
 */
public class StoreIncomeActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;


    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvUnBalance)
    TextView tvUnBalance;


    private BottomSheetDialog pubDialog;
    /**
     * Read from the launch intent and sent with every store-info request.
     */
    private String circleId;
    private QMUITipDialog tipDialog;
    /**
     * Stays null until the first store-info reply with code 200; the enter button does nothing
     * while it is null.
     */
    private Store shopInfoResult;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;


            case R.id.btn_enter:
                //转入
                if (shopInfoResult == null) {
                    // Returning here keeps go() from reading a balance before the first load has
                    // finished.
                    return;
                }
                go();
                break;
        }
    }


    private void go() {
        // Only the integer part is compared, so a balance of 0.50 counts as 0 and shows the
        // insufficient-balance message instead of the dialog.
        if (shopInfoResult.getBalance().intValue() == 0) {
            QMUtil.showMsg(context, "店铺余额不足", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("店铺余额转入商蜜余额，转入成功后请到我的钱包商蜜账户中操作提现。是否继续转入？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("转入", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("storeId", shopInfoResult.getId());
                    // The amount sent is always the entire current balance, in its string form.
                    params.put("money", shopInfoResult.getBalance().toString());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    // Code -2 tags this transfer so showData can tell its BaseModel reply apart
                    // from the store-info reply.
                    getP().money2Sm(-2, params);

                }).create(R.style.QMUI_Dialog).show();
    }


    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(StoreIncomeActivity.class)
                .putString("circleId", circleId)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");


        titleBar.setText("店铺营收");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume covers both the first load and a refresh when the user comes
        // back from another screen.
        initRequest();
    }

    private void initRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        // No loading dialog is shown for this request, so tipDialog is left as it is.
        getP().shopInfo(-1, params);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_income;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int what, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        // A null error closes the dialog but shows no message.
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int what, Object data) {
        // The dialog is closed before branching, so replies to either request end the loading
        // state.
        if (tipDialog != null) tipDialog.dismiss();


        if (what == -1) {
            StoreInfo storeInfo = (StoreInfo) data;
            // Any code other than 200 shows the server message and keeps the previous
            // shopInfoResult and labels.
            if (storeInfo.getCode() == 200) {
                shopInfoResult = storeInfo.getResult();
                tvBalance.setText("¥" + shopInfoResult.getBalance().toString());
                tvUnBalance.setText("¥" + shopInfoResult.getUnsettledBalance().toString());
            } else {
                QMUtil.showMsg(context, storeInfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        if (what == -2) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                // Reloading after a successful transfer re-reads both balances rather than
                // computing them locally.
                initRequest();
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
