/*
 * Checkout screen for the cart. On start it asks the presenter for the settlement (tag -1) and the
 * default address (tag -3), and showData handles each reply by its tag. The address shown, either
 * the default or one picked in AddressActivity, sets consigneeId. create sends that id with tag
 * -2, and a successful reply opens OrderCollectionPayActivity with the new order and finishes this
 * screen. showError handles failures from every request.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lanvero.bfqsh.components.improve.shop.adapter.OrderCreateAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.AddressDefault;
import com.lanvero.bfqsh.components.improve.shop.model.OrderInfo;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementInfo;
import com.lanvero.bfqsh.components.my.activity.AddressActivity;
import com.lanvero.bfqsh.components.my.model.Address;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderCreateActivity extends XActivity<PImprove> implements IntfImproveV {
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
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.buy_addr)
    TextView tvAddr;
    private int position;
    private int childPosition;
    OrderCreateAdapter adapter;
    private QMUITipDialog tipDialog;
    private Address address;
    /**
     * Empty until an address is shown, and create refuses to submit while it is empty.
     */
    private String consigneeId;
    /**
     * Set once an address is picked in AddressActivity, so a later default reply keeps it.
     */
    private boolean addressPicked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_create;
    }

    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.rl_menu, R.id.ll_addr_click})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                create();
                break;
            case R.id.ll_addr_click:
                // Uses SELECT_ADDRESS as the request code, so the picked address comes back
                // through onActivityResult.
                AddressActivity.launch(context, SELECT_ADDRESS);
                break;
        }
    }

    private void create() {
        // Checked before any request, so no order is created without a consignee.
        if (TextUtils.isEmpty(consigneeId)) {
            QMUtil.showMsg(context, "未选择收货地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("consigneeId", consigneeId);
        // Kept in tipDialog so that showData or showError can dismiss it when the reply arrives.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // Tag -2 routes the reply to the order-creation branch of showData.
        getP().orderCreateCar(-2, map);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity).to(OrderCreateActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("结算");
        initAdapter();
        // These two requests have no loading dialog, and their replies may come in either order,
        // because showData handles each tag on its own.
        getP().carCheckOut(-1);
        getP().addressDefault(-3);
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
        recyclerView.addItemDecoration(new SpaceItemDecoration(context, 10));
    }

    public OrderCreateAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OrderCreateAdapter(context);

        }
        return adapter;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int tag, NetError error) {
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

        // Each tag matches a request: -1 settlement, -2 order creation, -3 default address. data
        // is cast to the type for that tag, and code 200 means success.
        if (tag == -1) {
            SettlementInfo info = (SettlementInfo) data;
            if (info.getCode() == 200) {
                tvAllPrice.setText("¥" + info.getResult().getTotalMoney());
                // Uses the adapter field, which initAdapter has already created through
                // getAdapter.
                adapter.setData(info.getResult().getItemList());
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (tag == -2) {
            OrderInfo info = (OrderInfo) data;
            if (info.getCode() == 200) {
                // Passes the created order on and closes checkout, so going back from payment
                // skips this screen.
                OrderCollectionPayActivity.launch(context, info.getResult());
                finish();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (tag == -3) {
            AddressDefault info = (AddressDefault) data;
            if (info.getCode() == 200 && !addressPicked) {
                address = info.getResult();
                // If the default address is empty, the placeholder is shown and consigneeId keeps
                // its earlier value. A non-200 reply changes nothing and shows no message.
                if(!ObjectUtil.isEmpty(address)){
                    // INVISIBLE rather than GONE, so both containers keep their layout space when
                    // swapped.
                    llNoAddress.setVisibility(View.INVISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvUsername.setText(address.getConsigneeName());
                    tvAddr.setText(address.getProvinceName() + address.getCityName() + address.getConsigneeDetail());
                    tvTel.setText(address.getConsigneePhone());
                    // The id becomes a string by concatenation, which fills the string map that
                    // create sends.
                    consigneeId = address.getId() + "";
                }else{
                    llNoAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.INVISIBLE);
                }

            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_ADDRESS:
                // Cancelling the picker keeps the address shown before.
                if (resultCode == Activity.RESULT_OK) {
                    // A picked address replaces the default and fills the same views and
                    // consigneeId as the tag -3 branch.
                    address = (Address) data.getSerializableExtra("data");
                    addressPicked = true;

                    llNoAddress.setVisibility(View.INVISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvUsername.setText(address.getConsigneeName());
                    tvAddr.setText(address.getProvinceName() + address.getCityName() + address.getConsigneeDetail());
                    tvTel.setText(address.getConsigneePhone());
                    consigneeId = address.getId() + "";
                }

                break;
        }
    }

    /**
     * The same spacing rule as the payment screen: 10dp below every item, plus 10dp above the
     * first.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(Context context, int space) {
            // Converted to pixels once, when the decoration is created.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }

        }
    }

}
