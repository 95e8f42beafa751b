/*
 * Shows a payment screen for one or more shop orders and pays them by Alipay, WeChat or stored
 * balance, chosen through check boxes that the row clicks keep mutually exclusive. initData joins
 * the order serial numbers into one comma-separated id, shows the total and requests the balance
 * with type -6. Each presenter request carries a type code, and the responses come back to
 * showData or showError keyed by that code. Alipay runs PayTask on a worker thread and hands the
 * result to mHandler. WeChat sends a PayReq through the WeChat SDK and gets its outcome through
 * onWeChatPay, because the activity registers itself as the app-wide callback in initData and
 * clears it in onDestroy.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.model.OrderBean;
import com.lanvero.bfqsh.components.my.activity.CenterInviteActivity;
import com.lanvero.bfqsh.components.my.activity.MyInviteActivity;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.MD5Util;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PreCollectPayOrderActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {
    private QMUITipDialog tipDialog;

    /**
     * The message `what` code that routes the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    /**
     * Kept after the type -2 response so that the handler can still read the result once the
     * Alipay call returns.
     */
    private AliPay aliPay;//支付宝支付
    /**
     * Kept after the type -1 response because onWeChatPay reads its result later.
     */
    private WeixinPay weixinPay;//微信支付
    private IWXAPI api;
    /**
     * The balance result from the type -6 response, parsed to decide whether the stored-balance
     * row is enabled.
     */
    private FinanceMsg.ResultBean finance;
    private OrderBean data;
    private String elStId;//订单Id，多笔，逗号分隔
    private String money;//支付钱数

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before any payment can start so that the WeChat result reaches this instance;
        // onDestroy clears it.
        App.getInstance().weChatPayCallback = this;
        // The extra must be present: if it is missing, data is null and the loop below throws a
        // NullPointerException.
        data = (OrderBean) getIntent().getSerializableExtra("data");
        StringBuffer buffer = new StringBuffer();
        // For example, two orders with serials S1 and S2 give "S1,S2", and an empty order list
        // gives an empty string.
        for (int i = 0; i < data.getOrderList().size(); i++) {
            if (i == 0) {
                buffer.append(data.getOrderList().get(i).getSn());
            } else {
                buffer.append("," + data.getOrderList().get(i).getSn());
            }
        }
        elStId = buffer.toString();
        money = data.getAllMoney();
        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("商品订单支付");
        // The balance response arrives in showData under type -6 and enables or disables the
        // stored-balance option.
        getP().getFinanceMsg(-6);
    }

    /**
     * The row clicks act as a radio group: each one checks its own box and unchecks the other two.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_smpay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                prePay();
                break;
            case R.id.ll_alipay:
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_wechat:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_smpay:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(true);
                break;
        }
    }

    //支付
    public void prePay() {
        // These are three separate checks, so with no box checked nothing is sent; the click
        // handler keeps at most one box checked.
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> hashMap = new HashMap<>();
            // All three methods send the same parameters; only the presenter method and the type
            // code (-2, -1, -7) differ, and showData dispatches on that code.
            hashMap.put("amountSource", "22");//订单类型
            hashMap.put("elStId", elStId);//订单号
            getP().aliPay(hashMap, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("amountSource", "22");//订单类型
            hashMap.put("elStId", elStId);//订单号
            getP().weixinPay(hashMap, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("amountSource", "22");//订单类型
            hashMap.put("elStId", elStId);//订单号
            getP().smPay(hashMap, -7);
        }
    }


    // 支付宝支付
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result_ = (Map<String, String>) msg.obj;
                    String resultStatus = result_.get("resultStatus");//返回码  9000表示成功

                    if (TextUtils.equals(resultStatus, "9000")) {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        ToastUtils.showShort("支付成功");
                        finish();
                        // The event is posted after finish; any subscriber on the bus receives
                        // ArticleEvent(104).
                        BusProvider.getBus().post(new ArticleEvent(104));

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    }
                    break;
                }
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so each call starts its own thread rather than
     * running on the UI thread.
     */
    private void aliPay(final String data) {
        // 在子线程中调用支付宝支付，结果交给 mHandler 处理
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PreCollectPayOrderActivity.this.context);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through the handler because the worker thread must not
                // update views.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //微信支付
    public void wexinPay(WeixinPay.ResultBean resultBean) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_PARTNER_ID";
            req.prepayId = resultBean.getPrepay_id();
            req.nonceStr = resultBean.getNonce_str();
            req.timeStamp = resultBean.getTimeStamp();
            // WeChat app payment requires the fixed package value "Sign=WXPay".
            req.packageValue = "Sign=WXPay";
            req.sign = resultBean.getSign();
            // This digest is only logged next to the server's signature; the request itself
            // carries resultBean.getSign().
            String paySecret = MD5Util.MD5Encode("appid=" + resultBean.getAppid() + "&noncestr=" + resultBean.getNonce_str() + "&package=Sign=WXPay&partnerid=" + resultBean.getPartnerid() + "&prepayid=" + resultBean.getPrepay_id() + "&timestamp=" + resultBean.getTimeStamp() + "&key=YOUR_API_KEY", null).toUpperCase();
            Log.e("dddd", paySecret + ":" + resultBean.getSign());
            api.sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(int type, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Each block matches one type code and casts o to that response's model, so a wrong
        // pairing of code and object would throw ClassCastException.
        if (type == 0) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                MyInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A stored-balance payment settles on the server, so success is shown right away and
        // CenterInviteActivity opens without this screen finishing.
        if (type == -7) {//商密支付
            SmPay smPay = (SmPay) o;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                CenterInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // For example, "0" or "0.00" parses to 0.0 and disables the row, while "12.5" enables it;
        // a non-numeric string throws NumberFormatException.
        if (type == -6) {//查询商密余额
            FinanceMsg financeMsg = (FinanceMsg) o;
            finance = financeMsg.getResult();
            tvSmMoeny.setText("可用余额 \u00A5" + financeMsg.getResult().getAvailableAmount());
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                // Making the row unclickable blocks its click handler, and unchecking the box
                // stops prePay from sending a balance request.
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        if (type == -1) {//微信支付生成
            weixinPay = (WeixinPay) o;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -2) {//支付宝支付生成
            // The response is stored before the Alipay thread starts so that mHandler can read it
            // once the result returns.
            aliPay = (AliPay) o;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Same success handling as an Alipay status of 9000: toast, finish and post
        // ArticleEvent(104).
        if (type == -9) {//支付验证
            PayVerify payVerify = (PayVerify) o;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(104));
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Handled exactly like type -9.
        if (type == -10) {//支付验证
            PayVerify payVerify = (PayVerify) o;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(104));
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * The order is stored as a serializable extra under the key "data", which initData reads back.
     */
    public static void launch(Activity context,OrderBean bean) {
        Router.newIntent(context)
                .to(PreCollectPayOrderActivity.class)
                .putSerializable("data", bean)
                .launch();
    }

    @Override
    public void onWeChatPay(int code) {
        // WeChat result codes: 0 means success and -2 means the user cancelled; any other code is
        // shown as a failure.
        if (code == 0) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            ToastUtils.showShort("支付成功");
            finish();
            BusProvider.getBus().post(new ArticleEvent(104));
        } else if (code == -2) {
            QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {
            QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only if it still points here, so a newer instance that has
        // registered itself keeps its registration.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
