/*
 * Lets the user enter a support amount and a message for the item passed in the intent, then pay
 * for it with Alipay, WeChat or the account balance. buy checks the input and asks the presenter
 * for an order, tagged with a negative id, and showData receives each presenter result by that tag
 * and starts the matching payment SDK. The Alipay result comes back from a worker thread through
 * mHandler, and the WeChat result comes back through onWeChatPay; both then send a verify request
 * whose result showData reports. The payment and verify steps share data, supportMoney,
 * supportType and fundCommentContent from buy, and aliPay or weixinPay from showData. The balance
 * loaded in initData decides whether the balance option can be chosen.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

/**
 * Description : 随心筹独立支持
 */
public class ZcouBuyMomoActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {


  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Marks Alipay result messages sent from the payment thread so that mHandler can recognise them.
   */
  private static final int SDK_PAY_FLAG = 1;
  private static final int SDK_AUTH_FLAG = 2;
  @BindView(R.id.et_momo_money)
  EditText etMomoMoney;
  @BindView(R.id.et_input)
  EditText etInput;
  HashMap<String, String> map = new HashMap<>();
  private ZcouDetail.ResultBean data;
  /**
   * The amount parsed by the text watcher on the last keystroke that held a valid number.
   */
  private double total;
  @BindView(R.id.check_box_wechat)
  CheckBox checkBoxWechat;
  @BindView(R.id.check_box_alipay)
  CheckBox checkBoxAlipay;
  @BindView(R.id.check_box_smpay)
  CheckBox checkBoxSmpay;
  @BindView(R.id.ll_smpay)
  LinearLayout llSmpay;
  @BindView(R.id.tv_sm_money)
  TextView tvSmMoeny;

  private AliPay aliPay;
  private IWXAPI api;
  private WeixinPay weixinPay;
  /**
   * fundCommentContent and supportMoney are captured by buy and read again later by the verify
   * requests, so they must not change between the order and its verification.
   */
  private String fundCommentContent;
  private String supportMoney;
  String supportType;
  /**
   * Stays null until the balance response (tag -6) arrives; the amount watcher skips its balance
   * check while it is null.
   */
  private FinanceMsg.ResultBean finance;



