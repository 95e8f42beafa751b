/*
 * Shows an invitation to a private group and lets the user join it, either free or by paying
 * through Alipay, WeChat Pay or an account balance. initData reads the invite passed by launch and
 * asks the presenter for the commerce details of its tissueId and the private group details of its
 * groupId. Every reply comes back through showData and is told apart by its class or by the
 * negative type code given with the request. The group reply decides what the main button does. A
 * paid join opens a pay popup filled by getChildView, and buy sends the chosen payment. Each
 * confirmed payment or join re-requests both details, so the button is rebuilt.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.AssoMsg;
import com.lanvero.bfqsh.components.blend.model.CommerceMsg;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.PrivateBean;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.message.model.ApplyMsg;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Acts both as the view the PBlend presenter reports to and as the filler of the pay popup's
 * contents. While alive it is also registered as the app-wide WeChat pay callback.
 */
public class JoinPrivateActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    ImageView ivAdv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_name_private)
    TextView tvNamePrivate;
    @BindView(R.id.tv_introduce_private)
    TextView tvIntroducePrivate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_enter)
    TextView btnEnter;

    /**
     * The invite handed over by launch under the key "data"; its tissueId and groupId go into
     * every request. showData's parameter has the same name, so code there reaches this field
     * through this.data or JoinPrivateActivity.this.data.
     */
    private ApplyMsg.ResultBean.ListBean data;

    /**
     * Set from the CommerceMsg reply and null until that reply arrives.
     */
    private AssoMsg assoMsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_invite;
    }

    /**
     * Starts this screen with the invite as a Serializable extra, which initData reads back. msg
     * must not be null, because initData dereferences it straight away.
     */
    public static void launch(Activity from, ApplyMsg.ResultBean.ListBean msg) {
        Router.newIntent(from)
                .to(JoinPrivateActivity.class)
                .putSerializable("data", msg)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The generated view binding calls this, and it does nothing itself. showData later installs
     * its own listener on btnEnter with setOnClickListener, which replaces this one, so real taps
     * are handled there.
     */
    @OnClick({R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setTitle("");
        // Registering here lets onWeChatPay receive the WeChat Pay result; onDestroy removes the
        // registration.
        App.getInstance().weChatPayCallback = this;
        data = (ApplyMsg.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        // One map serves both requests. The commerce request is issued while the map holds only
        // tissueId, and groupId is added afterwards for the group query. Their replies reach
        // showData with types -1 and -2.
        Map<String, String> map = new HashMap();
        map.put("tissueId", data.getTissueId() + "");
        getP().getCommerceMsg(-1, map);
        map.put("groupId", data.getGroupId() + "");
        getP().queryPrivate(map, -2);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared callback only if it still points here, so a newer screen that has
        // since registered itself is left in place.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(int type, NetError error) {
        if (null != error) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Group details from the last PrivateBean reply. getChildView reads the join cost from here,
     * and the pay popup can only be opened after this is set.
     */
    private PrivateBean.Detail pri;

    @Override
    public void showData(int type, Object data) {
        // Replies to requests -1 and -2 are recognised by their class; all other replies are
        // recognised by the type code.
        if (data instanceof PrivateBean) {
            pri = ((PrivateBean) data).getResult();
            tvNamePrivate.setText(pri.getGroupName());
            tvIntroducePrivate.setText(pri.getGroupIntroduction());
            tvTime.setText(pri.getCreateTime());
            // A group not yet joined gets a join button; a joined group gets a button that opens
            // AssoDynamicActivity. The cost string must parse as a number. For example, "0" or
            // "0.00" parses to 0.0 and gives a free join (request -12), while "9.9" shows
            // "9.9元加入私密组" and opens the pay popup.
            if (!pri.isJoin()) {
                if (0 == Double.parseDouble(pri.getGroupJoinCost())) {
                    btnEnter.setText("免费加入");
                    btnEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> map = new HashMap();
                            map.put("tissueId", JoinPrivateActivity.this.data.getTissueId() + "");
                            map.put("groupId", JoinPrivateActivity.this.data.getGroupId() + "");
                            getP().joinPrivate(map, -12);
                        }
                    });
                } else {
                    btnEnter.setText(pri.getGroupJoinCost() + "元加入私密组");
                    btnEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPay(v);
                        }
                    });
                }

            } else {
                btnEnter.setText("查看私密组商机");
                btnEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs the CommerceMsg reply. Until it has arrived, the click does
                        // nothing.
                        if (null == assoMsg) {
                            return;
                        }
                        // finish() closes this invite screen once the next screen has been
                        // started.
                        AssoDynamicActivity.launch(context, JoinPrivateActivity.this.data.getTissueId() + "", JoinPrivateActivity.this.data.getGroupId() + "", assoMsg.getTissueName(), assoMsg);
                        finish();
                    }
                });
            }
        }
        if (data instanceof CommerceMsg) {
            CommerceMsg msg = (CommerceMsg) data;
            assoMsg=msg.getResult();
            // These calls fill the header. tvTime is also written by the -2 branch, so whichever
            // of the -1 and -2 replies lands last decides its text.
            Glide.with(context).load(msg.getResult().getTissueCoverPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAdv);
            tvCount.setText("共" + msg.getResult().getPersonCount() + "人");
            tvTime.setText("创建于 " + msg.getResult().getCreateTime());
            tvTrade.setText(msg.getResult().getTradeName());
            tvName.setText(msg.getResult().getTissueName());
            tvIntroduce.setText(msg.getResult().getTissueIntroduction());
        }
        // Balance reply requested by showPay. The popup is anchored at the button recorded in
        // tagView, and tvSmMoeny and llSmpay are the views getChildView took from popup_pay2.
        if (type == -6) {
            FinanceMsg msg = (FinanceMsg) data;
            if (msg.getCode() == 200) {
                finance = msg.getResult();
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.popup_pay2)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .setBackGroundLevel(0.7f)
                        .create();
                popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
                if (null != popupWindow) {
                    tvSmMoeny.setText("可用余额 \u00A5" + msg.getResult().getAvailableAmount());
                    // A zero balance makes the balance row unclickable, so that row cannot select
                    // balance payment. For example, "0.00" parses to 0 and disables the row, while
                    // "12.5" enables it.
                    if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                        llSmpay.setClickable(false);
                    } else {
                        llSmpay.setClickable(true);
                    }
                }
            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -8) {
            // Kept in a field because onWeChatPay needs its payOrderNo when the result returns
            // later.
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (type == -9) {
            // Kept in a field because mHandler reads its payOrderNo after the Alipay SDK returns.
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Balance payment is settled by the server reply alone. A 200 code counts as paid: the
        // popup closes and both details are re-requested, so the button reflects the join.
        if (type == -7) {
            SmPay pay = (SmPay) data;
            if (pay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Map<String, String> map = new HashMap();
                map.put("tissueId", this.data.getTissueId() + "");
                getP().getCommerceMsg(-1, map);
                map.put("groupId", this.data.getGroupId() + "");
                getP().queryPrivate(map, -2);
            } else {
                QMUtil.showMsg(context, pay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Verifies an Alipay result. The server returns a pay code; "9000" is treated as success,
        // "6001" as cancellation, and anything else as failure.
        if (type == -10) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    Map<String, String> map = new HashMap();
                    map.put("tissueId", this.data.getTissueId() + "");
                    getP().getCommerceMsg(-1, map);
                    map.put("groupId", this.data.getGroupId() + "");
                    getP().queryPrivate(map, -2);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Works like the -10 branch, but for WeChat Pay, where the success code is "0" and
        // cancellation is "-2".
        if (type == -11) {
            PayVerify payVerify = (PayVerify) data;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    Map<String, String> map = new HashMap();
                    map.put("tissueId", this.data.getTissueId() + "");
                    getP().getCommerceMsg(-1, map);
                    map.put("groupId", this.data.getGroupId() + "");
                    getP().queryPrivate(map, -2);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Result of the free join set up for a zero cost; on success both details are
        // re-requested.
        if (type == -12) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "加入成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Map<String, String> map = new HashMap();
                map.put("tissueId", this.data.getTissueId() + "");
                getP().getCommerceMsg(-1, map);
                map.put("groupId", this.data.getGroupId() + "");
                getP().queryPrivate(map, -2);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Anchor for the pay popup. showPay records it before the balance request, so the -6 reply can
     * position the popup.
     */
    private View tagView;

    private CommonPopupWindow popupWindow;

    /**
     * Opens the pay popup in two steps. It fetches the balance first (type -6), and showData
     * builds and shows the popup when that reply arrives.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
    }

    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat, checkBoxSmpay;
    private TextView etPayTitle, tvPayMoeny, tvSmMoeny;
    private LinearLayout llSmpay;
    /**
     * Balance result from the -6 reply, used to decide whether balance payment can be selected.
     */
    private FinanceMsg.ResultBean finance;

    /**
     * Fills popup_pay2, for which this activity is passed as the view listener; other layouts are
     * ignored. The three row listeners keep at most one check box checked, and the popup's confirm
     * button calls buy.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object obj) {
        if (R.layout.popup_pay2 == layoutResId) {
            // A view inside the popup; this local shadows the screen's btnEnter field.
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = (CheckBox) view.findViewById(R.id.check_box_smpay);
            etPayTitle = (TextView) view.findViewById(R.id.tv_name);
            etPayTitle.setText("加入私密组");
            tvPayMoeny = (TextView) view.findViewById(R.id.tv_money);
            // pri is already set here, because the paid button only exists after a PrivateBean
            // reply.
            tvPayMoeny.setText("支付金额 \u00A5" + pri.getGroupJoinCost()
            );
            LinearLayout llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);

            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            llSmpay = (LinearLayout) view.findViewById(R.id.ll_smpay);
            tvSmMoeny = (TextView) view.findViewById(R.id.tv_sm_money);

            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });

        }
    }

    /**
     * 支付宝
     */
    private AliPay aliPay;
    /**
     * Tag for the message that carries the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Sends one payment request for each checked box, each with amountSource "10" and the groupId
     * as othId; if no box is checked, nothing is sent. The reply's type (-9, -8 or -7) picks the
     * branch in showData.
     */
    public void buy() {
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "10");
            map.put("othId", data.getGroupId() + "");
            getP().aliPay(map, -9);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "10");
            map.put("othId", data.getGroupId() + "");
            getP().weixinPay(map, -8);
        }
        if (checkBoxSmpay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "10");
            map.put("othId", data.getGroupId() + "");
            getP().smPay(map, -7);
        }
    }

    private WeixinPay weixinPay;
    private IWXAPI api;

    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on a new thread. The thread posts
     * the result map to mHandler, which hands it back to the main thread.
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
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without a Looper argument during activity construction, so it is bound to the main
     * thread's looper, and handleMessage may call the presenter.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    Log.e("alipay", map.toString());
                    // The SDK's resultStatus is sent together with the payOrderNo from the -9
                    // reply; the server's verdict returns as type -10.
                    String resultStatus = map.get("resultStatus");
                    Map<String, String> m = new HashMap<>();
                    m.put("code", resultStatus);
                    m.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(m, -10);
                    break;
                }
                case SDK_AUTH_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Registers the app with the WeChat SDK and sends a pay request built from the server's prepay
     * fields; packageValue is a fixed constant. The result comes back later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean bean) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = bean.getPrepay_id();
        request.nonceStr = bean.getNonce_str();
        request.timeStamp = bean.getTimeStamp();
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        api.sendReq(request);
    }

    /**
     * Receives the WeChat Pay result code and sends it, with the payOrderNo from the -8 reply, for
     * verification as type -11.
     */
    @Override
    public void onWeChatPay(int resoultCode) {
        Map<String, String> map_ = new HashMap();
        map_.put("code", resoultCode + "");
        map_.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map_, -11);
    }
}
