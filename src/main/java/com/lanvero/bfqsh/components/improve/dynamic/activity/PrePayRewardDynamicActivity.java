/*
 * Pays a reward to the author of a dynamic by Alipay, WeChat Pay or account balance, depending on
 * which checkbox is ticked. initData reads the dynamic and the amount from the intent, keeps the
 * dynamic's id as othBiId, and requests the balance under tag -6. prePay sends one request per
 * ticked method, and each reply reaches showData under its tag. Alipay order data goes to the
 * Alipay SDK on a worker thread, and the result returns through mHandler. WeChat order data is
 * sent as a PayReq, and the outcome arrives through onWeChatPay, which works because this activity
 * registers itself on App as the WeChat pay callback.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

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
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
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

public class PrePayRewardDynamicActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {
    /**
     * Puts the dynamic in the serializable "data" extra and the amount in the "money" string.
     * initData requires "data" to be present.
     */
    public static void launch(Activity activity, DynamicMultiple item, String money) {
        Router.newIntent(activity).to(PrePayRewardDynamicActivity.class).putSerializable("data", item).putString("money", money).launch();
    }

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;

    private QMUITipDialog tipDialog;

    private DynamicMultiple data;
    private String money;
    /**
     * Id of the rewarded dynamic, sent as othBiId with every payment request.
     */
    private String othBiId;

    /**
     * The three ll_ rows act as radio buttons: each ticks its own box and clears the other two, so
     * exactly one box is ticked after a row tap.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_smpay})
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
            default:
                break;
        }
    }

    /**
     * Sends the request of the checked choice. The replies come back to showData under tags -2
     * (Alipay), -1 (WeChat) and -7 (balance). If no box is checked, nothing is sent.
     */
    public void prePay() {
        // All three requests carry the same three fields; only the presenter call and the reply
        // tag differ.
        if (checkBoxAlipay.isChecked()) {
            //支付宝
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "20");
            map.put("othBiId", othBiId);
            map.put("amount", money);
            getP().aliPay(map, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "20");
            map.put("othBiId", othBiId);
            map.put("amount", money);
            getP().weixinPay(map, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "20");
            map.put("othBiId", othBiId);
            map.put("amount", money);
            getP().smPay(map, -7);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler under SDK_PAY_FLAG, so the outcome is handled on the main thread.
     */
    private void aliPay(final String data) {
        Runnable payRunnable = new Runnable() {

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
     * Last Alipay reply, stored by showData(-2); the handler reads its payOrderNo after a
     * successful payment.
     */
    private AliPay aliPay;

    /**
     * Created with the no-argument constructor while the activity is built, so it is tied to the
     * main looper and handleMessage runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // Alipay reports "9000" for success and "6001" for a user cancel. Any other
                    // status is shown as a failure.
                    String resultStatus = map.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Map<String, String> payMap = new HashMap<>();
                        payMap.put("amountSource", "20");
                        payMap.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        payMap.put("othBiId", othBiId);
                        ToastUtils.showShort("支付成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Marks Alipay results in messages sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    //微信支付
    private IWXAPI api;
    /**
     * Last WeChat reply, stored by showData(-1); onWeChatPay reads its payOrderNo on success.
     */
    private WeixinPay weixinPay;

    /**
     * Registers with the WeChat API and sends a PayReq built from the server's prepay id, nonce,
     * timestamp and sign. The result arrives later through onWeChatPay. Any exception while
     * building or sending the request is logged and shown as a toast.
     */
    public void wexinPay(WeixinPay.ResultBean pay) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = pay.getPrepay_id();
            request.nonceStr = pay.getNonce_str();
            request.timeStamp = pay.getTimeStamp();
            // "Sign=WXPay" is the fixed package value for WeChat app pay, and it also appears in
            // the string assembled below.
            request.packageValue = "Sign=WXPay";
            request.sign = pay.getSign();
            // Rebuilds the parameter string in key order, appends the key, and takes its uppercase
            // MD5. That value is only logged next to the server's sign; request.sign keeps the
            // server's value.
            StringBuilder sb = new StringBuilder();
            sb.append("appid=");
            sb.append(pay.getAppid());
            sb.append("&noncestr=");
            sb.append(pay.getNonce_str());
            sb.append("&package=");
            sb.append("Sign=WXPay");
            sb.append("&partnerid=");
            sb.append(pay.getPartnerid());
            sb.append("&prepayid=");
            sb.append(pay.getPrepay_id());
            sb.append("&timestamp=");
            sb.append(pay.getTimeStamp());
            sb.append("&key=");
            sb.append("YOUR_WECHAT_PAY_KEY");
            String str = MD5Util.MD5Encode(sb.toString(), null).toUpperCase();
            Log.e("dddd", str + ":" + pay.getSign());
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //商米支付
    private FinanceMsg.ResultBean finance;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;

    /**
     * Dismisses any tip dialog first; a null error only dismisses it.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Each known tag casts obj to its own reply type. The tags are tested one by one, so an
     * unknown tag does nothing beyond dismissing the dialog.
     */
    @Override
    public void showData(int tag, Object obj) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Tag 0: a code-200 reply opens MyInviteActivity.
        if (tag == 0) {
            BaseModel data = (BaseModel) obj;
            if (data.getCode() == 200) {
                MyInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -1) {
            WeixinPay data = (WeixinPay) obj;
            // Stored before the code check, so onWeChatPay can read payOrderNo later.
            weixinPay = data;
            if (data.getCode() == 200) {
                wexinPay(data.getResult());
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2) {
            AliPay data = (AliPay) obj;
            aliPay = data;
            if (data.getCode() == 200) {
                aliPay(data.getResult().getData());
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Balance payment: on code 200 it shows a success tip and opens CenterInviteActivity
        // without closing this screen.
        if (tag == -7) {
            SmPay data = (SmPay) obj;
            if (data.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                CenterInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A balance of exactly zero makes the balance row unclickable and unticks its box. For
        // example, "0.00" parses to 0.0 and disables the row, while "12.50" leaves it clickable.
        // parseDouble throws if the amount is not numeric.
        if (tag == -6) {
            FinanceMsg data = (FinanceMsg) obj;
            finance = data.getResult();
            // 可用余额
            tvSmMoeny.setText("可用余额 ¥" + data.getResult().getAvailableAmount());
            if (0.00 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        // Tags -9 and -10 handle a code-200 verify reply the same way: toast, close, and post
        // DynamicEvent.DASANG on the bus.
        if (tag == -9) {
            PayVerify data = (PayVerify) obj;
            if (data.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new DynamicEvent(DynamicEvent.DASANG));
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -10) {
            PayVerify data = (PayVerify) obj;
            if (data.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new DynamicEvent(DynamicEvent.DASANG));
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Lets onWeChatPay receive WeChat results while this screen exists.
        App.getInstance().weChatPayCallback = this;

        data = (DynamicMultiple) getIntent().getSerializableExtra("data");
        othBiId = data.getId();
        money = getIntent().getStringExtra("money");
        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("打赏 " + data.getUser().getNickname());
        // The balance is fetched when the screen opens; its reply under tag -6 decides whether the
        // balance option can be chosen.
        getP().getFinanceMsg(-6);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the callback only if it still points to this instance, so a registration made by
        // a newer screen survives.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWeChatPay(int errCode) {
        // WeChat reports errCode 0 for success and -2 for a user cancel. Any other code is shown
        // as a failure.
        if (errCode == 0) {
            ToastUtils.showShort("支付成功");
            finish();
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "20");
            map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            map.put("othBiId", othBiId);
        } else if (errCode == -2) {
            QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {
            QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
