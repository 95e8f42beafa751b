/*
 * Runs a single-product checkout screen. It shows the goods passed in the launching intent and
 * lets the user pick a delivery address, a quantity and one of three payment channels. Every
 * server call goes through PBlend with a negative request code, and each reply returns to
 * showData, which branches on that code. The Alipay and WeChat paths run in order: create a
 * payment order, hand it to the payment SDK, then have the server verify the SDK result. The
 * balance path skips the SDK and the verification. Only after a positive outcome is the purchase
 * request (-8) posted, built from the address, quantity and payOrderNo held in fields.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.GoodsDetail;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.activity.AddressActivity;
import com.lanvero.bfqsh.components.my.activity.CenterGoodsActivity;
import com.lanvero.bfqsh.components.my.model.Address;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.MD5Util;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.AmountView;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class BuyActivity extends XActivity<PBlend> implements IntfBlendV, WeChatPayCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.buy_user_name)
    TextView tvUsername;
    @BindView(R.id.buy_user_tel)
    TextView tvTel;
    @BindView(R.id.buy_addr)
    TextView tvAddr;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.amount_view)
    AmountView amountView;
    @BindView(R.id.tv_yun)
    TextView tvYun;
    @BindView(R.id.tv_total)
    TextView tvTotal;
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
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * The WeChat order reply is kept so onWeChatPay, which fires later from outside this screen,
     * can read its payOrderNo.
     */
    private WeixinPay weixinPay;
    /**
     * The Alipay order reply is kept so mHandler can send its payOrderNo with the verification
     * request once the SDK returns.
     */
    private AliPay aliPay;
    /**
     * Holds the payOrderNo of the latest successful order reply from any channel; the purchase
     * request copies it after verification or after a balance payment.
     */
    private String payOrderNo;
    /**
     * Request code passed to AddressActivity; onActivityResult accepts a returned address only
     * when this code matches.
     */
    public static final int SELECT_ADDRESS = 12;
    private IWXAPI api;
    /**
     * The chosen address stays null until the address screen returns one, and buy() refuses to
     * start while it is null.
     */
    private Address item;
    private GoodsDetail.ResultBean data;
    /**
     * Balance info arrives with the -6 reply; until then it is null and the quantity listener
     * skips its recalculation.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * Shared purchase parameters. The -7, -9 and -10 branches fill this one map in place, so a
     * repeated attempt overwrites the same four keys.
     */
    HashMap<String, String> map = new HashMap<>();
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Receives the Alipay SDK result posted from the payment thread in aliPay. The Handler is
     * created during activity construction, so handleMessage runs on the main thread and may call
     * the presenter and touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    Log.e("alipay", map.toString());
                    // The SDK's resultStatus is forwarded unchanged as "code", and the server's
                    // answer returns to showData as -9.
                    String resultInfo = map.get("resultStatus");// 同步返回需要验证的信息
                    Map<String, String> payMap = new HashMap<>();
                    payMap.put("code", resultInfo);
                    // aliPay was assigned in the -2 branch of showData before the SDK started, so
                    // it is set by the time this message arrives.
                    payMap.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(payMap,-9);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The three payment rows act as a radio group: each tap checks its own box and clears the
     * other two. The address row opens the picker, and the confirm button starts buy().
     */
    @OnClick({R.id.ll_addr_click,R.id.ll_wechat,R.id.btn_enter,R.id.ll_alipay,R.id.ll_smpay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_addr_click:
                AddressActivity.launch(context,SELECT_ADDRESS);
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
                buy();
                break;
        }
    }

    /**
     * The goods travel as a Serializable under the key "data", which is the key initData reads
     * back.
     */
    public static void launch(Activity activity, GoodsDetail.ResultBean data) {

        Router.newIntent(activity).to(BuyActivity.class).putSerializable("data",data).launch();
    }
    /**
     * Each checked channel sends the same parameters: amountSource "9", the current quantity as
     * num and the goods id as othId. Its request code (-2 Alipay, -1 WeChat, -7 balance) selects
     * the showData branch. If no box is checked, nothing is sent.
     */
    public void buy(){
        //商品购买
        if(item ==null){
            QMUtil.showMsg(context,"请选择收货地址", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if(checkBoxAlipay.isChecked()){
            Map<String,String> map = new HashMap<>();
            map.put("amountSource","9");
            map.put("num",""+amountView.getAmount());
            map.put("othId",""+data.getId());
            Log.e("aaa",map.toString());
            getP().aliPay(map,-2);
        }
        if(checkBoxWechat.isChecked()){
            Map<String,String> map = new HashMap<>();
            map.put("amountSource","9");
            map.put("num",""+amountView.getAmount());
            map.put("othId",""+data.getId());
            getP().weixinPay(map,-1);
        }
        if (checkBoxSmpay.isChecked()){
            Map<String,String> map = new HashMap<>();
            map.put("amountSource","9");
            map.put("num",""+amountView.getAmount());
            map.put("othId",""+data.getId());
            getP().smPay(map,-7);
        }

    }
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
     * posted back through mHandler with SDK_PAY_FLAG.
     */
    private void aliPay(String data){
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

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Builds a PayReq from the prepay id, nonce, timestamp and sign returned by the server and
     * sends it to the WeChat app. The outcome arrives later through onWeChatPay, which initData
     * registers. The MD5 string computed here appears only in the log beside the server sign; the
     * request carries the server's sign.
     */
    public void wexinPay(WeixinPay.ResultBean data){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId= data.getPrepay_id();
            request.nonceStr = data.getNonce_str();
            request.timeStamp= data.getTimeStamp();
            request.packageValue = "Sign=WXPay";
            request.sign = data.getSign();
            String wxstr = "appid="+data.getAppid()+"&noncestr="+data.getNonce_str()+"&package=Sign=WXPay"+
                    "&partnerid="+data.getPartnerid()+"&prepayid="+data.getPrepay_id()+"&timestamp="+data.getTimeStamp()+"&key="+"YOUR_WECHAT_API_KEY";

            String sign = MD5Util.MD5Encode(wxstr, null).toUpperCase();
            Log.e("dddd",sign+":"+data.getSign());
            api.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常："+e.getMessage());
            Toast.makeText(context, "异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers this activity as the App's WeChat pay callback, reads the goods from the intent
     * and fixes the starting quantity at 1 with typing disabled. The balance request (-6) is sent
     * before init fills the views, but its reply arrives asynchronously and reads tvTotal only
     * then.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        App.getInstance().weChatPayCallback = this;
        data = (GoodsDetail.ResultBean) getIntent().getSerializableExtra("data");

        amountView.setEditEnable(false);
        amountView.setAmountNum(1);
        amountView.getEtAmount().setTextSize(16);
        getP().getFinanceMsg(-6);
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").registerApp("YOUR_WECHAT_APP_ID");
        init(data);
        // Recomputes the total as freight plus quantity times price. For example, freight 10,
        // price 25.5 and quantity 2 give 61.0. If the available balance is below the total, the
        // balance row stops taking clicks and its box is cleared.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                if(finance!=null) {
                    double total = data.getGoodsFreight() + amountView.getAmount() * data.getSellingPrice();
                    tvTotal.setText(""+getTwoDecimal(total));
                    if (Double.parseDouble(finance.getAvailableAmount()) < total) {
                        llSmpay.setClickable(false);
                        checkBoxSmpay.setChecked(false);
                    } else {
                        llSmpay.setClickable(true);
                    }
                }
            }
        });
    }

    /**
     * Fills the goods name, price, cover image, time and freight, and computes the initial total
     * for quantity 1.
     */
    private void init(GoodsDetail.ResultBean data) {
        tvGoodsName.setText(data.getGoodsName());
        tvPrice.setText(""+data.getSellingPrice());

        Glide.with(context)
                .load(data.getGoodsCover())
                .placeholder(R.color.text_disabled)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        tvTime.setText(data.getCreateTime());
        tvYun.setText(""+data.getGoodsFreight());
        // For example, freight 0 and price 19.9 show 19.9. showData later parses this text back as
        // a number for the balance check.
        tvTotal.setText(""+getTwoDecimal(data.getGoodsFreight()+amountView.getAmount() * data.getSellingPrice()));
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Every non-null network error is logged and shown to the user, whatever its request code.
     */
    @Override
    public void showError(int errType, NetError error) {
        if (error != null) {
            Log.e("error", error.toString());
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Handles every presenter reply, branching on the request code set by the caller.
     */
    @Override
    public void showData(int requestCode, Object data) {
        // Final purchase reply. On success it opens CenterGoodsActivity; otherwise it shows the
        // server message.
        if(requestCode == -8){
            BaseModel model = (BaseModel) data;
            if(model.getCode() == 200){
                QMUtil.showMsg(context,"购买成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                CenterGoodsActivity.launch(context);
            }else{
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // WeChat order created: the order number is stored, then the WeChat app is opened.
        if(requestCode == -1) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                payOrderNo = weixinPay.getResult().getPayOrderNo();
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Alipay order created: the order string from the result is passed to the SDK on a
        // background thread.
        if(requestCode == -2) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                payOrderNo = aliPay.getResult().getPayOrderNo();
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Balance reply. The balance row is disabled when the balance is zero, then checked again
        // against the total shown. The second check decides clickability, so with an available
        // "50.00" and a total of "61.0" the row is disabled.
        if(requestCode == -6) {
            FinanceMsg msg = (FinanceMsg) data;
            finance = msg.getResult();
            tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
            if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
            if (Double.parseDouble(finance.getAvailableAmount()) < Double.parseDouble(tvTotal.getText().toString())) {
                llSmpay.setClickable(false);
                checkBoxSmpay.setChecked(false);
            } else {
                llSmpay.setClickable(true);
            }
        }
        // The server accepted a balance payment, so the purchase is posted at once. item is set
        // here because buy() only sends -7 after an address is chosen.
        if(requestCode == -7) {

            SmPay smPay = (SmPay) data;
            if(smPay.getCode() == 200){
                payOrderNo = smPay.getResult().getPayOrderNo();
                map.put("goodsId", "" + this.data.getId());
                map.put("consigneeId", "" + item.getId());
                map.put("purchaseNum", "" + amountView.getAmount());
                map.put("payOrderNo",payOrderNo);
                getP().buy(-8, map);
            }else{
                QMUtil.showMsg(context,smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // Alipay verification. With server code 200, payCode "9000" places the order, "6001" shows
        // a cancel notice and any other code shows a failure notice.
        if (requestCode == -9) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    map.put("goodsId", "" + this.data.getId());
                    map.put("consigneeId", "" + item.getId());
                    map.put("purchaseNum", "" + amountView.getAmount());
                    map.put("payOrderNo", payOrderNo);
                    getP().buy(-8, map);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else  {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // WeChat verification follows the same pattern as -9, but here "0" places the order and
        // "-2" shows the cancel notice.
        if (requestCode == -10) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    map.put("goodsId", "" + this.data.getId());
                    map.put("consigneeId", "" + item.getId());
                    map.put("purchaseNum", "" + amountView.getAmount());
                    map.put("payOrderNo", payOrderNo);
                    getP().buy(-8, map);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else  {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address comes back under the "data" extra and replaces the "no address" placeholder.
        if(requestCode ==  SELECT_ADDRESS && resultCode == RESULT_OK){
            item = (Address) data.getSerializableExtra("data");
            llNoAddress.setVisibility(View.INVISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvUsername.setText(item.getConsigneeName());
            // Province, city and detail are joined with no separator.
            tvAddr.setText(item.getProvinceName()+item.getCityName()+item.getConsigneeDetail());
            tvTel.setText(item.getConsigneePhone());
        }
    }

    //保留两位小数
    private double getTwoDecimal(double num) {
        DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String yearString = dFormat.format(num);
        return Double.valueOf(yearString);
    }

    /**
     * Sends WeChat's callback code together with the order number kept from the -1 reply, and the
     * server's answer returns as -10.
     */
    @Override
    public void onWeChatPay(int callbackCode) {
        Map<String,String> map = new HashMap<>();
        map.put("code",""+callbackCode);
        map.put("payOrderNo",weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map,-10);
    }

    @Override
    protected void onDestroy() {
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
