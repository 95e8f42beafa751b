/*
 * Screen where a seller enters a shipping company and tracking number for one order and submits
 * the shipment. The order arrives as a serializable intent extra through launch and is read in
 * initData. A tap on the menu item calls go, which builds the request parameters, shows a loading
 * tip and asks the presenter to deliver with request code -1. The presenter answers through
 * showData or showError, and both close the loading tip. A successful reply posts a shop event on
 * the shared bus and closes the screen.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.Order;
import com.lanvero.bfqsh.components.improve.shop.model.OrderDetail;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class FahuoActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.edtLogicSn)
    EditText edtLogicSn;//物流单号
    @BindView(R.id.edtLogicCompany)
    EditText edtLogicCompany;//物流公司

    private BottomSheetDialog pubDialog;
    private QMUITipDialog tipDialog;
    private String shippingCode, shippingCompany;
    private Order order;

    /**
     * Back closes the screen and the menu item submits; other ids fall to the default branch.
     */
    @OnClick({R.id.rl_back, R.id.iv_scan, R.id.rl_menu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                go();
                break;
            default:
                break;
        }
    }

    private void go() {

        // The typed texts are sent as they are; order must already be set by initData from the
        // launch extra before this runs.
        shippingCompany = edtLogicCompany.getText().toString();
        shippingCode = edtLogicSn.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("shippingCompany", shippingCompany);
        params.put("shippingCode", shippingCode);
        params.put("sn", order.getSn());
        // Picks which store id goes out: product type 0 uses storeId; any other type uses
        // agentStoreId when the source flag is set, else storeId. Example: type 1 with the flag
        // true sends agentStoreId.
        if (order.getProductType() == 0) {
            params.put("storeId", order.getStoreId());
        } else {
            if (order.isSourceFlag()) {
                params.put("storeId", order.getAgentStoreId());
            } else {
                params.put("storeId", order.getStoreId());
            }
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // The -1 code comes back in showData, which is how the reply is matched to this request.
        getP().deliverProduct(-1, params);
    }

    public static void launch(Activity activity, Order order) {
        Router.newIntent(activity)
                .to(FahuoActivity.class)
                .putSerializable("order", order)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        order = (Order) getIntent().getSerializableExtra("order");
        titleBar.setText("填写物流信息");
        tvMenu.setText("发货");
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fahuo;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int requestCode, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (requestCode == -1) {
            OrderDetail orderDetail = (OrderDetail) data;
            // Code 200 is success: the event with code 105 lets other bus subscribers react to the
            // shipment before this screen closes. Any other code shows the server's message and
            // keeps the form open for another try.
            if (orderDetail.getCode() == 200) {
                QMUtil.showMsg(context, "发货成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(105));
                finish();
            } else {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
