/*
 * Runs the screen for buying a VIP membership: it shows the available balance and the price, lets
 * the user pick one of three payment methods, and starts that payment. Presenter requests are
 * tagged with negative numbers, and showData routes each response by its tag. Alipay and WeChat
 * each take two steps. The server first returns order data, the payment SDK runs, and then the SDK
 * result is sent back for a verify request. Balance payment is a single request. Every path that
 * succeeds marks the stored user as VIP, posts an UpdateInfoEvent and closes the screen.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.components.my.model.Vip;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements WeChatPayCallback so that App can hand the WeChat SDK result back through
 * onWeChatPay, once initData has registered this instance.
 */
public class VipBuyActivity extends XActivity<PMy> implements IntfMyV, WeChatPayCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;

    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;

    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;

    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    /**
     * Set from each Alipay or WeChat order response. The verify requests do not read it; they read
     * the order number from the stored aliPay or weixinPay response instead.
     */
    private String payOrderNo;
    private IWXAPI api;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_buy;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Tapping a payment row checks its box and clears the other two, which keeps one method
     * selected. Only btn_enter starts a purchase.
     */
    @OnClick({R.id.btn_enter, R.id.ll_wechat, R.id.ll_smpay, R.id.ll_alipay})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_enter: {
                buy();
                break;
            }
            case R.id.ll_alipay: {
                checkBoxAlipay.setChecked(true);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(false);
                break;
            }

            case R.id.ll_smpay: {
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(false);
                checkBoxSmpay.setChecked(true);
                break;
            }

            case R.id.ll_wechat: {
                checkBoxAlipay.setChecked(false);
                checkBoxWechat.setChecked(true);
                checkBoxSmpay.setChecked(false);
                break;
            }
        }
    }

    /**
     * Each checkbox is tested on its own rather than through if/else. With the single selection
     * kept by click, one request is normally sent: Alipay is tagged -2, WeChat -1, and balance
     * payment -7 after the user confirms.
     */
    private void buy() {

        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "13");
            map.put("num", "1");
            getP().aliPay(map, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "13");
            map.put("num", "1");
            getP().weixinPay(map, -1);
        }

        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用示例余额支付？");
            // The cancel action only closes the dialog, so no request is sent.
            builder.addAction("取消", (dialog, index) -> dialog.dismiss());
            builder.addAction("确定", (dialog, index) -> {
                Map<String, String> map = new HashMap<>();
                map.put("amountSource", "13");
                map.put("num", "1");
                // Only the balance request sends totalYear here. The Alipay and WeChat paths add
                // it later, in their verify requests.
                map.put("totalYear", "1");
                getP().smPay(map, -7);
                dialog.dismiss();
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            // Taps outside the dialog are ignored, while the back key can still dismiss it because
            // it stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }

    }

    /**
     * Opens the screen through the framework Router and passes no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(VipBuyActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // Registers this instance on the App singleton so the WeChat result can reach onWeChatPay.
        // onDestroy clears it.
        App.getInstance().weChatPayCallback = this;
        // Loads the balance (tag -6) and the VIP price (tag -12). Both results come back through
        // showData.
        getP().getFinanceMsg(-6);
        getP().getVip(-12);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int num, NetError error) {

        // A null error is dropped without any message; otherwise the toast shows only the error
        // text, whatever request it came from.
        if (error != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches on the request tag. Each branch casts o to the model its request returns, so a
     * tag paired with another type would throw ClassCastException.
     */
    @Override
    public void showData(int num, Object o) {
        if (num == -1) {

            // Kept in a field because onWeChatPay later reads the order number from it. If
            // onWeChatPay ran before this was set, it would hit a null.
            weixinPay = (WeixinPay) o;
            if (weixinPay.getCode() == 200) {
                payOrderNo = weixinPay.getResult().getPayOrderNo();
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (num == -2) {
            // Kept in a field because mHandler reads the order number from it when the Alipay SDK
            // returns.
            aliPay = (AliPay) o;
            if (aliPay.getCode() == 200) {
                payOrderNo = aliPay.getResult().getPayOrderNo();
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (num == -6) {
            FinanceMsg msg = (FinanceMsg) o;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());

            // Turns off the balance row for a zero balance. The check below runs next and decides
            // the final state, since it calls setClickable again.
            if(0.0 == Double.parseDouble(finance.getAvailableAmount())){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else{
                llSmpay.setClickable(true);
            }

            // A balance below 0.04 disables the balance row and clears its box. For example,
            // "0.03" leaves the row unclickable and "0.04" makes it clickable. A value that is not
            // numeric makes parseDouble throw.
            if (Double.parseDouble(finance.getAvailableAmount()) < 0.04) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        // The price response is matched by its type, not by its tag, so any Vip result updates the
        // price label.
        if (o instanceof Vip) {
            Vip vip = (Vip) o;
            tvMoney.setText("¥ " + vip.getResult().getMoney());
        }
        if (num == -7) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("购买成功");
                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                // Updates the local copy of the user at once. UpdateInfoEvent then lets
                // subscribers refresh from it.
                userInfo.setVip(true);
                AccountManager.getInstance().saveUser(userInfo);
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (num == -9) {
            PayVerify verify = (PayVerify) o;
            if (verify.getCode() == 200) {
                // Only the payCode in the server's verify result counts. "9000" is treated as
                // success, "6001" as a cancel, and any other code as a failure.
                if (TextUtils.equals(verify.getResult().getPayCode(), "9000")) {
                    ToastUtils.showShort("购买成功");
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    userInfo.setVip(true);
                    AccountManager.getInstance().saveUser(userInfo);
                    BusProvider.getBus().post(new UpdateInfoEvent());
                    finish();
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (num == -10) {
            PayVerify verify = (PayVerify) o;
            if (verify.getCode() == 200) {
                // The WeChat verify uses its own codes: "0" means success, "-2" means cancel, and
                // anything else fails.
                if (TextUtils.equals(verify.getResult().getPayCode(), "0")) {
                    ToastUtils.showShort("购买成功");
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    userInfo.setVip(true);
                    AccountManager.getInstance().saveUser(userInfo);
                    BusProvider.getBus().post(new UpdateInfoEvent());
                    finish();
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private WeixinPay weixinPay;
    private AliPay aliPay;
    private FinanceMsg.ResultBean finance;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    // Receives the Alipay SDK result and asks the server to verify the payment.
    private Handler mHandler = new Handler() {
        // Runs on the thread that built the Handler, which is the thread constructing the
        // activity. Presenter calls made from here are therefore back on that thread and not on
        // the payment thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked. It holds because the only sender, aliPay's runnable,
                    // puts the Map returned by payV2 into obj.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    Log.e("alipay", result.toString());

                    // The SDK's resultStatus is forwarded to the server without being checked
                    // here. A null status would be sent as a null map value.
                    String code = result.get("resultStatus");


                    Map<String, String> map = new HashMap<>();
                    map.put("code", code);
                    // Reads the order number from the stored aliPay response, so that field must
                    // still hold the order this result belongs to.
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("totalYear", "1");
                    getP().aliPayVerify(map, -9);

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is sent
     * to mHandler with SDK_PAY_FLAG instead of being handled on that thread.
     */
    private void aliPay(String data) {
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
     * 微信支付
     */
    public void wexinPay(WeixinPay.ResultBean msg) {
        // Registers the app with the WeChat SDK and sends a PayReq built from the server's prepay
        // fields. The payment result does not come back here but later through onWeChatPay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = msg.getPrepay_id();
            request.nonceStr = msg.getNonce_str();
            request.timeStamp = msg.getTimeStamp();
            request.packageValue = "Sign=WXPay";
            request.sign = msg.getSign();
            // The value returned by sendReq is not checked. Only an exception while the request is
            // built or sent reaches the catch below.
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWeChatPay(int payResultCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + payResultCode);
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("totalYear", "1");
        getP().weixinVerify(map, -10);
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only while it still points to this instance, so a newer instance
        // that registered itself is left in place.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
