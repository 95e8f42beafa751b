/*
 * Runs the shopping cart screen. It lists cart items grouped by store, lets the user select items,
 * stores or everything, change quantities, delete selected items and check out. Each user action
 * sends a PImprove request tagged with a negative request code. Each reply comes back through
 * showData, which patches the adapter and then asks for fresh totals with code -3. The fields po
 * and childPo carry the row being changed from the adapter listener to the reply handler. The
 * bottom button's label, set by option(), decides whether enter() checks out or deletes.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.CarAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.CarAll;
import com.lanvero.bfqsh.components.improve.shop.model.CarChild;
import com.lanvero.bfqsh.components.improve.shop.model.CarGroup;
import com.lanvero.bfqsh.components.improve.shop.model.CarList;
import com.lanvero.bfqsh.components.improve.shop.model.ChildResult;
import com.lanvero.bfqsh.components.improve.shop.model.GroupResult;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementInfo;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCarActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * One handler serves the four bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.btn_enter, R.id.cb_select_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                option();
                break;
            case R.id.btn_enter:
                enter();
                break;
            case R.id.cb_select_all:
                selectAll();
                break;
        }
    }

    /**
     * The button's current label picks the action: "结算" means checkout, and any other label means
     * delete selected.
     */
    private void enter() {
        if (TextUtils.equals("结算", btnEnter.getText().toString())) {
            // allPrice stays null or empty until the first -3 totals reply arrives, so checkout
            // does nothing before then.
            if (TextUtils.isEmpty(allPrice)) {
                return;
            }
            // A total of "0.0" parses to 0, so the user sees a "nothing selected" message and no
            // request is sent.
            if (Double.parseDouble(allPrice) == 0) {
                QMUtil.showMsg(context, "未选择商品", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            // The -5 reply opens the order creation screen when its code is 200.
            getP().carCheckOut(-5);
        } else {
            // The loading dialog is dismissed by whichever of showData or showError runs next. The
            // delete request reuses code -1, so its reply goes through the list reload branch.
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().carDeleteSelect(-1);
        }
    }

    /**
     * The box is flipped first. Then chooseAllFlag is sent as the opposite of its new checked
     * state. The later -3 reply sets the box from the server's chooseAllFlag.
     */
    private void selectAll() {
        if (checkBoxAll.isChecked()) {
            checkBoxAll.setChecked(false);
        } else {
            checkBoxAll.setChecked(true);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("circleId", "200630pa6k");
        if (checkBoxAll.isChecked()) {
            map.put("chooseAllFlag", "false");
        } else {
            map.put("chooseAllFlag", "true");
        }
        getP().carSelectAll(-1, map);
    }

    /**
     * Toggles the menu label between "编辑" and "完成". The bottom button then follows the new label.
     */
    private void option() {
        if (TextUtils.equals("编辑", tvMenu.getText().toString())) {
            tvMenu.setText("完成");
        } else {
            tvMenu.setText("编辑");
        }
        // When the label is back to "编辑", the button becomes checkout and the total is shown.
        // Otherwise it becomes delete and the total is hidden.
        if (TextUtils.equals("编辑", tvMenu.getText().toString())) {
            btnEnter.setText("结算");
            btnEnter.setBackgroundResource(R.color.colorPrimary);
            llAllPrice.setVisibility(View.VISIBLE);
        } else {
            btnEnter.setText("删除");
            btnEnter.setBackgroundResource(R.color.color_orange);
            llAllPrice.setVisibility(View.GONE);
        }

    }

    @BindView(R.id.shopping_car)
    RecyclerView recyclerView;

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    @BindView(R.id.ll_all_price)
    LinearLayout llAllPrice;

    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    @BindView(R.id.cb_select_all)
    AppCompatCheckBox checkBoxAll;

    /**
     * Created lazily by getAdapter(). showData and checkEmpty assume initData has already built
     * it.
     */
    CarAdapter adapter;

    @BindView(R.id.listing_empty_linear)
    LinearLayout llEmpty;

    /**
     * Holds the last total as text from the -3 reply. enter() parses it.
     */
    private String allPrice;

    /**
     * These hold the group index, and for quantity changes the item index, of the row whose
     * request is in flight. A reply is applied to whichever row was recorded last.
     */
    private int po;
    private int childPo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ShoppingCarActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("购物车");
        tvMenu.setText("编辑");
        initAdapter();
    }

    /**
     * The cart reloads with code -1 every time the screen resumes, including on first display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getP().myCar(-1);

    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setVerticalScrollBarEnabled(false);
        // Adds the spacing below every row and above the first row.
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 10));
    }
    /**
     * 自定义间隔ItemDecoration
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * The converted pixel value of the dip size passed in.
         */
        private int space;
        public SpaceItemDecoration(Context context, int dipValue) {
            this.space = ScreenUtil.dip2px(context, dipValue);
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = space;
            // Only the item at layout position 0 gets top spacing, so rows are separated by a
            // single gap.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
    /**
     * Builds the adapter once and wires its three listeners. Each listener records the affected
     * row and then sends the matching request.
     */
    public CarAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CarAdapter(context);
            //店铺全选
            adapter.setOnGroupCheckedChangeListener((position, group) -> {
                // The -2 reply replaces the group at this index.
                po = position;
                Map<String, String> map = new HashMap<String, String>();
                map.put("storeId", group.getStore().getId());
                // The flag sent is the inverse of the group's current state, so one tap toggles
                // the whole store.
                if (group.isChooseAllFlag()) {
                    map.put("chooseAllFlag", "false");
                } else {
                    map.put("chooseAllFlag", "true");
                }
                map.put("circleId", "200630pa6k");
                getP().carChooseShop(-2, map);
            });
            //商品个数
            adapter.setOnChildAmountChangeListener((po, childPo, child, quantity) -> {
                // Both indices are kept so the -4 reply can find the item inside its group.
                this.po = po;
                this.childPo = childPo;
                Map map = new HashMap();
                map.put("id", child.getId());
                // The quantity goes out as a string, because all request parameters here are
                // string values.
                map.put("quantity", "" + quantity);
                getP().carModifyGoodsNum(-4, map);
            });
            //商品选中
            adapter.setOnChildCheckedChangeListener((po, index, child) -> {
                // Only the group index is stored, because the -2 reply returns the whole group.
                this.po = po;
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", child.getId());
                if (child.isChooseFlag()) {
                    map.put("chooseFlag", "false");
                } else {
                    map.put("chooseFlag", "true");
                }
                map.put("circleId", "200630pa6k");
                getP().carChoose(-2, map);
            });
        }
        return adapter;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Set only while a delete is running.
     */
    private QMUITipDialog tipDialog;

    /**
     * Any failed request dismisses a pending loading dialog and shows the error message, if there
     * is one.
     */
    @Override
    public void showError(int requestCode, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Shows the empty placeholder when the adapter has no rows. It is called after a list load and
     * after each totals refresh.
     */
    public void checkEmpty() {
        if (adapter.getItemCount() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on request code. -1 is a full list load, -2 is a store or item selection, -3 is
     * totals, -4 is a quantity change and -5 is checkout. Any reply whose code is not 200 shows
     * its msg instead.
     */
    @Override
    public void showData(int requestCode, Object obj) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (requestCode == -1) {
            CarList carList = (CarList) obj;
            if (carList.getCode() == 200) {
                // After replacing the list, totals are fetched, since the price and the select-all
                // state come only from the -3 reply.
                adapter.setData(carList.getResult());
                getP().carAll(-3);
                checkEmpty();
            } else {
                QMUtil.showMsg(context, carList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -2) {
            GroupResult groupResult = (GroupResult) obj;
            if (groupResult.getCode() == 200) {
                // The returned group replaces the row at po, which a listener set before the
                // request.
                adapter.updateElement(groupResult.getResult(), po);
                getP().carAll(-3);
            } else {
                QMUtil.showMsg(context, groupResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -3) {
            CarAll carAll = (CarAll) obj;
            if (carAll.getCode() == 200) {
                // For example, a totalMoney of 12.5 stores "12.5" and shows "¥12.5".
                allPrice = "" + carAll.getResult().getTotalMoney();
                tvAllPrice.setText("¥" + carAll.getResult().getTotalMoney());
                checkBoxAll.setChecked(carAll.getResult().isChooseAllFlag());
                checkEmpty();
            } else {
                QMUtil.showMsg(context, carAll.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -4) {
            ChildResult childResult = (ChildResult) obj;
            if (childResult.getCode() == 200) {
                // The local item is updated with the server's confirmed quantity, and then the
                // group row is refreshed.
                CarGroup carGroup = adapter.getDataSource().get(po);
                CarChild carChild = carGroup.getCartItemList().get(childPo);
                carChild.setQuantity(childResult.getResult().getQuantity());
                adapter.updateElement(carGroup, po);
                getP().carAll(-3);
            } else {
                QMUtil.showMsg(context, childResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -5) {
            SettlementInfo settlementInfo = (SettlementInfo) obj;
            if (settlementInfo.getCode() == 200) {
                // Leaves the cart for order creation and does not refresh the cart first.
                OrderCreateActivity.launch(context);
            } else {
                QMUtil.showMsg(context, settlementInfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
