/*
 * Runs the screen where a user buys a number of shares of the item passed in the intent, fills in
 * name, phone and a message, and pays by Alipay, WeChat or account balance. buy validates the form
 * and sends a presenter request tagged with a negative type code, and showData handles each reply
 * by that same code. Alipay goes from order reply -2 to a background PayTask, then the handler,
 * then verify -9. WeChat goes from order reply -1 to the WeChat app, then onWeChatPay, then verify
 * -10. Balance goes through a confirm dialog to smPay with -7, and the balance reply -6 decides
 * whether that option may be picked. The form values captured in buy are reused by the later
 * verify requests.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.model.ZcouDetail;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.AmountView;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

public class ZcouBuyYouActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_lift)
    TextView tvLift;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_re)
    LinearLayout llRe;
    /**
     * Item read from the "data" extra; its id and per-share price feed every total and request.
     */
    private ZcouDetail.ResultBean data;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    /**
     * Stored from the -2 reply so the handler can later send its payOrderNo to verification.
     */
    private AliPay aliPay;
    /**
     * Stored from the -1 reply; onWeChatPay reads its payOrderNo, so that reply must come first.
     */
    private WeixinPay weixinPay;
    /**
     * Value of Message.what used by the Alipay thread and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    String supportType;
    private IWXAPI api;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * These four values are captured when buy runs, and the verify requests sent after payment use
     * these captured values rather than the current fields.
     */
    private String name;
    private String phone;
    private String fundCommentContent;
    private String supportMoney;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    /**
     * Stays null until the -6 reply arrives.
     */
    private FinanceMsg.ResultBean finance;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cou_buy_you;

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //设置标题
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);//设置返回键可用
        getSupportActionBar().setTitle("");

        // The count starts at 1 and cannot be typed in directly.
        amountView.setEditEnable(false);
        amountView.setAmountNum(1);
        amountView.getEtAmount().setTextSize(16);
        // Registers this screen as the app-wide receiver of WeChat payment results; onDestroy
        // undoes it.
        App.getInstance().weChatPayCallback=this;
        // Balance reply (type -6) sets finance; until it arrives the amount listener skips the
        // balance check.
        getP().getFinanceMsg(-6);


        // Expects the extra put by launch; init and the listeners use it without a null check.
        data = (ZcouDetail.ResultBean) getIntent().getSerializableExtra("data");

        init(data);

        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Total is count times unit price, rounded: 3 shares at 3.333 give 9.999, shown as
                // 10.0.
                double total = getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
                tvTotal.setText("" + total);
                if (finance == null) {
                    return;
                }
                // A balance below the total disables the balance row and unchecks it, so buy will
                // not take the balance path.
                if (Double.parseDouble(finance.getAvailableAmount()) < total) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);

                } else {
                    llSmpay.setClickable(true);

                }
            }
        });

    }


    /**
     * Fills the labels once; the total is computed the same way as in the amount listener.
     */
    private void init( ZcouDetail.ResultBean data) {

        tvDetail.setText(data.getRepayExplain());
        // Remaining shares, shown with the 份 unit.
        tvLift.setText(data.getSurplusRepayAmount()+"份");
        tvSingle.setText(""+data.getRepayMoney());
        double total=getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
        tvTotal.setText(""+total);
    }

    /**
     * The three payment rows act as one exclusive choice: each checks its own box and unchecks the
     * other two.
     */
    @OnClick({R.id.ll_wechat,R.id.ll_alipay,R.id.btn_enter,R.id.ll_smpay})
    public void click(View view){
        switch (view.getId()){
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
            case R.id.btn_enter:
                buy();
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
     * Starts this screen with the item serialized under "data", which initData reads back.
     */
    public static void launch(Activity activity, ZcouDetail.ResultBean data)
    {
        Router.newIntent(activity)
                .to(ZcouBuyYouActivity.class)
                .putSerializable("data",data)
                .launch();
    }

    HashMap<String, String> map = new HashMap<>();


    /**
     * Checks name, phone and message in that order and shows a tip for the first one left empty.
     * It then starts whichever payment is checked. If no box is checked, nothing is sent.
     */
    public  void buy(){
        name =etName.getText().toString();
        phone =etPhone.getText().toString();
        fundCommentContent=etInput.getText().toString();
        // The amount sent is the rounded total as shown on screen, not a recomputed value.
        supportMoney=tvTotal.getText().toString();
        supportType = "2";
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写名称", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请填写手机号", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(fundCommentContent)) {
            QMUtil.showMsg(context, "请填写留言", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }



        // The order request carries only item id, count and source; the contact fields go later
        // with the verify request built in mHandler.
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "8");
            map.put("othId", "" + data.getId());
            map.put("supperType", supportType);
            map.put("num", "" + amountView.getAmount());
            Log.e("aaa", map.toString());
            getP().aliPay(map, -2);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "8");
            map.put("supperType", supportType);
            map.put("othId", "" + data.getId());
            map.put("num", "" + amountView.getAmount());
            // The reply arrives in showData as type -1.
            getP().weixinPay(map, -1);
        }
        // Balance payment asks for confirmation first, and its single request carries the contact
        // fields because no verify step follows.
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
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "8");
                    map.put("supportType", supportType);
                    map.put("othId", "" + data.getId());
                    map.put("num", "" + amountView.getAmount());
                    map.put("fundId", "" + data.getId());
                    map.put("userName", name);
                    map.put("userPhone", phone);
                    map.put("SupportAmount", supportMoney);
                    map.put("fundCommentContent", fundCommentContent);
                    getP().smPay(map, -7);
                    Log.e("ssss", map.toString());
                    dialog.dismiss();
                }
            });

            // Back can dismiss the dialog, but a touch outside cannot, so the user has to pick an
            // action or go back.
            QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here; it closes the screen.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }


    /**
     * Created on the main thread, so results posted from the Alipay worker thread are handled on
     * the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:

                    Map<String, String> obj = (Map<String, String>) msg.obj;
                    Log.e("alipay", obj.toString());
                    // The raw Alipay resultStatus is sent as "code" together with the order number
                    // from the -2 reply; the server's verdict returns as -9.
                    String resultStatus = obj.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("fundId", "" + data.getId());
                    map.put("userName", name);
                    map.put("userPhone", phone);
                    map.put("supportType", supportType);
                    map.put("SupportAmount", supportMoney);
                    map.put("fundCommentContent", fundCommentContent);
                    getP().aliPayVerify(map, -9);
                    break;

        }
    }

};

    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on a new thread and posts its
     * result map to mHandler; true asks the SDK to show its loading indicator.
     */
    private void aliPay(final String s) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(s, true);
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

    public void wexinPay(WeixinPay.ResultBean result) {

        // Registers with WeChat before sending; the request fields come from the server's signed
        // prepay reply.
        api = WXAPIFactory.createWXAPI(ZcouBuyYouActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");//将该app注册到微信
        try {
            com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = result.getPrepay_id();
            request.nonceStr = result.getNonce_str();
            request.timeStamp = result.getTimeStamp();
            // Fixed package value that the WeChat SDK requires for app payment.
            request.packageValue = "Sign=WXPay";
            request.sign = result.getSign();
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the shared callback only if it still points here, so a newer instance's
        // registration is not wiped.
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
    public void showError(int errCode, NetError error) {
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }

    @Override
    //showData中做真正的处理逻辑
    public void showData(int type, Object response) {

        if (type == -8) {
            BaseModel msg = (BaseModel) response;
            if (msg.getCode() == 200) {
                QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);


            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (type ==-6){
            FinanceMsg msg = (FinanceMsg) response;
            finance=msg.getResult();
            tvSmMoeny.setText("可用余额 ¥"+ msg.getResult().getAvailableAmount());
            // The zero check is followed by the comparison with the total, and that second check
            // decides the final state: a balance of 50 against a total of 37.5 enables the row.
            if (0.0==Double.parseDouble(finance.getAvailableAmount())){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);

            }else {
                llSmpay.setClickable(true);

            }
            // Parses the displayed total, which relies on init having already filled tvTotal.
            if (Double.parseDouble(finance.getAvailableAmount()) < Double.parseDouble(tvTotal.getText().toString())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);

            } else {
                llSmpay.setClickable(true);

            }
        }
        if (type == -1) {
            //成功和失败的处理逻辑
            weixinPay = (WeixinPay) response;
            // On success WeChat is opened; its result comes back through onWeChatPay.
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());

            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);


            }
        }

        if (type == -2) {
            //成功和失败的处理逻辑
            aliPay = (AliPay) response;
            // The result data is the signed order string passed straight to PayTask.
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());

            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);


            }
        }

        if (type == -7) {
            SmPay msg = (SmPay) response;
            if (msg.getCode() == 200) {
                QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        if (type == -9) {
            PayVerify msg = (PayVerify) response;
            if (msg.getCode() == 200) {

                // 9000 and 6001 are Alipay's result codes for success and user cancel; any other
                // code is reported as a failure.
                if (TextUtils.equals(msg.getResult().getPayCode(), "9000")) {

                    QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

                } else if (TextUtils.equals(msg.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (type == -10) {
            PayVerify msg = (PayVerify) response;
            if (msg.getCode() == 200) {

                // 0 and -2 are WeChat's result codes for success and user cancel; any other code
                // counts as a failure.
                if (TextUtils.equals(msg.getResult().getPayCode(), "0")) {

                    QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

                } else if (TextUtils.equals(msg.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


    }



    /**
     * Rounds to two places by formatting and reparsing: 9.999 becomes "10.00" and then 10.0.
     * Locale.US fixes the separator as a dot, so Double.valueOf can parse it under any device
     * locale. "#.00" gives ".67" for 0.67, which still parses.
     */
    private double getTwoDecimal(double num) {
        DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(dFormat.format(num));
    }

    @Override
    public void onWeChatPay(int err) {
        Map<String, String> map = new HashMap<>();
        map.put("code", "" + err);
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("fundId", "" + data.getId());
        map.put("userName", name);
        map.put("userPhone", phone);
        map.put("supportType", supportType);
        map.put("SupportAmount", supportMoney);
        map.put("fundCommentContent", fundCommentContent);
        getP().weixinVerify(map, -10);


    }
}
