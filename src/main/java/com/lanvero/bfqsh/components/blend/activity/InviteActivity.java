/*
 * Shows an invitation screen for another user's offered service, where the caller picks an
 * earnest-money amount from fixed options and one of three payment methods: Alipay, WeChat or
 * account balance. Each request goes out through the PBlend presenter with an integer tag, and the
 * presenter answers through showData or showError with that same tag. The tags are -6 for the
 * balance query, -2 and -1 for the Alipay and WeChat orders, -7 for a balance payment, and -9 and
 * -10 for server-side verification. Alipay runs on a worker thread and hands its result back
 * through mHandler, while WeChat completion arrives through onWeChatPay. Both then read the
 * userIdentityId, earnestMoney and demand fields, which invite() fills in, so invite must run
 * before either verification.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Money;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.model.UserIdentity;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.activity.CenterInviteActivity;
import com.lanvero.bfqsh.components.my.activity.MyInviteActivity;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.MD5Util;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IntfBlendV to receive the presenter's results and WeChatPayCallback to learn how the
 * WeChat payment ended.
 */
public class InviteActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {

    /**
     * The Alipay worker thread posts its result with this as the message's what value, and
     * mHandler switches on it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_pic)
    QMUIRadiusImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.flexboxMoney)
    FlexboxLayout flexboxMoney;
    @BindView(R.id.edt_demand)
    EditText edtDemand;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;

    /**
     * Created and registered inside wexinPay each time a WeChat order succeeds.
     */
    private IWXAPI api;

    /**
     * Kept from the tag -2 response so that mHandler can later read its payOrderNo.
     */
    private AliPay aliPay;
    /**
     * Kept from the tag -1 response so that onWeChatPay can later read its payOrderNo.
     */
    private WeixinPay weixinPay;
    private UserInfo info;
    /**
     * Holds the four fixed earnest-money choices; the chips shown on screen are rebuilt from this
     * list, and invite reads the checked one from it.
     */
    private List<Money> list;
    private FinanceMsg.ResultBean finance;
    private QMUITipDialog tipDialog;
    /**
     * 用户身份（服务）id
     **/
    private String userIdentityId;

    /**
     * 诚意金
     **/
    private String earnestMoney;

    /**
     * 用户要求
     **/
    private String demand;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yaoyue;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * handleMessage runs there rather than on the Alipay worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // 支付宝同步返回结果，交由服务端验证
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // Only resultStatus is forwarded, as "code"; the server decides the outcome,
                    // and its answer returns under tag -9.
                    String resultStatus = result.get("resultStatus");
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("code", resultStatus);
                    // aliPay is always set at this point, because the worker that posts this
                    // message is only started from the tag -2 branch after aliPay is stored.
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("userIdentityId", userIdentityId);
                    map.put("earnestMoney", earnestMoney);
                    map.put("demand", demand);
                    getP().aliPayVerify(map, -9);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        //请求可用余额
        getP().getFinanceMsg(-6);

        tvNotice.setText(
                "注：\n" +
                        "1、诚意金可用于线下交易抵扣，若未成交将退还至您的商蜜账户中\n" +
                        "2、邀约前请先与对方取得联系，约定好服务内容后再支付诚意金。\n" +
                        "3、对方接受邀约并服务完成后，请到个人中心我的邀约中结束服务并对其服务评价。（结束服务对方才能收到诚意金）\n" +
                        "4、双方线下产生的交易与本平台无关");


        // Reads the UserInfo that launch stores under "INFO"; if the extra is absent, this is null
        // and the next line throws NullPointerException.
        info = (UserInfo) getIntent().getSerializableExtra("INFO");
        // The target's single identity is shown as the one service, and it is always marked as
        // selected.
        addChildToFlexboxLayout(info.getUserIdentity());


        // Amounts are kept as strings, and the chosen one is sent unchanged as both "amount" and
        // "earnestMoney".
        list = new ArrayList<>();
        Money money = new Money();
        money.setMoney("100");
        Money money1 = new Money();
        money1.setMoney("200");
        Money money2 = new Money();
        money2.setMoney("500");
        Money money3 = new Money();
        money3.setMoney("1000");
        list.add(money);
        list.add(money1);
        list.add(money2);
        list.add(money3);
        for (int i=0;i<list.size();i++){
            addMoneyFlexBox(list.get(i));
        }

