/*
 * Checkout screen that orders one unit of a single product and then hands off to payment. initData
 * reads the product id and asks the presenter for the settlement summary and the default address.
 * Each presenter reply arrives in showData, tagged with the flag passed on the request (-1
 * summary, -2 order, -3 address), or arrives in showError. consigneeId is filled either from the
 * default address or from an address picked in AddressActivity, and create refuses to send the
 * order until it is set. The next reply closes the loading dialog that create opens.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.OrderCreateAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.AddressDefault;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.components.improve.shop.model.OrderInfo;
import com.lanvero.bfqsh.components.improve.shop.model.SettlementSingleInfo;
import com.lanvero.bfqsh.components.improve.shop.model.Store;
import com.lanvero.bfqsh.components.my.activity.AddressActivity;
import com.lanvero.bfqsh.components.my.model.Address;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderCreateSingleActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.ll_all_price)
    LinearLayout llAllPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.buy_addr)
    TextView tvAddr;
    OrderCreateAdapter adapter;
    private int po, childPo;
    private QMUITipDialog tipDialog;
    /**
     * Request code for the address picker; onActivityResult must match the same value (12) for the
     * pick to be applied.
     */
    public static final int SELECT_ADDRESS = 0xc;


    @OnClick({R.id.rl_back, R.id.ll_addr_click, R.id.rl_menu, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_addr_click:
                // Starts the picker for a result; the chosen address comes back through
                // onActivityResult.
                AddressActivity.launch(context, SELECT_ADDRESS);
                break;
            case R.id.btn_enter:
                create();
                break;

        }
    }

    private void create() {
        // TextUtils.isEmpty is true for both null and "", so this blocks ordering before any
        // address reply arrives and also when no default address exists.
        if (TextUtils.isEmpty(consigneeId)) {
            QMUtil.showMsg(context, "未选择收货地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        // Quantity is fixed at one, matching the settlement request sent from initData.
        map.put("quantity", "1");
        map.put("consigneeId", consigneeId);
        // Kept in a field so the reply handlers can dismiss it.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // The -2 flag routes the reply to the order branch of showData.
        getP().orderCreateSingle(-2, map);
    }

    public static void launch(Activity activity, String productId) {
        // The id travels as the "productId" extra that initData reads back.
        Router.newIntent(activity).to(OrderCreateSingleActivity.class).putString("productId", productId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null if the extra is absent; it would then go into both request maps unchanged.
        productId = getIntent().getStringExtra("productId");
        titleBar.setText("结算");

        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("quantity", "1");

        // The two requests are independent, and their replies may arrive in either order because
        // showData dispatches on the flag, not on arrival order.
        getP().settlementInfo(-1, map);
        getP().addressDefault(-3);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_create_single;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int flag, Object data) {
        // Runs for every flag, so the dialog from create is also closed if a -1 or -3 reply
        // happens to arrive first.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (flag == -1) {
            SettlementSingleInfo rtnInfo = (SettlementSingleInfo) data;
            // Only code 200 fills the views; any other code shows the server message and leaves
            // them as they were.
            if (rtnInfo.getCode() == 200) {

                //金额的显示
                tvAllPrice.setText("¥" + rtnInfo.getResult().getTotalMoney().toString());
                // For example, a quantity of 2 and a total that prints as 59.80 give
                // "共2件，小计：¥59.80".
                tvXj.setText("共" + rtnInfo.getResult().getQuantity() + "件，小计：¥" + rtnInfo.getResult().getTotalMoney().toString());
                tvNum.setText("X " + rtnInfo.getResult().getQuantity());


                GoodsItem item = rtnInfo.getResult().getProduct();
                // initInfo decides which product object supplies the name, price and image.
                initInfo(item);

            } else {
                QMUtil.showMsg(context, rtnInfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -2) {
            OrderInfo rtnInfo = (OrderInfo) data;
            if (rtnInfo.getCode() == 200) {
                // The returned order is passed to the payment screen, and this screen finishes so
                // Back skips the checkout.
                OrderCollectionPayActivity.launch(context, rtnInfo.getResult());
                finish();
            } else {
                QMUtil.showMsg(context, rtnInfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -3) {
            AddressDefault rtnInfo = (AddressDefault) data;
            // A non-200 address reply is ignored without a message, which leaves consigneeId unset
            // and create blocked until an address is picked.
            if (rtnInfo.getCode() == 200) {
                address = rtnInfo.getResult();
                if (!ObjectUtil.isEmpty(address)) {
                    // INVISIBLE, not GONE, so the hidden panel still holds its space in the
                    // layout.
                    llNoAddress.setVisibility(View.INVISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvUsername.setText(address.getConsigneeName());
                    tvAddr.setText(address.getProvinceName() + address.getCityName() + address.getConsigneeDetail());
                    tvTel.setText(address.getConsigneePhone());
                    // Concatenating with "" turns the id into the string form sent as consigneeId.
                    consigneeId = address.getId() + "";
                } else {
                    llNoAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Holds the whole record shown on screen; consigneeId below is the only part of it that create
     * sends.
     */
    private Address address;
    private String productId;
    private String consigneeId;

    /**
     * Type 0 renders the item's own product data; any other type renders its nested agent product,
     * while the shop name always comes from the outer item.
     */
    private void initInfo(GoodsItem bean) {
        if (bean.getProductType() == 0) {
            fillGoods(bean);
        } else {
            fillGoods(bean.getAgentProduct());
        }
        tvShopName.setText(bean.getStoreName());


        Store store = new Store();
        store.setId(bean.getStoreId());
        store.setName(bean.getStoreName());
        store.setAvatarInfo(bean.getStoreAvatarInfo());
        store.setStoreIntroduction(bean.getStoreIntroduction());


    }

    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_shop_name_group)
    TextView tvShopName;
    @BindView(R.id.tv_xj)
    TextView tvXj;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Expects a non-null item with a non-null cover image; the thumbnail loads through Glide with
     * a color placeholder while loading and the source data cached on disk.
     */
    public void fillGoods(GoodsItem bean) {
        tvGoodsName.setText(bean.getName());
        tvPrice.setText("¥" + bean.getPrice());
        Glide.with(context).load(bean.getCoverImageInfo().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a different request code leaves the current address and
        // consigneeId untouched.
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK) {

            // The returned Intent must carry an Address under "data"; it replaces the default
            // address, so the next create uses the picked consignee.
            address = (Address) data.getSerializableExtra("data");
            llNoAddress.setVisibility(View.INVISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvUsername.setText(address.getConsigneeName());
            tvAddr.setText(address.getProvinceName() + address.getCityName() + address.getConsigneeDetail());
            tvTel.setText(address.getConsigneePhone());
            consigneeId = address.getId() + "";
        }
    }

}
