/*
 * Runs the purchase screen for supporting a fund, either with a free amount typed by the user or
 * by buying a number of repay shares at a fixed unit price, paid through Alipay, WeChat or the
 * account balance. buy() checks the input and sends an order request through the PBlend presenter,
 * tagging each request with a negative flag. The presenter answers through showData(flag, data),
 * which starts the matching payment SDK. The Alipay result returns through mHandler and the WeChat
 * result through onWeChatPay; each then sends a verify request, while the balance path pays and
 * records in one call. Fields captured in buy() and the balance loaded at start are shared by
 * these later callbacks.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lanvero.bfqsh.widget.EditInputFilter;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements IntfBlendV so the presenter can hand back results and errors, and WeChatPayCallback
 * so it can be registered on App to receive the WeChat payment result code.
 */
public class ZcouBuyActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {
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
    @BindView(R.id.check_box_momo)
    CheckBox checkBoxMomo;
    @BindView(R.id.et_momo_money)
    EditText etMomoMoney;
    @BindView(R.id.check_box_re)
    CheckBox checkBoxRe;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.check_box_alipay)
    CheckBox checkBoxAlipay;
    @BindView(R.id.check_box_wechat)
    CheckBox checkBoxWechat;
    @BindView(R.id.check_box_smpay)
    CheckBox checkBoxSmpay;
    @BindView(R.id.tv_sm_money)
    TextView tvSmMoeny;
    @BindView(R.id.ll_smpay)
    LinearLayout llSmpay;
    @BindView(R.id.ll_re)
    LinearLayout llRe;

    /**
     * Holds "1" for the free-amount mode and "2" for share mode; it is set in buy() and read again
     * by the later verify requests. It stays null until the first submit with a mode checked.
     */
    String supportType;
    private IWXAPI api;
    /**
     * The fund read from the "data" extra in initData; its id goes into every request map and its
     * repay money prices the shares.
     */
    private ZcouDetail.ResultBean data;
    HashMap<String, String> map = new HashMap<>();
    /**
     * Marks a Message whose obj is the Alipay result map, posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Kept from the -1 order reply until onWeChatPay reads its payOrderNo, so onWeChatPay depends
     * on that reply having arrived.
     */
    private WeixinPay weixinPay;
    /**
     * Kept from the -2 order reply until mHandler reads its payOrderNo for the verify request.
     */
    private AliPay aliPay;
    /**
     * These four values are snapshots taken by buy() at submit time; the verify requests send them
     * rather than re-reading the inputs, so edits made during payment do not reach the server.
     */
    private String name;
    private String phone;
    private String fundCommentContent;
    private String supportMoney;
    /**
     * Stays null until the -6 reply arrives, and both input listeners skip the balance check while
     * it is null.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * The latest payable amount, rewritten by buy(), the share-count listener and the amount text
     * watcher, and compared with the available balance.
     */
    private double total;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // The Alipay status is not interpreted here; it is forwarded as "code", and
                    // the payCode in the server's -9 reply decides which message showData shows.
                    String resultStatus = payResult.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("fundId", data.getId() + "");
                    map.put("userName", name);
                    map.put("userPhone", phone);
                    map.put("supportType", supportType);
                    map.put("fundCommentContent", fundCommentContent);
                    // Exactly one of "amount" or "num" is sent, matching the support mode chosen
                    // in buy().
                    if (checkBoxMomo.isChecked()) {
                        map.put("amount", supportMoney);
                    }
                    if (checkBoxRe.isChecked()) {
                        map.put("num", amountView.getAmount() + "");
                    }

                    // The reply comes back to showData under flag -9.
                    getP().aliPayVerify(map, -9);
                    // 判断resultStatus 为9000则代表支付成功
                }
            }
        }
    };

    /**
     * The three payment rows act as one radio group, and so do the two mode rows; choosing share
     * mode shows the llRe section and choosing free-amount mode hides it.
     */
    @OnClick({R.id.btn_enter, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_smpay, R.id.ll_check_momo, R.id.ll_check_re})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                buy();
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
            case R.id.ll_check_momo:
                checkBoxMomo.setChecked(true);
                checkBoxRe.setChecked(false);
                llRe.setVisibility(View.GONE);
                break;
            case R.id.ll_check_re:
                checkBoxMomo.setChecked(false);
                checkBoxRe.setChecked(true);
                llRe.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The fund is passed as a serializable extra under the key "data", which is the key initData
     * reads back.
     */
    public static void launch(Activity activity, ZcouDetail.ResultBean bean) {
        Router.newIntent(activity)
                .to(ZcouBuyActivity.class)
                .putSerializable("data", bean)
                .launch();
    }

    /**
     * Validation runs in order: mode-specific fields first, then the message. Any failure shows a
     * tip and returns before a request is sent.
     */
    public void buy() {
        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        fundCommentContent = etInput.getText().toString();
        supportMoney = etMomoMoney.getText().toString();
        if (checkBoxMomo.isChecked()) {
            supportType = "1";
            if (TextUtils.isEmpty(supportMoney)) {
                QMUtil.showMsg(context, "请填写支持金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            // In free-amount mode total is just the typed amount.
            total = Double.parseDouble(supportMoney);
        }
        if (checkBoxRe.isChecked()) {
            supportType = "2";
            // Example: 3 shares at 12.5 gives 37.5, which getTwoDecimal keeps as 37.5, so tvTotal
            // shows "37.5".
            total = getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
            tvTotal.setText(total + "");
            // Name and phone are required only in share mode; in free-amount mode they are sent as
            // whatever was typed, possibly empty.
            if (TextUtils.isEmpty(name)) {
                QMUtil.showMsg(context, "请填写名称", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                QMUtil.showMsg(context, "请填写手机号", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
        }
        // A message is required for every support type. It is sent with the balance payment and
        // with the Alipay and WeChat verifications, not with the order requests below.
        if (TextUtils.isEmpty(fundCommentContent)) {
            QMUtil.showMsg(context, "请填写留言", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }


        // The three payment checks are independent ifs, but click() checks only one box at a time,
        // so one request goes out. If no payment box is checked, nothing is sent and no tip is
        // shown.
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            // The Alipay and WeChat order requests carry the same fields; only the reply flag
            // differs.
            map.put("amountSource", "8");
            map.put("othId", data.getId() + "");
            map.put("supperType", supportType);
            if (checkBoxMomo.isChecked()) {
                map.put("amount", supportMoney);
            }
            if (checkBoxRe.isChecked()) {
                map.put("num", amountView.getAmount() + "");
            }
            Log.e("aaa",map.toString());
            // The -2 reply is handled in showData, which passes the returned order string to
            // aliPay().
            getP().aliPay(map, -2);
            Log.e("ssss", map.toString());
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "8");
            map.put("supperType", supportType);
            map.put("othId", data.getId() + "");
            if (checkBoxMomo.isChecked()) {
                map.put("amount", supportMoney);
            }
            if (checkBoxRe.isChecked()) {
                map.put("num", amountView.getAmount() + "");
            }
            Log.e("ssss", map.toString());
            // The -1 reply is handled in showData, which passes the prepay data to wexinPay().
            getP().weixinPay(map, -1);

        }
        if (checkBoxSmpay.isChecked()) {
            // Balance payment asks for confirmation first. The dialog ignores taps outside it but
            // can still be cancelled with the back key.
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
                    // Unlike the Alipay and WeChat paths, this single call both pays and records
                    // the support, so it also carries the fund, user, support-type and message
                    // fields.
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "8");
                    map.put("othId", data.getId() + "");
                    map.put("fundId", data.getId() + "");
                    map.put("userName", name);
                    map.put("userPhone", phone);
                    map.put("supportType", supportType);
                    map.put("fundCommentContent", fundCommentContent);
                    if (checkBoxMomo.isChecked()) {
                        map.put("amount", supportMoney);
                    }
                    if (checkBoxRe.isChecked()) {
                        map.put("num", amountView.getAmount() + "");
                    }
                    // The -7 reply is handled in showData, which shows success or the server
                    // message.
                    getP().smPay(map, -7);
                    Log.e("ssss", map.toString());
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }


    }

    //支付宝支付
    private void aliPay(final String data) {
        // PayTask.payV2 blocks while the Alipay flow runs, so it is run on a new thread; its
        // result map is handed to mHandler to get back to the main thread.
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
     * Fills a WeChat PayReq from the prepay fields returned by the server, with the fixed package
     * value "Sign=WXPay". The result arrives later through onWeChatPay, and any exception while
     * building or sending the request is shown as a toast.
     */
    public void wexinPay(WeixinPay.ResultBean bean) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        try {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = bean.getPrepay_id();
            req.nonceStr = bean.getNonce_str();
            req.timeStamp = bean.getTimeStamp();
            req.packageValue = "Sign=WXPay";
            req.sign = bean.getSign();
            api.sendReq(req);

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toolbar's home arrow closes the screen; other items go to the superclass.
     */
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
     * The share count starts at 1 and cannot be typed, only stepped. The balance request (-6) is
     * sent before the fund is read, and its reply parses tvTotal, which init fills.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true);//使左上角图标是否可点击
        getSupportActionBar().setTitle("");

        amountView.setEditEnable(false);
        amountView.setAmountNum(1);
        amountView.getEtAmount().setTextSize(16);

        // Registers this screen to receive the WeChat payment result; onDestroy clears it only
        // while it still points here.
        App.getInstance().weChatPayCallback = this;

        InputFilter[] filters = {new EditInputFilter()};
        etMomoMoney.setFilters(filters);

        getP().getFinanceMsg(-6);


        data = (ZcouDetail.ResultBean) getIntent().getSerializableExtra("data");
        init(data);

        // Recomputes the share total on each count change and compares it with the balance.
        // Example: a balance of 20 against a total of 37.5 makes the balance row unclickable and
        // unchecks it.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                total = getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
                tvTotal.setText(total + "");
                if (finance != null) {
                    if (Double.parseDouble(finance.getAvailableAmount()) < total) {
                        llSmpay.setClickable(false);
                        checkBoxSmpay.setChecked(false);
                    } else {
                        llSmpay.setClickable(true);
                    }
                }
            }
        });

        // Applies the same balance check to the typed free amount, but only after the balance has
        // loaded and while the text is non-empty. Clearing the field leaves total and the balance
        // row as they were.
        etMomoMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (finance != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        total = Double.parseDouble(s.toString());
                        if (Double.parseDouble(finance.getAvailableAmount()) < total) {
                            llSmpay.setClickable(false);
                            checkBoxSmpay.setChecked(false);
                        } else {
                            llSmpay.setClickable(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the fund's explanation, the remaining shares and the unit price, and an initial total
     * for the starting count of 1 share.
     */
    private void init(ZcouDetail.ResultBean data) {
        tvDetail.setText(data.getRepayExplain());
        tvLift.setText(data.getSurplusRepayAmount() + "份");
        tvSingle.setText(data.getRepayMoney() + "");

        double money = getTwoDecimal(amountView.getAmount() * data.getRepayMoney());
        tvTotal.setText(money + "");

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Only a non-null error is shown, as a failure tip with its message.
     */
    @Override
    public void showError(int errorLayoutId, NetError error) {
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object data) {
        if (flag == -8) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -6) {
            FinanceMsg financeSmg = (FinanceMsg) data;
            finance = financeSmg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + financeSmg.getResult().getAvailableAmount());
            // The zero-balance check only matters for unchecking the box. The comparison below
            // sets clickability both ways, so it decides the final state.
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
            // tvTotal holds the share total from init, so at load time the balance is compared
            // with the share price even in free-amount mode.
            if (Double.parseDouble(finance.getAvailableAmount()) < Double.parseDouble(tvTotal.getText().toString())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        if (flag == -1) {

            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -2) {

            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -7) {
            SmPay smPay = (SmPay) data;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -9) {
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200) {
                // The server echoes the Alipay status as payCode: "9000" shows success, "6001"
                // shows cancelled, and any other value shows failure.
                if (TextUtils.equals(verify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -10) {
            PayVerify verify = (PayVerify) data;
            if (verify.getCode() == 200) {
                // For WeChat the echoed code is the SDK result code: "0" shows success, "-2" shows
                // cancelled, and any other value shows failure.
                if (TextUtils.equals(verify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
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
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cou_buy;
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only if it still points to this instance, so a registration made
        // by a newer instance is not wiped.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Rounds to two decimals through text using DecimalFormat's default half-even rounding; 10.125
     * becomes "10.12" and 0.5 becomes ".50", which parses to 0.5. Locale.US keeps the separator a
     * dot so Double.valueOf can parse the result.
     */
    private double getTwoDecimal(double num) {
        DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String yearString = dFormat.format(num);
        return Double.valueOf(yearString);
    }


    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("fundId", data.getId() + "");
        map.put("userName", name);
        map.put("userPhone", phone);
        map.put("supportType", supportType);
        map.put("fundCommentContent", fundCommentContent);
        if (checkBoxMomo.isChecked()) {
            map.put("amount", supportMoney);
        }
        if (checkBoxRe.isChecked()) {
            map.put("num", amountView.getAmount() + "");
        }


        // The reply comes back to showData under flag -10.
        getP().weixinVerify(map, -10);
    }
}
