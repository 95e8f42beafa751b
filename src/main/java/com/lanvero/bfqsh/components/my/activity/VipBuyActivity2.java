/*
 * Lets the user pick a VIP package and pay for it by Alipay, WeChat Pay or account balance, then
 * marks the stored user as VIP. initData asks the PMy presenter for the balance and the package
 * list, and every presenter answer comes back through showData, which dispatches on the negative
 * request-type number passed with the call. A purchase runs in two steps: buy asks the server for
 * an order (-2, -1 or -7), showData hands that order to the payment SDK, and the SDK outcome is
 * sent back for server verification (-9 from mHandler, -10 from onWeChatPay). The weixinPay and
 * aliPay fields carry the order between these steps, so each verify call needs its order response
 * to have arrived first.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.adapter.VipPackageAdapter;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.components.my.model.Vip;
import com.lanvero.bfqsh.components.my.model.VipPackage;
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
import java.util.List;
import java.util.Map;

/**
 * VIP购买
 */
public class VipBuyActivity2 extends XActivity<PMy> implements IntfMyV,WeChatPayCallback {
    /**
     * Message.what value the Alipay worker thread uses to hand its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created again on every WeChat payment in wexinPay.
     */
    private IWXAPI api;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recycler_vip)
    RecyclerView recyclerView;//vip套餐

    /**
     * Created lazily by getAdapter; buy reads the chosen package from its data source, so with no
     * loaded or selected package the order request carries no trVipMoneyId.
     */
    VipPackageAdapter adapter;

    /**
     * Set by the -1 response and read again in onWeChatPay for the order number to verify.
     */
    private WeixinPay weixinPay;//微信交易返回信息
    /**
     * Set by the -2 response; mHandler reads its order number when the Alipay result arrives.
     */
    private AliPay aliPay;//支付宝交易返回信息

    /**
     * Order number of the most recent Alipay or WeChat order response.
     */
    private String payOrderNo;

    /**
     * Balance details from the -6 response.
     */
    private FinanceMsg.ResultBean finance;

    /**
     * Built with no Looper argument, so it attaches to the thread that constructs the activity and
     * handleMessage runs there rather than on the Alipay worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    Log.e("alipay",payResult.toString());

                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.get("resultStatus");
                    //供服务端验证，便于服务端发货
                    Map<String, String> hashMap = new HashMap<String, String>();
                    // Passes the Alipay resultStatus through unchanged; the server's verdict comes
                    // back as payCode in the -9 response.
                    hashMap.put("code",resultStatus);
                    hashMap.put("payOrderNo",aliPay.getResult().getPayOrderNo());
                    hashMap.put("totalYear","1");
                    // -9 routes the verification answer to the Alipay branch of showData.
                    getP().aliPayVerify(hashMap,-9);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The ll_alipay, ll_wechat and ll_smpay rows act as a radio group: tapping a row checks its
     * box and clears the other two, while btn_enter starts the payment.
     */
    @OnClick({R.id.btn_enter, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_smpay})
    public void click(View v) {
        switch (v.getId()){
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
            default:
                break;
        }
    }

    /**
     * Each payment branch is tested on its own, so every checked box sends its own request;
     * choosing through the rows leaves only one checked. The package id comes from the selected
     * adapter entries: if several are selected the last one wins, and if none is, trVipMoneyId is
     * left out.
     */
    private void buy() {
        if (checkBoxAlipay.isChecked()){//支付宝付款
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("amountSource", "13");
            List<VipPackage.ResultBean> data = adapter.getDataSource();
            for (VipPackage.ResultBean resultBean:data){
                if (resultBean.isSelect()){
                    hashMap.put("trVipMoneyId",resultBean.getId());
                }
            }
            // -2 routes the order response to showData, which starts the Alipay SDK with it.
            getP().aliPay(hashMap,-2);
        }
        if (checkBoxWechat.isChecked()){//微信付款
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("amountSource", "13");
            List<VipPackage.ResultBean> data = adapter.getDataSource();
            for (VipPackage.ResultBean resultBean:data){
                if (resultBean.isSelect()){
                    hashMap.put("trVipMoneyId",resultBean.getId());
                }
            }
            // -1 routes the order response to showData, which opens WeChat Pay with it.
            getP().weixinPay(hashMap,-1);
        }
        // Balance payment needs confirmation first; the order is sent only from the confirm
        // action, which rereads the package selection at that moment.
        if (checkBoxSmpay.isChecked()){
            final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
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
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("amountSource", "13");
                    List<VipPackage.ResultBean> data = adapter.getDataSource();
                    for (VipPackage.ResultBean resultBean:data){
                        if (resultBean.isSelect()){
                            hashMap.put("trVipMoneyId",resultBean.getId());
                        }
                    }
                    getP().smPay(hashMap,-7);
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            // Outside taps do not close the dialog, while the back key still cancels it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Opens this screen from the given activity through the router.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(VipBuyActivity2.class).launch();
    }

    /**
     * Runs the blocking PayTask.payV2 call with the signed order string from the server on a new
     * thread, then posts the result map to mHandler, which asks the server to verify it.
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
                // Handing off through mHandler moves the result back to the activity's thread
                // before the presenter and views are touched.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a PayReq from the prepay id, nonce, timestamp and signature of the server order and
     * sends it to the WeChat app; the outcome does not come back here but through onWeChatPay,
     * which App reaches via the weChatPayCallback registered in initData.
     */
    public void wexinPay(WeixinPay.ResultBean entity){//微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId= entity.getPrepay_id();
            request.nonceStr= entity.getNonce_str();
            request.timeStamp= entity.getTimeStamp();
            request.packageValue = "Sign=WXPay";
            request.sign= entity.getSign();
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /*******************************
     * 生命周期
     ********************************/
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_buy2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Registering as the App's weChatPayCallback here is what lets onWeChatPay receive WeChat
     * results; the balance (-6) and the package list (-13) are requested once per creation.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        App.getInstance().weChatPayCallback = this;


        getP().getFinanceMsg(-6);

        // initAdapter creates the adapter that the -13 branch of showData fills, so it runs before
        // that request is made.
        initAdapter();
        getP().getVipPackage(-13);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Packages are laid out side by side in a horizontal list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * Creates the adapter on the first call and returns the same instance afterwards.
     */
    public SimpleRecAdapter getAdapter(){
        if(adapter == null){
            adapter = new VipPackageAdapter(context);
        }

        return adapter;
    }

    /*******************************
     * ********P层**********
     ********************************/
    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Errors for every request type are shown the same way; a null error shows nothing.
     */
    @Override
    public void showError(int requestType, NetError error) {
        if (error != null){
            Toast.makeText(context,error.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches on the request type given to the presenter call; each branch casts data to the
     * model that request returns, treats code 200 as success and otherwise shows the server's
     * message.
     */
    @Override
    public void showData(int requestType, Object data) {
        if (requestType == -13){
            VipPackage vipPackage = (VipPackage) data;
            if (vipPackage.getCode() == 200) {
                adapter.setData(vipPackage.getResult());
                adapter.select(2);
            }else {
                QMUtil.showMsg(context,vipPackage.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestType == -1){
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                payOrderNo = weixinPay.getResult().getPayOrderNo();
                wexinPay(weixinPay.getResult());
            }else {
                QMUtil.showMsg(context,weixinPay.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestType == -2){
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                payOrderNo = aliPay.getResult().getPayOrderNo();
                aliPay(aliPay.getResult().getData());
            }else {
                QMUtil.showMsg(context,aliPay.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The balance row ends enabled only for amounts of at least 0.04: the < 0.04 test runs
        // last and decides the final state, so 0 or 0.03 leave the row unclickable with its box
        // cleared, while 12.5 leaves it clickable.
        if (requestType == -6){
            FinanceMsg financeMsg = (FinanceMsg) data;
            finance = financeMsg.getResult();
            tvSmMoeny.setText("可用余额 ¥"+financeMsg.getResult().getAvailableAmount());

            if (0 == Double.parseDouble(finance.getAvailableAmount())){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else {
                llSmpay.setClickable(true);
            }
            if (Double.parseDouble(finance.getAvailableAmount())<0.04){
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            }else {
                llSmpay.setClickable(true);
            }
        }
        // Handled by type rather than request type, so any Vip response updates the displayed
        // price.
        if (data instanceof Vip){
            Vip vip = (Vip) data;
            tvMoney.setText("¥ "+vip.getResult().getMoney());
        }
        // A balance payment is complete once the server answers 200, so no SDK step or
        // verification follows.
        if (requestType == -7){//余额支付
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("购买成功");
                // Marks the cached user as VIP, saves it and posts UpdateInfoEvent so other
                // screens can refresh before this one closes.
                UserInfo user = AccountManager.getInstance().getUserInfo();
                user.setVip(true);
                AccountManager.getInstance().saveUser(user);
                BusProvider.getBus().post(new UpdateInfoEvent());
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestType == -9){//支付宝支付结果验证
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200){
                // The server's payCode is compared as text: 9000 counts as paid, 6001 as
                // cancelled, and anything else as failure.
                if (TextUtils.equals(payVerify.getResult().getPayCode(),"9000")){
                    ToastUtils.showShort("购买成功");
                    UserInfo user = AccountManager.getInstance().getUserInfo();
                    user.setVip(true);
                    AccountManager.getInstance().saveUser(user);
                    BusProvider.getBus().post(new UpdateInfoEvent());
                    finish();
                }else if(TextUtils.equals(payVerify.getResult().getPayCode(),"6001")){
                    QMUtil.showMsg(context,"取消支付",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else {
                    QMUtil.showMsg(context,"支付失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }else {
                QMUtil.showMsg(context,payVerify.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestType == -10){//微信支付结果验证

            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200){
                // For WeChat the codes differ: 0 counts as paid, -2 as cancelled, and anything
                // else as failure.
                if (TextUtils.equals(payVerify.getResult().getPayCode(),"0")){
                    ToastUtils.showShort("购买成功");
                    UserInfo user = AccountManager.getInstance().getUserInfo();
                    user.setVip(true);
                    AccountManager.getInstance().saveUser(user);
                    BusProvider.getBus().post(new UpdateInfoEvent());
                    finish();
                }else if(TextUtils.equals(payVerify.getResult().getPayCode(),"-2")){
                    QMUtil.showMsg(context,"取消支付",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else {
                    QMUtil.showMsg(context,"支付失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }else {
                QMUtil.showMsg(context,payVerify.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }



    /**
     * Called through the App's weChatPayCallback with the WeChat result code; it sends that code
     * and the order number from the last -1 response to the server, so it expects weixinPay to
     * have been set.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("code", String.valueOf(code));
        hashMap.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        hashMap.put("totalYear", "1");
        getP().weixinVerify(hashMap, -10);
    }

    @Override
    protected void onDestroy() {
        // Clears the callback only if it still points to this instance, so a newer screen that
        // registered itself is not unregistered.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
