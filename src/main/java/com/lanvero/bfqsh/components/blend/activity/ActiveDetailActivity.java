/*
 * Loads the event named by the id in the launch intent and fills the screen from the reply. Every
 * server call goes through the PBlend presenter with a negative type code, and showData switches
 * on that code: -1 detail, -2 free sign-up, -3 and -4 Alipay and WeChat orders, -5 and -8 their
 * verifications, -6 balance, -7 balance payment. A paid sign-up first creates an order, which
 * stores payOrderNo, and then starts the payment SDK. The SDK's outcome reaches the main thread
 * (Alipay through mHandler, WeChat through App's weChatPayCallback) and is sent with payOrderNo to
 * the server to be verified.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.model.ActiveDetail;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * One 商聚 event (from the event lists): cover, title, time, place, organizer, fee, sign-ups and the
 * detail text. Signing up needs login and a name and phone; a free event signs up at once
 * (activity/signUp), a paid one goes through payment first (amountSource 11, othId = the event),
 * and the sign-up is made when the payment is confirmed.
 */
public class ActiveDetailActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_organizers)
    TextView tvOrganizers;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoney;
    @BindView(R.id.btn_enter)
    Button btnEnter;

    /**
     * The what of the message that carries Alipay's result map from the payment thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The event id from the intent; sent as activityId when loading and signing up, and as othId
     * when paying.
     */
    private String activityId;
    /**
     * Null until the first detail reply arrives; enroll does nothing while it is null.
     */
    private ActiveDetail.ResultBean detail;
    /**
     * Set by the order reply (-3 or -4) before the SDK starts, and read when the SDK's outcome is
     * verified, so a verification names the latest order made on this screen.
     */
    private String payOrderNo;

    /**
     * Bound to the main looper, so the verification request, and the views it leads to, run on the
     * UI thread whichever thread posts the result.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                Map<String, String> map = new HashMap<>();
                // Alipay's resultStatus goes to the server as code; success is decided by the
                // payCode in the server's -5 reply, not here.
                map.put("code", result.get("resultStatus"));
                map.put("payOrderNo", payOrderNo);
                getP().aliPayVerify(map, -5);
            }
        }
    };

    /**
     * Each pay row checks its own box and unchecks the other two; enroll tests the boxes in the
     * order Alipay, WeChat, balance and uses the first one checked.
     */
    @OnClick({R.id.rl_back, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_smpay, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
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
            case R.id.btn_enter:
                enroll();
                break;
            default:
                break;
        }
    }

    /**
     * The id travels as the intent extra "id", which initData reads.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(ActiveDetailActivity.class).putString("id", id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商聚详情");
        // Registered so WXPayEntryActivity can pass WeChat's result to this screen; onDestroy
        // undoes it.
        App.getInstance().weChatPayCallback = this;
        activityId = getIntent().getStringExtra("id");
        loadDetail();
    }

    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);
        getP().getActiveDetail(map, -1);
    }

    /**
     * Keeps the event in detail for enroll. A signed-up event disables the button and hides the
     * pay choices, and a free one (price 0) hides them too. A paid one shows them and, when a user
     * token is stored, asks for the balance (-6) shown beside the balance option.
     */
    private void init(ActiveDetail.ResultBean data) {
        detail = data;
        Glide.with(context).load(data.getCover()).placeholder(R.drawable.temp_001).dontAnimate().into(ivCover);
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getBeginTime() + " ~ " + data.getEndTime());
        tvAddr.setText(data.getAddressDetail());
        tvOrganizers.setText(data.getOrganizers());
        tvPrice.setText(data.getPrice() == 0 ? "免费" : "¥" + data.getPrice());
        tvCount.setText(data.getSignUpCount() + "人报名");
        // With no detail text the page is given an empty string, and the base URL is null.
        webView.loadDataWithBaseURL(null, data.getActivityDetails() == null ? "" : data.getActivityDetails(), "text/html", "utf-8", null);
        if (data.isSignUp()) {
            btnEnter.setText("已报名");
            btnEnter.setEnabled(false);
            llPay.setVisibility(View.GONE);
        } else {
            btnEnter.setText(data.getPrice() == 0 ? "立即报名" : "支付 ¥" + data.getPrice() + " 报名");
            btnEnter.setEnabled(true);
            llPay.setVisibility(data.getPrice() == 0 ? View.GONE : View.VISIBLE);
            if (data.getPrice() > 0 && !TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                getP().getFinanceMsg(-6);
            }
        }
    }

    /**
     * Does nothing until the detail is loaded and isLogin reports true, then needs a non-empty
     * trimmed name and phone. Price 0 signs up directly with activityId. Otherwise the same map
     * gets amountSource 11, othId and amount (the price as string concatenation prints it) and
     * goes to the order call of the chosen method. With no method chosen, a prompt is shown
     * instead.
     */
    private void enroll() {
        if (detail == null || !AccountManager.getInstance().isLogin(context)) {
            return;
        }
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请填写手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userName", name);
        map.put("userPhone", phone);
        if (detail.getPrice() == 0) {
            map.put("activityId", activityId);
            getP().activeEnroll(map, -2);
            return;
        }
        map.put("amountSource", "11");
        map.put("othId", activityId);
        map.put("amount", "" + detail.getPrice());
        if (checkBoxAlipay.isChecked()) {
            getP().aliPay(map, -3);
        } else if (checkBoxWechat.isChecked()) {
            getP().weixinPay(map, -4);
        } else if (checkBoxSmpay.isChecked()) {
            getP().smPay(map, -7);
        } else {
            QMUtil.showMsg(context, "请选择支付方式", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
    }

    /**
     * payV2 does not return until the user leaves the Alipay screen, so it runs on a new thread;
     * its result map is posted to mHandler so that verification happens on the main thread.
     */
    private void aliPay(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(ActiveDetailActivity.this).payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Fills a PayReq from the server's prepay reply (prepay id, nonce, timestamp, sign) and starts
     * WeChat; the outcome does not come back here but through onWeChatPay.
     */
    private void wexinPay(WeixinPay.ResultBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = data.getPrepay_id();
        request.nonceStr = data.getNonce_str();
        request.timeStamp = data.getTimeStamp();
        request.packageValue = "Sign=WXPay";
        request.sign = data.getSign();
        api.sendReq(request);
    }

    /**
     * Receives WeChat's errCode from WXPayEntryActivity and sends it with the stored payOrderNo
     * for verification (-8); the screen acts only on the server's reply.
     */
    @Override
    public void onWeChatPay(int errCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + errCode);
        map.put("payOrderNo", payOrderNo);
        getP().weixinVerify(map, -8);
    }

    /**
     * Reloading the event lets init redraw the button and count from the server's new sign-up
     * state.
     */
    private void enrolled() {
        QMUtil.showMsg(context, "报名成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a screen that registered itself later keeps its
        // callback.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_detail;
    }

    /**
     * Network failures of every request type end here with the error's message.
     */
    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (type == -1) {
            ActiveDetail model = (ActiveDetail) data;
            if (model.getCode() == 200 && model.getResult() != null) {
                init(model.getResult());
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            return;
        }
        if (type == -6) {
            FinanceMsg msg = (FinanceMsg) data;
            if (msg.getCode() == 200) {
                tvSmMoney.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
            }
            return;
        }
        // Both verifications share one branch and differ only in the expected payCode: 9000 paid
        // and 6001 cancelled for Alipay (-5), 0 and -2 for WeChat (-8). Any other payCode, null
        // included, shows 支付失败.
        if (type == -5 || type == -8) {
            PayVerify verify = (PayVerify) data;
            String paid = type == -5 ? "9000" : "0";
            String cancelled = type == -5 ? "6001" : "-2";
            if (verify.getCode() != 200) {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            } else if (TextUtils.equals(verify.getResult().getPayCode(), paid)) {
                enrolled();
            } else if (TextUtils.equals(verify.getResult().getPayCode(), cancelled)) {
                QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
            } else {
                QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            return;
        }
        // Types -2, -3, -4 and -7 are read as BaseModel first, so a non-200 reply shows the
        // server's message and stops before any order field is read.
        BaseModel model = (BaseModel) data;
        if (model.getCode() != 200) {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // A balance payment (-7) has no SDK step, so its success is treated at once like a free
        // sign-up.
        if (type == -2 || type == -7) {
            enrolled();
        } else if (type == -3) {
            // payOrderNo is stored before the SDK starts, because the later verification must name
            // this order.
            payOrderNo = ((AliPay) data).getResult().getPayOrderNo();
            aliPay(((AliPay) data).getResult().getData());
        } else if (type == -4) {
            payOrderNo = ((WeixinPay) data).getResult().getPayOrderNo();
            wexinPay(((WeixinPay) data).getResult());
        }
    }
}