  /**
   * The three payment rows act as a radio group: each row checks its own box and unchecks the
   * other two. btn_enter starts buy.
   */
  @OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.btn_enter, R.id.ll_smpay})
  public void click(View view) {
    switch (view.getId()) {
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
      case R.id.btn_enter:
        buy();
        break;
    }
  }

  /**
   * The item is passed as a serializable extra under "data", which initData reads back.
   */
  public static void launch(Activity activity, ZcouDetail.ResultBean resultBean) {
    Router.newIntent(activity).to(ZcouBuyMomoActivity.class).putSerializable("data", resultBean).launch();
  }

  /**
   * Checks that the amount and then the message are non-empty, but does not parse the amount. Each
   * payment branch tests its own box, so nothing is sent when no box is checked.
   */
  public void buy() {

    fundCommentContent = etInput.getText().toString();
    supportMoney = etMomoMoney.getText().toString();
    supportType = "1";
    if (TextUtils.isEmpty(supportMoney)) {
      QMUtil.showMsg(context, "请填写支持金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
      return;
    }

    if (TextUtils.isEmpty(fundCommentContent)) {
      QMUtil.showMsg(context, "请填写留言", QMUITipDialog.Builder.ICON_TYPE_FAIL);
      return;
    }

    if (checkBoxAlipay.isChecked()) {
      Map<String, String> params = new HashMap<>();
      // The Alipay order request is tagged -2, so its response arrives in showData under id -2.
      params.put("amountSource", "8");
      params.put("othId", "" + data.getId());
      params.put("supperType", supportType);
      params.put("amount", supportMoney);
      Log.e("aaa", params.toString());
      getP().aliPay(params, -2);
      Log.e("ssss", params.toString());
    }

    if (checkBoxWechat.isChecked()) {
      // The WeChat order request is tagged -1; showData(-1) keeps the response for onWeChatPay.
      Map<String, String> params = new HashMap<>();
      params.put("amountSource", "8");
      params.put("supperType", supportType);
      params.put("othId", "" + data.getId());
      params.put("amount", supportMoney);
      getP().weixinPay(params, -1);
      Log.e("ssss", params.toString());
    }

    // Balance payment waits for the user to confirm, and the request is sent only from the confirm
    // action.
    if (checkBoxSmpay.isChecked()) {

      final QMUIDialog.MessageDialogBuilder builder =
          new QMUIDialog.MessageDialogBuilder(context);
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

          // The -7 response is shown directly with no verify step, so this single request carries
          // the fund id, amount and message.
          Map<String, String> params = new HashMap<>();
          params.put("amountSource", "8");
          params.put("othId", "" + data.getId());
          params.put("amount", supportMoney);
          params.put("fundId", "" + data.getId());
          params.put("supportType", supportType);
          params.put("supportMoney", supportMoney);
          params.put("fundCommentContent", fundCommentContent);
          getP().smPay(params, -7);
          Log.e("ssss", params.toString());

          dialog.dismiss();
        }
      });
      final QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
      // A touch outside the dialog does not close it, but the back key still does.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(true);
      dialog.show();
    }
  }

  /**
   * PayTask.payV2 blocks while the Alipay flow runs, so it is called on a new thread, and the
   * result map is posted to mHandler for handling on the main thread. The parameter shadows the
   * data field.
   */
  private void aliPay(String data) {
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
   * Created without a looper while the activity is constructed, so it runs on the main thread. It
   * sends a verify request (tag -9) built from the SDK resultStatus, the order number kept in
   * aliPay, and the fields captured by buy.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          Map<String, String> payResult = (Map<String, String>) msg.obj;
          Log.e("alipay", payResult.toString());

          String resultStatus = payResult.get("resultStatus");
          Map<String, String> params = new HashMap<>();
          params.put("code", resultStatus);
          // aliPay is always set by showData(-2) before the payment thread starts, so it holds the
          // matching order here.
          params.put("payOrderNo", aliPay.getResult().getPayOrderNo());
          params.put("fundId", data.getId() + "");
          params.put("supportType", supportType);
          params.put("supportMoney", supportMoney);
          params.put("fundCommentContent", fundCommentContent);
          getP().aliPayVerify(params, -9);
        }
        break;

        default:
          break;
      }
    }
  };

  // 微信支付
  public void wexinPay(WeixinPay.ResultBean result) {
    // Registers the app id before every request. The result reaches onWeChatPay because initData
    // registers this activity as the App's WeChat callback.
    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    api.registerApp("YOUR_WECHAT_APP_ID");

    try {
      PayReq request = new PayReq();
      request.appId = "YOUR_WECHAT_APP_ID";
      request.partnerId = "YOUR_WECHAT_PARTNER_ID";
      request.prepayId = result.getPrepay_id();
      request.nonceStr = result.getNonce_str();
      request.timeStamp = result.getTimeStamp();
      // The WeChat app-pay request uses the fixed package value "Sign=WXPay"; the other fields
      // come from the server's order response.
      request.packageValue = "Sign=WXPay";
      request.sign = result.getSign();

      api.sendReq(request);
    } catch (Exception e) {
      // A failure while building or sending the request is logged and shown as a toast, and no
      // verify request follows.
      Log.e("PAY_GET", "异常：" + e.getMessage());
      Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      // The toolbar's up arrow closes the screen.
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setTitle("");
    // Registers this activity as the App-wide WeChat result callback; onDestroy removes it only if
    // it is still this instance.
    App.getInstance().weChatPayCallback = this;
    // The balance request runs asynchronously and its result arrives as tag -6, so finance may
    // still be null while the user types.
    getP().getFinanceMsg(-6);
    // The item from launch; buy and every verify request use its id.
    data = (ZcouDetail.ResultBean) getIntent().getSerializableExtra("data");
    etMomoMoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When the typed amount is larger than the balance, balance payment is turned off and
        // unchecked. A text that is not yet a number is skipped.
        if (finance != null && !TextUtils.isEmpty(s.toString())) {
          try {
            // For example "12.5" parses to 12.5, while a lone "." throws and returns early,
            // leaving total and the balance row unchanged. Clearing the field also leaves them
            // unchanged.
            total = Double.parseDouble(s.toString());
          } catch (NumberFormatException e) {
            return;
          }
          // With a balance of "100" and 150 typed in, the row becomes unclickable and its box is
          // unchecked. Typing 80 afterwards makes the row clickable again without checking the
          // box.
          if (Double.parseDouble(finance.getAvailableAmount()) < total) {
            llSmpay.setClickable(false);
            checkBoxSmpay.setChecked(false);
          } else {
            llSmpay.setClickable(true);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_cou_buy_momo;
  }

  @Override
  public PBlend newP() {
    return new PBlend(context);
  }


  @Override
  public void showError(int id, NetError error) {
    // A null error is ignored, so no tip is shown.
    if (error != null) {
      Log.e("error", error.toString());
      QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
  }

  @Override
  public void showData(int id, Object obj) {
    // Each block handles one request tag; the same tags are passed to the presenter calls in this
    // class.
    if (id == -8) {
      BaseModel baseModel = (BaseModel) obj;
      if (baseModel.getCode() == 200) {
        QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
      } else {
        QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

    // The balance arrives as a string. Only a value that parses to exactly zero, such as "0.00",
    // disables the balance row.
    if (id == -6) {
      FinanceMsg msg = (FinanceMsg) obj;
      finance = msg.getResult();
      tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
      if (0 == Double.parseDouble(finance.getAvailableAmount())) {
        llSmpay.setClickable(false);
        checkBoxSmpay.setChecked(false);
      } else {
        llSmpay.setClickable(true);
      }
    }

    if (id == -1) {
      // Kept in a field because onWeChatPay later reads the order number from it.
      weixinPay = (WeixinPay) obj;
      if (weixinPay.getCode() == 200) {
        wexinPay(weixinPay.getResult());
      } else {
        QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }

    }

    if (id == -2) {
      // Kept in a field because mHandler later reads the order number from it.
      aliPay = (AliPay) obj;
      if (aliPay.getCode() == 200) {
        aliPay(aliPay.getResult().getData());
      } else {
        QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

    if (id == -7) {
      SmPay pay = (SmPay) obj;
      if (pay.getCode() == 200) {
        QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
      } else {
        QMUtil.showMsg(context, pay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

    // Alipay verify result: after server code 200, the pay code "9000" shows the success tip,
    // "6001" shows the cancel tip, and any other code shows the failure tip.
    if (id == -9) {
      PayVerify payVerify = (PayVerify) obj;
      if (payVerify.getCode() == 200) {
        if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
          QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
          QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {
          QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      } else {
        QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }

    // WeChat verify result: after server code 200, the pay code "0" shows the success tip, "-2"
    // shows the cancel tip, and any other code shows the failure tip.
    if (id == -10) {
      PayVerify payVerify = (PayVerify) obj;
      if (payVerify.getCode() == 200) {
        if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
          QMUtil.showMsg(context, "支持成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
          QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {
          QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
      } else {
        QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
      }
    }
  }

  /**
   * Rounds by formatting with US symbols, so the decimal point is always '.' and Double.valueOf
   * can parse the text. For example 3.14159 gives "3.14", which becomes 3.14, and 0.5 gives ".50",
   * which becomes 0.5.
   */
  private double getTwoDecimal(double num) {
    DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    return Double.valueOf(dFormat.format(num));
  }


  @Override
  public void onWeChatPay(int code) {
    // The SDK result code is sent as a string with the order number from weixinPay and the fields
    // captured by buy, tagged -10.
    Map<String, String> params = new HashMap<>();
    params.put("code", code + "");
    params.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
    params.put("fundId", data.getId() + "");
    params.put("supportType", supportType);
    params.put("supportMoney", supportMoney);
    params.put("fundCommentContent", fundCommentContent);
    getP().weixinVerify(params, -10);
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  protected void onDestroy() {
    // The callback is cleared only when it still points to this activity, so a newer instance that
    // has registered itself is not removed.
    if (App.getInstance().weChatPayCallback == this) {
      App.getInstance().weChatPayCallback = null;
    }
    super.onDestroy();
  }
}
