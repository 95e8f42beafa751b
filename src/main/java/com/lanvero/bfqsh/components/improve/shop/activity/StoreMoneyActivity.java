/*
 * Shows a store's total balance and opens its transaction flow and its settled and unsettled
 * amount lists. initData reads circleId from the intent. Each onResume asks the PImprove presenter
 * for shop info under tag -1. showData then stores the returned Store in shopInfoResult and prints
 * its balance. Clicks that need the store id do nothing until that first successful response has
 * arrived. showPubDialog builds a bottom-sheet menu on first use and reuses it afterwards; its
 * buttons read shopInfoResult at click time.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.components.improve.shop.model.StoreInfo;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺资金
 */
public class StoreMoneyActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tvTotalBalance)
    TextView tvTotalBalance;

    /**
     * Circle id taken from the launch intent and sent as the only request parameter on every
     * resume.
     */
    private String circleId;

    // 当前店铺信息
    private Store shopInfoResult;
    /**
     * Built on the first showPubDialog call and kept, so later calls only show it again.
     */
    private BottomSheetDialog pubDialog;

    /**
     * All four bound views share this handler and are told apart by view id.
     */
    @OnClick({R.id.rl_back, R.id.ll_water, R.id.ll_un_account, R.id.ll_account})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back: {
                finish();
                break;
            }
            case R.id.ll_water: {// 交易流水
                // shopInfoResult stays null until showData gets a code-200 response, so a tap made
                // before the data loads is ignored here.
                if(shopInfoResult == null){
                    return;
                }
                StoreWaterListActivity.launch(context, shopInfoResult.getId());
                break;
            }
            case R.id.ll_un_account: { // 未到账金额
                if(shopInfoResult == null){
                    return;
                }
                // The unsettled and settled entries open the same list screen and differ only in
                // the isAccount flag: false here, true below.
                Bundle bundle = new Bundle();
                bundle.putString("storeId", shopInfoResult.getId());
                bundle.putBoolean("isAccount", false);

                StoreAccountingListActivity.launch(context, bundle);
                break;
            }
            case R.id.ll_account: {// 已到账金额
                if(shopInfoResult == null){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("storeId", shopInfoResult.getId());
                bundle.putBoolean("isAccount", true);

                StoreAccountingListActivity.launch(context, bundle);
                break;
            }
        }
    }

    /**
     * Callers pass the circle id; initData reads it back under the same "circleId" key.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(StoreMoneyActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        titleBar.setText("店铺资金");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only once, so the balance is fetched again
        // after coming back from a list or verification screen.
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        getP().shopInfo(-1, params);
    }

    /**
     * 发布菜单
     */
    private void showPubDialog() {
        // The listeners below read the shopInfoResult field when clicked, not when the dialog is
        // built, so the cached dialog always acts on the latest loaded store.
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pub_goods_board, null);
            contentView.findViewById(R.id.btn_goods).setOnClickListener(v -> {
                pubDialog.dismiss();

                // Status 2 lets the user publish straight away. Any other status shows a prompt
                // saying the store must be certified first.
                if (shopInfoResult.getStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", shopInfoResult.getId());
                    bundle.putBoolean("isEdt", false);
                    PubGoodsActivity.launch(context, bundle);
                } else {
                    new QMUIDialog.MessageDialogBuilder(context)
                            .setTitle("提示")
                            .setMessage("经过店铺认证方可发布自营商品")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("去认证", (dialog, index) -> {
                                dialog.dismiss();
                                // Status 0 starts the verification form with isEdt false. Any
                                // other non-2 status opens the certification status screen
                                // instead.
                                if (shopInfoResult.getStatus() == 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("storeId", shopInfoResult.getId());
                                    bundle.putBoolean("isEdt", false);
                                    StoreVerifyStep1Activity.launch(context, bundle);
                                } else {
                                    StoreVerifyStatusActivity.launch(context, shopInfoResult.getId());
                                }
                            })
                            .create(R.style.QMUI_Dialog).show();
                }
            });
            contentView.findViewById(R.id.btn_ange).setOnClickListener(v -> {
                pubDialog.dismiss();

                AgentMarketActivity.launch(context, shopInfoResult.getId());
            });

            pubDialog.setContentView(contentView);

            // Clears the sheet container's own background so the inflated layout's background is
            // the only one that shows.
            pubDialog.getWindow()
                    .findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            // measure(0, 0) passes an UNSPECIFIED spec, so the measured height is the menu's
            // natural height. Using it as the peek height opens the sheet with the whole menu
            // visible.
            contentView.measure(0, 0);
            behavior.setPeekHeight(contentView.getMeasuredHeight());
        }
        pubDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_money;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int type, NetError error) {
        // A null error is dropped silently; otherwise its message is shown in a failure tip.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        switch (type) {
            // -1 is the tag that onResume passes to shopInfo, so only that response is handled
            // here.
            case -1:
                StoreInfo info = (StoreInfo) data;
                // Any code other than 200 leaves shopInfoResult and the balance text unchanged and
                // shows the server message.
                if (info.getCode() == 200) {
                    shopInfoResult = info.getResult();
                    // The balance's toString is shown with a "¥" prefix.
                    tvTotalBalance.setText("¥" + shopInfoResult.getTotalBalance().toString());
                } else {
                    QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
        }
    }
}
