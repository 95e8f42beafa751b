/*
 * Payment screen for joining a circle. It shows the circle's name and cost plus the wallet
 * balance, lets the user pick one of three methods, and sends the matching order request. Each
 * request carries a negative tag that showData uses to dispatch the reply. A WeChat order goes to
 * the WeChat SDK, and its outcome returns later through onWeChatPay. An Alipay order is paid on a
 * worker thread, and the result is posted back to mHandler. A wallet payment finishes in a single
 * reply. Confirmed WeChat and Alipay payments post a CircleEvent, chosen by whether review content
 * was passed in, and then close the screen.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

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
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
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
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PrePayJoinCircleActivity extends XActivity<PImprove> implements IntfImproveV, WeChatPayCallback {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;

    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;

    /**
     * Read from the launch intent. Both circleId and content go into every order request. Whether
     * content is empty also decides which CircleEvent a successful payment posts.
     */
    private String circleId;
    private String content;
    /**
     * Latest wallet balance, filled by the -6 reply.
     */
    private FinanceMsg.ResultBean finance;
    private QMUITipDialog tipDialog;

    /**
     * The three payment rows act as a radio group: each row checks its own box and clears the
     * other two.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.ll_wechat, R.id.ll_alipay,R.id.ll_smpay})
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
     * Each checked box sends its own order request with a distinct tag (-2 Alipay, -1 WeChat, -7
     * wallet). The row handlers keep one box checked, so normally only one request goes out. With
     * no box checked, nothing is sent.
     */
    public void prePay() {
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "19");
            map.put("circleId", circleId);
            map.put("reviewContent", content);
            getP().aliPay(map, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "19");
            map.put("circleId", circleId);
            map.put("reviewContent", content);
            getP().weixinPay(map, -1);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "19");
            map.put("circleId", circleId);
            map.put("reviewContent", content);
            getP().smPay(map, -7);
        }
    }

    /**
     * initData reads both extras back under the same keys, "data" and "content".
     */
    public static void launch(Activity context, CircleItem item, String contnet) {
        Router.newIntent(context)
                .to(PrePayJoinCircleActivity.class)
                .putSerializable("data", item)
                .putString("content", contnet)
                .launch();
    }

    /**
     * The order replies are kept in fields so later success paths can read their payOrderNo.
     */
    private AliPay aliPay;
    private WeixinPay weixinPay;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering here lets the WeChat result screen deliver the payment outcome to
        // onWeChatPay; onDestroy removes the registration.
        App.getInstance().weChatPayCallback = this;
        CircleItem msg = (CircleItem) getIntent().getSerializableExtra("data");
        content = getIntent().getStringExtra("content");
        circleId = msg.getCircleId();
        tvTitle.setText("支付");
        tvPayContent.setText(msg.getCircleName());
        tvMoney.setText(msg.getCost().toString());
        // The balance is fetched at start so the -6 reply can disable the wallet row when nothing
        // is available.
        getP().getFinanceMsg(-6);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only if it still points at this screen, so a newer instance's
        // registration survives this one being destroyed.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_pay;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    IWXAPI api;

    /**
     * 微信支付
     *
     * @param wx
     */
    public void wexinPay(WeixinPay.ResultBean wx) {
        // Builds a PayReq from the prepay fields in the server reply and hands it to the WeChat
        // app. The result arrives asynchronously through onWeChatPay, not here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.registerApp("YOUR_WECHAT_APP_ID");

        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = wx.getPrepay_id();
            request.nonceStr = wx.getNonce_str();
            request.timeStamp = wx.getTimeStamp();
            request.packageValue = "Sign=WXPay";
            request.sign = wx.getSign();
            String str = "appid=" + wx.getAppid() + "&noncestr=" + wx.getNonce_str() + "&package=Sign=WXPay" + "&partnerid=" + wx.getPartnerid()
                    + "&prepayid=" + wx.getPrepay_id() + "&timestamp=" + wx.getTimeStamp() + "&key=YOUR_WECHAT_API_KEY";
            String sign = MD5Util.MD5Encode(str, null).toUpperCase();

            Log.e("dddd", sign + ":" + wx.getSign());
            api.sendReq(request);

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Message codes for mHandler; only SDK_PAY_FLAG has a case there.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * 支付宝支付
     *
     * @param aliPay
     */
    private void aliPay(final String aliPay) {

        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread. Its result
        // map is posted to mHandler instead of touching views from the worker thread.
        final String orderInfo = aliPay;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PrePayJoinCircleActivity.this.context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
     * Created during field initialization, while the activity is being built on the main thread,
     * so the handler is tied to that thread's looper and handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // Only resultStatus is read: "9000" takes the success path, "6001" shows an
                    // info tip, and any other value, including null, shows a failure tip.
                    String resultStatus = map.get("resultStatus");

                    if (TextUtils.equals(resultStatus, "9000")) {
                        Map<String, String> cMap = new HashMap<>();
                        cMap.put("code", "1");
                        cMap.put("amountSource", "19");
                        // The aliPay field was set by the -2 reply before the payment thread
                        // started, so its order number is available here.
                        cMap.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                        cMap.put("circleId", circleId);
                        cMap.put("reviewContent", content);
                        ToastUtils.showShort("支付成功");
                        // An empty or null content posts the join event; otherwise the audit event
                        // is posted. For example, a launch with content "" posts
                        // CIRCLE_JOINPAY_OK.
                        if (TextUtils.isEmpty(content)) {
                            BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_JOINPAY_OK));
                        } else {
                            BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_AUDIT_PAY_OK));
                        }
                        finish();

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    }
                }
                break;
            }

        }

    };

    @Override
    public void showError(int Type, NetError error) {
        // Any open tip dialog is dismissed before an error is reported, matching showData.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int Type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // A tag-0 reply opens the invite screen when its code is 200.
        if (Type == 0) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                MyInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (Type == -1) {
            // Stored in a field because onWeChatPay reads payOrderNo from it once the WeChat app
            // returns.
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());

            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (Type == -2) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                // The server's order string is passed unchanged to the Alipay thread.
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (Type == -7) {
            SmPay smPay = (SmPay) data;
            // A wallet payment completes in this single reply. Success shows a tip and opens
            // CenterInviteActivity instead of posting a CircleEvent or closing the screen.
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                CenterInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (Type == -6) {
            FinanceMsg msg = (FinanceMsg) data;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
            // For example, a balance of "0.00" parses to 0.0, so the wallet row stops reacting to
            // clicks and its box is cleared. Any other value makes the row clickable again.
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }

        // Replies tagged -9 and -10 end the flow the same way as a confirmed WeChat or Alipay
        // payment.
        if (Type == -9) {
            PayVerify msg = (PayVerify) data;
            if (msg.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                if (TextUtils.isEmpty(content)) {
                    BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_JOINPAY_OK));
                } else {
                    BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_AUDIT_PAY_OK));
                }
                finish();
            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (Type == -10) {
            PayVerify msg = (PayVerify) data;
            if (msg.getCode() == 200) {
                ToastUtils.showShort("支付成功");
                if (TextUtils.isEmpty(content)) {
                    BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_JOINPAY_OK));
                } else {
                    BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_AUDIT_PAY_OK));
                }
                finish();
            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onWeChatPay(int erroCode) {

        if (erroCode == 0) {
            Map<String, String> cMap = new HashMap<>();
            cMap.put("amountSource", "19");
            cMap.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
            cMap.put("circleId", circleId);
            cMap.put("reviewContent", content);
            ToastUtils.showShort("支付成功");
            if (TextUtils.isEmpty(content)) {
                BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_JOINPAY_OK));
            } else {
                BusProvider.getBus().post(new CircleEvent(CircleEvent.CIRCLE_AUDIT_PAY_OK));
            }
            finish();
        } else if (erroCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {
            QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }


    }
}
