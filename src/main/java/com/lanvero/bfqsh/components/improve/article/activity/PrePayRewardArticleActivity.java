/*
 * Takes an article and a reward amount from launch, lets the user pick one of three payment
 * options, and asks the presenter to create the matching order. Each presenter request carries its
 * own code: -2 for Alipay, -1 for WeChat, -7 for SmPay and -6 for the balance lookup. showData
 * branches on that code and hands the server result to the Alipay SDK, to the WeChat SDK, or
 * straight to a success message. Alipay results come back on a worker thread and reach the UI
 * through mHandler. WeChat results arrive through onWeChatPay, which this activity receives only
 * while it is registered as the App's callback, from initData until onDestroy. On a successful
 * payment the screen finishes and posts ArticleEvent.DASANG, which RewardArticleActivity also
 * listens for so that it closes itself.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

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
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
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

public class PrePayRewardArticleActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {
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
     * Article being rewarded, read from the "data" extra in initData. Its id becomes othBiId,
     * which every order request sends.
     */
    private ArticleItem data;
    /**
     * Amount string from the "money" extra. It is shown in tvMoney and sent unchanged as the
     * "amount" parameter of each order request.
     */
    private String money;
    // IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI api;
    private String othBiId;
    /**
     * Result of the -6 lookup, kept so showData can test its available amount for zero.
     */
    private FinanceMsg.ResultBean finance;


    /**
     * The three payment rows act as radio buttons: tapping one checks its box and unchecks the
     * other two, so prePay normally sends a single request.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter,R.id.ll_wechat, R.id.ll_alipay,R.id.ll_smpay})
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
     * Sends one order request for each checked box, each with the same amountSource, othBiId and
     * amount and a code that routes the reply in showData; if no box is checked, nothing is sent.
     * For example, with WeChat checked the reply arrives as showData(-1, WeixinPay), which calls
     * wexinPay.
     */
    public void prePay() {
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "21");
            params.put("othBiId", othBiId);
            params.put("amount",money);
            getP().aliPay(params, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "21");
            params.put("othBiId", othBiId);
            params.put("amount",money);
            getP().weixinPay(params, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "21");
            params.put("othBiId", othBiId);
            params.put("amount",money);
            getP().smPay(params, -7);
        }
    }

    /**
     * Hands the order string from the -2 reply to the Alipay SDK. payV2 blocks until the Alipay UI
     * returns, so the result is posted to mHandler as an SDK_PAY_FLAG message instead of touching
     * views from the worker thread.
     */
    private void aliPay(String data) {
        final String orderInfo = data;   // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main thread and may show dialogs and finish the activity. Only SDK_PAY_FLAG is acted on;
     * other what values fall through to default.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Map<String, String> params = new HashMap<>();
                        params.put("amountSource", "20");
                        params.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        params.put("othBiId", othBiId);
                        // Success closes this screen and posts DASANG, so the reward screen behind
                        // it closes as well.
                        ToastUtils.showShort("支付成功");
                        finish();
                        BusProvider.getBus().post(new ArticleEvent(ArticleEvent.DASANG));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                        if (TextUtils.equals(resultInfo, "6001")) {
                            // 6001 is reported as a cancellation with an info icon; any other
                            // status that is not 9000 is shown as a failure.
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
     * Builds a PayReq from the -1 reply (prepay id, nonce, timestamp and sign) and sends it to
     * WeChat; the outcome arrives later through onWeChatPay. Any exception while building or
     * sending is logged and shown as a toast instead of propagating.
     */
    public void wexinPay(WeixinPay.ResultBean resultBean) {
        // IWXAPI 是第三方app和微信通信的openApi接口
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = resultBean.getPrepay_id();
            request.nonceStr = resultBean.getNonce_str();
            request.timeStamp = resultBean.getTimeStamp();
            request.packageValue = "Sign=WXPay";
            request.sign = resultBean.getSign();

            // Computes an uppercase MD5 over the signing fields and logs it next to the server's
            // sign for comparison; this digest is not put into the request.
            StringBuilder sb = new StringBuilder();
            String temp = "appid=" + resultBean.getAppid() + "&noncestr=" + resultBean.getNonce_str() + "&package=Sign=WXPay&partnerid=" + resultBean.getPartnerid()
                    + "&prepayid=" + resultBean.getPrepay_id() + "&timestamp=" + resultBean.getTimeStamp() + "&key=YOUR_WECHAT_API_KEY";
            sb.append(MD5Util.MD5Encode(temp, null).toUpperCase());
            sb.append(":").append(resultBean.getSign());
            Log.e("dddd", sb.toString());
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses any open tip dialog, then shows the network error's message. A null error only
     * dismisses the dialog.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private QMUITipDialog tipDialog;
    private AliPay aliPay;

    /**
     * Routes each presenter reply by the code its request used. For order codes, a server code of
     * 200 continues the flow and any other code shows the server's message.
     */
    @Override
    public void showData(final int code, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (0 == code) {
            BaseModel dataMsg = (BaseModel) data;
            if (dataMsg.getCode() == 200) {
                MyInviteActivity.launch(context);
            } else
                QMUtil.showMsg(context, dataMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (-1 == code) {
            // Kept in a field because onWeChatPay later reads its pay order number.
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (-2 == code) {
            // Kept in a field because mHandler reads its pay order number after the Alipay SDK
            // returns.
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (-7 == code) {
            SmPay smPay = (SmPay) data;
            // The SmPay reply needs no SDK step: a 200 means the payment is complete, and the
            // invite center opens.
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                CenterInviteActivity.launch(context);
            } else
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (-6 == code) {
            FinanceMsg financeMsg = (FinanceMsg) data;
            finance = financeMsg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + financeMsg.getResult().getAvailableAmount());
            // A zero balance makes the SmPay row unclickable and unchecks its box, so prepay
            // cannot pick it. For example, "0.00" parses to 0 and disables the row, while "12.5"
            // enables it. A value that is not a number makes parseDouble throw.
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        if (-9 == code) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(ArticleEvent.DASANG));
            } else
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Handled exactly like -9.
        if (-10 == code) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                finish();
                BusProvider.getBus().post(new ArticleEvent(ArticleEvent.DASANG));
            } else
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * These are the extras initData reads. data must be an ArticleItem that has a user, because
     * initData dereferences both.
     */
    public static void launch(Activity activity, ArticleItem data, String money) {
        Router.newIntent(activity).to(PrePayRewardArticleActivity.class).putSerializable("data", data).putString("money", money).launch();
    }

    /**
     * Registers this activity as the App-wide WeChat callback before any payment can start. It
     * then fills the labels and requests the balance with code -6, so the SmPay row can be enabled
     * or disabled.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        App.getInstance().weChatPayCallback = this;
        data = (ArticleItem) getIntent().getSerializableExtra("data");
        othBiId = data.getId();
        money = getIntent().getStringExtra("money");
        tvTitle.setText("支付");
        tvMoney.setText(money);
        tvPayContent.setText("打赏 " + data.getUser().getNickname());
        getP().getFinanceMsg(-6);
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
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    private WeixinPay weixinPay;

    /**
     * Status 0 is treated as success, -2 as a user cancel and anything else as a failure. The
     * success path reads weixinPay, so it depends on the -1 reply having been stored first.
     */
    @Override
    public void onWeChatPay(int status) {
        if (status == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("amountSource", "20");
            params.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            params.put("othBiId", othBiId);
            ToastUtils.showShort("支付成功");
            finish();
            BusProvider.getBus().post(new ArticleEvent(ArticleEvent.DASANG));
        } else if (status == -2) {
            QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else
            QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Clears the App callback only if it still points here, so a newer instance that registered
     * itself is not unhooked.
     */
    @Override
    protected void onDestroy() {
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
