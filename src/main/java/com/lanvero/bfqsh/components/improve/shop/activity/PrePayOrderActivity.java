/*
 * Screen that takes an Order from its intent and lets the user pay for it with Alipay, WeChat or
 * smpay, chosen by three check boxes that the row clicks keep mutually exclusive. On start it
 * registers itself as the app-wide WeChat pay callback, shows the price and asks the PImprove
 * presenter for the account's finance data (type -6), which enables or disables the smpay row. The
 * enter button sends one presenter request per checked box, each tagged with a type code that
 * showData later switches on. The Alipay result comes back on a worker thread and reaches the UI
 * through mHandler, and the WeChat result arrives through onWeChatPay.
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
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.Order;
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

public class PrePayOrderActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;

    //    支付方式
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;

    /**
     * Row for smpay; it is made unclickable when the -6 response reports a zero balance.
     */
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    /**
     * Shows the available balance from the -6 response.
     */
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;


    /**
     * Holds the order's sn; it is sent as elStId in every payment request.
     */
    private String elStId;
    private String money;
    /**
     * Kept from the -2 response so the handler can read its payOrderNo after the Alipay SDK
     * returns.
     */
    private AliPay aliPay;
    private Order data;
    /**
     * Kept from the -1 response so onWeChatPay can read its payOrderNo once WeChat reports back.
     */
    private WeixinPay weixinPay;

    private QMUITipDialog tipDialog;
    private IWXAPI api;
    private FinanceMsg.ResultBean finance;


    /**
     * Message code that the Alipay worker thread uses to post its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * A Handler built with no arguments binds to the looper of the thread creating it, which is
     * the main thread here, so Alipay results are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;

                    // The status is compared as a string: "9000" means success, "6001" shows a
                    // cancel notice, and any other value, including null, shows a failure.
                    String resultStatus = result.get("resultStatus");
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        ToastUtils.showShort("支付成功");
                        // Broadcasts ShopEvent 109 on the event bus before closing the screen.
                        BusProvider.getBus().post(new ShopEvent(109));
                        finish();

                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        } else {
                            QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    /**
     * Each row click checks its own box and clears the other two, so prePay normally sends just
     * one request. If no box is checked, the enter button does nothing.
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
            case R.id.ll_wechat:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_alipay:
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(false);
                break;
            case R.id.ll_smpay:
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(true);
                break;
        }
    }

    /**
     * The three branches are separate ifs that send the same parameters and differ only in the
     * presenter method and type code (-2, -1, -7). If more than one box were checked, each checked
     * box would send its own request.
     */
    public void prePay() {
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "22");
            map.put("elStId", elStId);
            getP().aliPay(map, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "22");
            map.put("elStId", elStId);
            getP().weixinPay(map, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "22");
            map.put("elStId", elStId);
            getP().smPay(map, -7);
        }

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is wrapped in an SDK_PAY_FLAG message and passed to mHandler, which handles it on the UI
     * thread. The data argument is the string from the -2 response.
     */
    private void aliPay(final String data) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from the prepay fields in the -1 response and hands it to the WeChat
     * app with sendReq. The outcome comes back later through onWeChatPay, because initData
     * registered this activity as the App callback. Any exception while building or sending the
     * request is logged and shown as a toast.
     */
    public void wexinPay(WeixinPay.ResultBean weixinPay) {

        String appId = "WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);


        try {

            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = "WECHAT_PARTNER_ID";
            req.prepayId = weixinPay.getPrepay_id();
            req.nonceStr = weixinPay.getNonce_str();
            req.timeStamp = weixinPay.getTimeStamp();
            req.packageValue = "Sign=WXPay";
            req.sign = weixinPay.getSign();
            Log.e("dddd", MD5Util.MD5Encode(
                    "appid=" + weixinPay.getAppid() + "&noncestr=" + weixinPay.getNonce_str() + "&package=Sign=WXPay" + "&partnerid=" + weixinPay.getPartnerid() +
                            "&prepayid=" + weixinPay.getPrepay_id() + "&timestamp=" + weixinPay.getTimeStamp()
                            + "&key=" + "WECHAT_PAY_KEY", null).toUpperCase() + ":" + weixinPay.getSign());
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
    public void showData(int type, Object status) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (type == 0) {
            BaseModel baseModel = (BaseModel) status;
            if (baseModel.getCode() == 200) {
                MyInviteActivity.launch(context);

            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


        if (type == -1) {
            // Stored in a field because onWeChatPay needs it after the WeChat app returns.
            weixinPay = (WeixinPay) status;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -2) {
            aliPay = (AliPay) status;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -7) {
            SmPay smPay = (SmPay) status;
            // smpay has no SDK step: a 200 response is final, so success is shown and
            // CenterInviteActivity is opened without finishing this screen.
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                CenterInviteActivity.launch(context);

            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -6) {
            // This is the response to the request sent from initData. For example, "0.00" parses
            // to 0.0, so the row is disabled and the box cleared, which stops prePay from sending
            // smpay, while "12.5" leaves the row enabled.
            FinanceMsg msg = (FinanceMsg) status;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
//                余额为0时不可点击
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }


        if (type == -9) {
            PayVerify payVerify = (PayVerify) status;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -10) {
            PayVerify payVerify = (PayVerify) status;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                // finish() does not return early, so the ArticleEvent 104 is still posted after
                // it.
                BusProvider.getBus().post(new ArticleEvent(104));
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Puts the order under the "data" key, which initData reads back.
     */
    public static void launch(Activity fromActivity, Order order) {
        Router.newIntent(fromActivity).to(PrePayOrderActivity.class)
                .putSerializable("data", order)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This registration has to happen before any WeChat payment so that onWeChatPay reaches
        // this instance.
        App.getInstance().weChatPayCallback = this;
        // Expects an Order under "data", as launch provides; a missing extra would make getSn
        // fail.
        data = (Order) getIntent().getSerializableExtra("data");
        elStId = data.getSn();
        money = data.getPrice();

        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("商品订单支付");
        // Loads the balance so the smpay row's state is set before the user pays.
        getP().getFinanceMsg(-6);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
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
    public void onWeChatPay(int state) {
        if (state == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            ToastUtils.showShort("支付成功");
            BusProvider.getBus().post(new ShopEvent(109));
            finish();

        } else if (state == -2) {
            QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);

        } else {
            QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the callback only if it still points at this instance, so a newer screen that has
        // registered is not unhooked.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