        Glide.with(context).load(info.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);
        tvCompany.setText(info.getCompany());
        tvName.setText(info.getNickname());
        tvJob.setText(info.getPosition());
        // A service price of -1 is shown as 未填写; any other value is shown with a 元 suffix.
        if (info.getUserIdentity().getServicePrice().intValue() == -1) {
            tvPrice.setText("未填写");
        } else {
            tvPrice.setText("线下服务  " + info.getUserIdentity().getServicePrice() + "元");
        }

        tvLabel.setText(info.getUserIdentity().getIdentityName());
    }

    /**
     * The three payment rows behave as a radio group: each tap checks one box and clears the other
     * two; btn_enter starts the payment.
     */
    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.ll_smpay, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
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
                invite();
                break;
        }
    }

    public void invite() {

        // Clearing the fields first means a value left from an earlier attempt cannot carry over;
        // earnestMoney stays null unless some amount is checked, which sends the user to the
        // prompt below.
        userIdentityId = null;
        earnestMoney = null;
        demand = null;

        userIdentityId = info.getUserIdentity().getId() + "";
        demand = edtDemand.getText().toString();
        // The last checked amount wins, but the chip click handler keeps at most one checked.
        for (Money money : list){
            if (money.isChecked()){
                earnestMoney = money.getMoney();
            }
        }
        if (TextUtils.isEmpty(userIdentityId)) {
            QMUtil.showMsg(context, "请选择服务", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(earnestMoney)) {
            QMUtil.showMsg(context, "请选择诚意金", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // The three payment checks are independent ifs; the click handler keeps only one box
        // checked, so at most one request is sent, and none if no box is checked.
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "5");
            map.put("userId", info.getId() + "");
            map.put("amount", earnestMoney);
            Log.e("aaa", map.toString());
            // Asks the server for a signed Alipay order string; the answer under tag -2 starts the
            // SDK.
            getP().aliPay(map, -2);
        }

        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "5");
            map.put("amount", earnestMoney);
            map.put("userId", info.getId() + "");
            // Asks the server for WeChat prepay fields; the answer under tag -1 is passed to
            // wexinPay.
            getP().weixinPay(map, -1);
        }

        // A balance payment first asks for confirmation, and only the confirm button sends smPay,
        // with the identity, amount and demand included directly because no SDK step follows.
        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商蜜余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    // The listener reads the fields when it is tapped, not when the dialog was
                    // built.
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "5");
                    map.put("amount", earnestMoney);
                    map.put("userId", info.getId() + "");
                    map.put("userIdentityId", userIdentityId);
                    map.put("earnestMoney", earnestMoney);
                    map.put("demand", demand);
                    getP().smPay(map, -7);
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            // A tap outside the dialog does not close it, but the back key still does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map
     * is posted to mHandler to continue on the activity's thread.
     */
    private void aliPay(final String data) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 需要在Runnable开子线程
                PayTask alipay = new PayTask(context);
                // 调用支付接口，获取支付结果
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
     * Fills a PayReq with the server's prepay id, nonce, timestamp and sign, together with the
     * fixed package value, then hands it to the WeChat app; the result comes back later through
     * onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean msg) {
        // 1.创建并注册微信API
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 2.第二步设置获取参数：(这些参数应该由商户服务器调用统一下单接口获得。)
        try {

            PayReq request = new PayReq();
            // 微信ID
            request.appId = "YOUR_WECHAT_APP_ID";
            // 商户号
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            // 预支付交易会话ID
            request.prepayId = msg.getPrepay_id();
            // 随机字符串
            request.nonceStr = msg.getNonce_str();
            // 时间戳
            request.timeStamp = msg.getTimeStamp();
            // 扩展字段,这里固定填写Sign=WXPay
            request.packageValue = "Sign=WXPay";
            // 签名
            request.sign = msg.getSign();

            // Builds the parameter string in key order, MD5-hashes it and upper-cases it only so
            // the log can show it beside the server's sign; request.sign still holds the server
            // value.
            StringBuffer signSb = new StringBuffer();
            signSb.append("appid=" + msg.getAppid());
            signSb.append("&noncestr=" + msg.getNonce_str());
            signSb.append("&package=Sign=WXPay");
            signSb.append("&partnerid=" + msg.getPartnerid());
            signSb.append("&prepayid=" + msg.getPrepay_id());
            signSb.append("&timestamp=" + msg.getTimeStamp());
            signSb.append("&key=YOUR_WECHAT_API_KEY");

            String signString = MD5Util.MD5Encode(signSb.toString(), null).toUpperCase();
            Log.e("dddd", signString + ":" + msg.getSign());

            // 3.调用第三方支付的请求：
            api.sendReq(request);

        } catch (Exception e) {
            // Any exception while building or sending the request is logged and also shown as a
            // toast with its message.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(int tag, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            Log.e("error", e.toString());
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (tag == 0) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                // A tag 0 response with code 200 opens MyInviteActivity, and any other code shows
                // the server's message.
                MyInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //微信支付
        if (tag == -1) {
            // Stored before the code check because onWeChatPay needs its payOrderNo later.
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //支付宝支付
        if (tag == -2) {
            // Stored before the code check because mHandler needs its payOrderNo later.
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //商蜜支付
        if (tag == -7) {
            SmPay smPay = (SmPay) data;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // After a balance payment succeeds the screen opens CenterInviteActivity, whereas
                // the SDK payment paths open MyInviteActivity.
                CenterInviteActivity.launch(context);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //可用余额
        if (tag == -6) {
            FinanceMsg messageModel = (FinanceMsg) data;
            finance = messageModel.getResult();
            tvSmMoeny.setText("可用余额 ¥" + messageModel.getResult().getAvailableAmount());

            // An available amount that parses to exactly zero, such as "0.00", makes the balance
            // row untappable and clears its box; a value such as "12.50" leaves it tappable.
            if (0.00 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }

        //支付宝验证
        if (tag == -9) {
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200) {
                // The server returns the Alipay result code as payCode: "9000" counts as success,
                // "6001" as cancelled, and anything else as failure.
                if (TextUtils.equals(verify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    MyInviteActivity.launch(context);
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        //微信支付验证
        if (tag == -10) {
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200) {
                // For WeChat, a payCode of "0" counts as success, "-2" as cancelled, and anything
                // else as failure.
                if (TextUtils.equals(verify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    MyInviteActivity.launch(context);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Stores info under the "INFO" key that initData reads back.
     */
    public static void launch(Activity context, UserInfo info) {
        Router.newIntent(context).to(InviteActivity.class).putSerializable("INFO", info).launch();
    }

    /**
     * Inflates one amount chip, styled as highlighted or plain by its checked flag, and adds it to
     * flexboxMoney in call order.
     */
    private void addMoneyFlexBox(final Money money) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tv = inflate.findViewById(R.id.tv_name);
        tv.setText(money.getMoney()+"元");
        inflate.setTag(money);
        if (money.isChecked()) {
            tv.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv.setTextColor(Color.parseColor("#E16235"));
        } else {
            tv.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv.setTextColor(Color.parseColor("#979797"));
        }
        // A tap checks this amount, unchecks every other one, then rebuilds all chips; for
        // example, tapping 200 leaves only 200 checked and re-adds 100, 200, 500 and 1000 in that
        // order.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money.setChecked(true);
                for (Money other : list) {
                    // Skips the tapped item so that it stays checked.
                    if (other.equals(money)) {
                        continue;
                    }
                    other.setChecked(false);
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(inflate);
    }

    /**
     * Removes every chip before re-adding them from the list; without the removal, each tap would
     * add another full set of chips.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : list) {
            addMoneyFlexBox(money);
        }
    }

    /**
     * Sets the identity's checked flag before styling, so the chip always gets the highlighted
     * style; it has no click listener, so the selection cannot change.
     */
    private void addChildToFlexboxLayout(final UserIdentity info) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_evaluate, null);
        TextView tv = inflate.findViewById(R.id.tv_name);
        info.setChecked(true);
        tv.setText(info.getIdentityName());
        inflate.setTag(info);
        if (info.isChecked()) {
            tv.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv.setTextColor(Color.parseColor("#E16235"));
        } else {
            tv.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv.setTextColor(Color.parseColor("#979797"));
        }
        flexboxLayout.addView(inflate);
    }

    @Override
    public void onWeChatPay(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("code", tag + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("userIdentityId", userIdentityId);
        map.put("earnestMoney", earnestMoney);
        map.put("demand", demand);
        getP().weixinVerify(map, -10);
    }
}
