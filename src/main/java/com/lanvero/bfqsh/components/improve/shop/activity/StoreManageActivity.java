/*
 * Store management dashboard for the circle id given at launch. Each onResume asks the presenter
 * for the store (identify -1) and for system messages (identify -18). showData keeps the returned
 * Store in a field, redraws the money, order and open/close figures through initStore, and feeds
 * the message contents to the marquee. Store-specific actions in click return early until the
 * first store reply arrives, while the money and settings screens need only circleId. Opening or
 * closing the store sends a request tagged -3; its reply goes through the same store refresh, and
 * the loading tip is dismissed by whichever reply or error comes next.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.improve.circle.activity.DistributionStoreActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.components.improve.shop.model.StoreInfo;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.textview.MarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class StoreManageActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tvOpenStore)
    TextView tvOpenStore;
    @BindView(R.id.tvTodayMoney)
    TextView tvTodayMoney;
    @BindView(R.id.tvYesterdayMoney)
    TextView tvYesterdayMoney;
    @BindView(R.id.tvTodayOrderNum)
    TextView tvTodayOrderNum;
    @BindView(R.id.tvYesterdayOrderNum)
    TextView tvYesterdayOrderNum;
    @BindView(R.id.llNumber)
    LinearLayout llNumber;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    @BindView(R.id.tv_marquee)
    MarqueeTextView mTvMarquee;
    private Badge badgeOrder;


    /**
     * One handler serves every tapped view and switches on its id; the llNumber badge row and the
     * order-manage entry both open order management.
     */
    @OnClick({R.id.rl_back, R.id.ll_sale_help, R.id.ll_add_goods, R.id.ll_shop_verify, R.id.ll_shop_set, R.id.ll_goods_manage, R.id.ll_order_manage, R.id.ll_money, R.id.llOpenStore,
            R.id.llNumber
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.llOpenStore:
                // store stays null until the first shopInfo reply, so these branches do nothing
                // before then.
                if (store == null) return;
                openStore();
                break;
            case R.id.ll_sale_help:
                if (store == null) return;
                DistributionStoreActivity.launch(context, store.getId());
                break;
            case R.id.ll_goods_manage:
                if (store == null) return;
                ManageGoodsActivity.launch(context, store);
                break;
            case R.id.llNumber:
            case R.id.ll_order_manage:
                if (store == null) return;
                OrderManageActivity.launch(context, store.getId());
                break;
            // The money and settings screens are keyed by circleId, so they work before the store
            // has loaded.
            case R.id.ll_money:
                StoreMoneyActivity.launch(context, circleId);
                break;
            case R.id.ll_add_goods:
                if (store == null) return;
                showPubDialog();
                break;
            case R.id.ll_shop_set:
                StoreInfoEdtActivity.launch(context, circleId);
                break;
            case R.id.ll_shop_verify:
                if (store == null) return;
                // A status of 0 starts verification at step 1 with isEdt false; any other status
                // opens the current verification status.
                if (store.getStatus() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", store.getId());
                    bundle.putBoolean("isEdt", false);
                    StoreVerifyStep1Activity.launch(context, bundle);
                } else {
                    StoreVerifyStatusActivity.launch(context, store.getId());
                }
                break;
        }
    }

    /**
     * Shown before a storeOpen request and dismissed at the start of showData or showError,
     * whichever arrives.
     */
    private QMUITipDialog tipDialog;

    /**
     * When the store is not enabled, the request goes out at once; when it is enabled, a
     * confirmation dialog must be accepted first. Both paths send storeOpen with the store id and
     * identify -3.
     */
    private void openStore() {
        if (!store.isEnabledFlag()) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            Map<String, String> map = new HashMap<>();
            map.put("id", store.getId());
            getP().storeOpen(-3, map);
        } else {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("关闭店铺后商圈中将不会出现商品，已产生的订单不会受影响")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("关闭", (dialog, index) -> {
                        // Dismisses the confirmation before showing the loading tip so the two
                        // dialogs do not overlap.
                        dialog.dismiss();
                        tipDialog = QMUtil.showLoading(context, "请稍后...");
                        Map<String, String> map = new HashMap<>();
                        map.put("id", store.getId());
                        getP().storeOpen(-3, map);
                    })
                    .create(R.style.QMUI_Dialog).show();
        }
    }


    /**
     * circleId is the only extra; it keys the store lookup as well as the money and settings
     * screens.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(StoreManageActivity.class)
                .putString("circleId", circleId)
                .launch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_manage;
    }

    private String circleId;

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getIntent().getStringExtra("circleId");
        titleBar.setText("店铺管理");
    }


    /**
     * Runs on every resume, not just once, so figures and messages are fetched again after
     * returning from the screens opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().shopInfo(-1, map);
        Map<String, String> mapMsg = new HashMap<>();
        mapMsg.put("type", "15");
        getP().getSysMsg(mapMsg, -18);
    }

    private BottomSheetDialog pubDialog;

    /**
     * Publishing needs an enabled store; otherwise an info tip is shown and no sheet opens.
     */
    private void showPubDialog() {
        if (!store.isEnabledFlag()) {
            QMUtil.showMsg(context, "店铺未启用，请先启用店铺", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // The sheet is built once and reused; its button handlers read the store field at tap
        // time, so they act on the latest store.
        if (pubDialog == null) {
            pubDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View v = LayoutInflater.from(this).inflate(R.layout.layout_pub_goods_board, null);
            v.findViewById(R.id.btn_goods).setOnClickListener(v1 -> {
                pubDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("storeId", store.getId());
                bundle.putBoolean("isEdt", false);
                PubGoodsActivity.launch(context, bundle);
            });
            v.findViewById(R.id.btn_ange).setOnClickListener(v1 -> {
                pubDialog.dismiss();
                AgentMarketActivity.launch(context, store.getId());
            });
            pubDialog.setContentView(v);
            View view = pubDialog.getWindow()
                    .findViewById(R.id.design_bottom_sheet);
            // Clears the container's background so only the inflated layout's own background
            // shows.
            view.setBackgroundResource(android.R.color.transparent);
            // After setContentView, the inflated view's parent is the sheet container that
            // BottomSheetBehavior attaches to.
            BottomSheetBehavior<View> mDialogBehavior = BottomSheetBehavior.from((View) v.getParent());
            // measure(0, 0) passes unspecified specs and gives the content's natural height, which
            // becomes the peek height so the sheet opens showing all of it.
            v.measure(0, 0);
            mDialogBehavior.setPeekHeight(v.getMeasuredHeight());
        }
        pubDialog.show();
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
    public void showError(int identify, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private Store store;

    /**
     * Store replies are told apart by identify and system messages by type; the loading tip is
     * dismissed first, whichever reply this is.
     */
    @Override
    public void showData(int identify, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (identify == -1) {
            StoreInfo model = (StoreInfo) data;
            if (model.getCode() == 200) {
                store = model.getResult();
                initStore(store);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A -3 reply carries the updated store, so initStore flips the button label before the
        // success tip appears.
        if (identify == -3) {
            StoreInfo model = (StoreInfo) data;
            if (model.getCode() == 200) {
                store = model.getResult();
                initStore(store);
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Each message's content becomes one entry in the marquee's roll list.
        if (data instanceof SysMsg) {
            SysMsg sysMSg = (SysMsg) data;
            if (sysMSg.getCode() == 200) {
                List<String> list = new ArrayList<>();
                for (SysMsg.ResultBean bean : sysMSg.getResult()) {
                    list.add(bean.getContent());
                }
                mTvMarquee.startSimpleRoll(list);
            } else {
                QMUtil.showMsg(context, sysMSg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * The button label follows isEnabledFlag; the badge row is shown only when the shipped-order
     * count is above zero.
     */
    private void initStore(Store store) {

        if (!store.isEnabledFlag()) {
            tvOpenStore.setText("启用店铺");
        } else {
            tvOpenStore.setText("关闭店铺");
        }

        tvTodayMoney.setText("¥" + store.getTodayMoney());
        tvYesterdayMoney.setText("昨日 ¥" + store.getYesterdayMoney());
        tvTodayOrderNum.setText(store.getTodayOrderCount() + "");
        tvYesterdayOrderNum.setText("昨日 " + store.getYesterdayOrderCount());

        if (store.getShippedOrderCount() > 0) {
            llNumber.setVisibility(View.VISIBLE);
            // The badge is created on first need and only renumbered afterwards, so repeated
            // refreshes do not stack badges on rlNumber; for example, counts of 3 and then 5 leave
            // one badge showing 5.
            if (badgeOrder == null) {
                badgeOrder = addBadge(store.getShippedOrderCount(), rlNumber);
            } else {
                badgeOrder.setBadgeNumber(store.getShippedOrderCount());
            }

        } else {
            llNumber.setVisibility(View.GONE);
        }
    }


    /**
     * Attaches a centred number badge to target and returns it for later updates.
     */
    private Badge addBadge(int number, View target) {
        return new QBadgeView(context)
                .setBadgeNumber(number)
                .setBadgeGravity(Gravity.CENTER)
                .bindTarget(target);
    }

}
