/*
 * Shows one answer to a consultation question and lets the asker adopt it, paying the reward when
 * one is due. initData reads the title, answer bean and reward string from the launch intent,
 * fills the header and renders the cleaned answer HTML in the web view. The enter button either
 * adopts the answer directly when the reward parses to zero, or fetches the balance and opens a
 * payment popup whose choice goes to the presenter as an Alipay, WeChat or balance payment. Every
 * presenter reply returns through showData or showError under a negative tag. Alipay and WeChat
 * results are then verified with the server before the screen closes.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.event.AdupAskEvent;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Answer;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.StringBrowserUtils;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;
import com.lanvero.bfqsh.widget.webview.MJavascriptInterface;
import com.lanvero.bfqsh.widget.webview.MyWebViewClient;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

@SuppressLint("NewApi")
public class ReplayAskDetailOpActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    /**
     * Message code the Alipay worker thread uses to hand its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.webView)
    OSCWebView webView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Image URLs taken from the raw answer HTML and handed to the JavaScript interface.
     */
    private String[] imageUrls;
    private String title;
    private QMUITipDialog tipDialog;
    private CommonPopupWindow popupWindow;
    private LinearLayout llAlipay;
    private LinearLayout llWechat;
    private LinearLayout llSmpay;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxSmpay;
    private TextView etMoney;
    private TextView tvSmMoeny;
    private String consultationId;
    private IWXAPI api;
    /**
     * Balance info from the tag -6 reply; its available amount decides whether the balance row can
     * be chosen.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * Reward amount passed as the "RE" extra; click parses it as a double, so it must be numeric
     * text.
     */
    private String re;
    /**
     * Anchor view saved by showPay, because the popup is only built later, when the tag -6 reply
     * arrives.
     */
    private View tagView;
    @BindView(R.id.tv_pub_date)
    TextView tvPubTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;
    /**
     * Answer bean from the intent; its id and consultationId go into every adopt, payment and
     * verify request.
     */
    private Answer.ResultBean.ListBean data;
    @BindView(R.id.ll_op)
    LinearLayout llOp;
    /**
     * Kept from the tag -4 reply because onWeChatPay needs its payOrderNo when WeChat reports
     * back.
     */
    private WeixinPay weixinPay;
    /**
     * Kept from the tag -5 reply so the handler can send its payOrderNo for verification.
     */
    private AliPay aliPay;
    /**
     * Built with the no-arg constructor while the activity is constructed on the main thread, so
     * handleMessage runs on the main thread even though the Alipay result comes from a worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("all")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // The status is passed on as "code" unchanged; the server's verify reply
                    // decides the outcome in showData's -9 branch.
                    String resultStatus = result.get("resultStatus");//返回结果
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("id", data.getId() + "");
                    map.put("consultationId", data.getConsultationId() + "");
                    getP().aliPayVerify(map, -9);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.btn_enter)
    public void click(View tagView) {
        int id = tagView.getId();
        switch (id) {
            case R.id.btn_enter:
                // Both "0" and "0.00" parse to 0.0 and take the free branch: the answer is adopted
                // with no payment popup.
                if (0.00 == Double.parseDouble(re)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("answerId", data.getId() + "");
                    map.put("consultationId", data.getConsultationId() + "");
                    // Tag -7 is shared with balance payment, so showData's -7 branch handles both
                    // replies the same way.
                    getP().agreeAsk(-7, map);
                } else {
                    showPay(tagView);
                }
                break;
        }
    }

    /**
     * The toolbar's home arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The request code lets the caller receive RESULT_OK, which only the tag -7 success path sets.
     */
    public static void launch(Activity activity, String title, Answer.ResultBean.ListBean data, String re, int code) {
        Router.newIntent(activity)
                .to(ReplayAskDetailOpActivity.class)
                .putString("title", title)
                .putSerializable("data", data)
                .putString("RE", re)
                .requestCode(code)
                .launch();
    }

    /**
     * The popup needs the balance first, so the anchor is stored and the popup is opened in
     * showData's -6 branch.
     */
    private void showPay(View tagView) {
        this.tagView = tagView;
        getP().getFinanceMsg(-6);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        title = getIntent().getStringExtra("title");
        data = (Answer.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        re = getIntent().getStringExtra("RE");
        tvTitle.setText(title);
        tvPubTime.setText(TimeUtil.getTimeFormatText(data.getAnswerTime()));
        tvName.setText(data.getTrUser().getNickname());
        if (data.getAdoptStatu() == 1) {
            tvStatus.setText("已采纳");
            llOp.setVisibility(View.GONE);
        } else {
            llOp.setVisibility(View.VISIBLE);
            tvStatus.setText("待采纳");
        }

        // This chain runs last and covers every value, so it sets the final state: -1 shows the
        // pending label with the op bar, 1 shows adopted and hides the bar, and any other value,
        // for example 0, shows not adopted and hides the bar.
        if (-1 == data.getAdoptStatu()) {//待采纳
            llOp.setVisibility(View.VISIBLE);
            tvStatus.setText("待采纳");
        } else if (1 == data.getAdoptStatu()) {
            tvStatus.setText("已采纳");
            llOp.setVisibility(View.GONE);
        } else {//未采纳
            llOp.setVisibility(View.GONE);
            tvStatus.setText("未采纳");
        }
        // Loads the publisher avatar with a colour placeholder, no fade, and caches the source
        // image on disk.
        Glide.with(context)
                .load(data.getTrUser().getAvatar())
                .placeholder(com.lanvero.bfqsh.R.color.text_disabled)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // URLs are taken from the raw content, before getNewContent cleans it.
        imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(data.getAnswerContent());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        // Page script can call this object under the name "imagelistener"; it is given the
        // extracted image URLs.
        webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A null base URL means relative links in the cleaned HTML have no base to resolve
        // against.
        webView.loadDataWithBaseURL(null, getNewContent(data.getAnswerContent()), "text/html", "UTF-8", null);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Any pending tip dialog is closed first; a failure message is shown only when an error object
     * is given.
     */
    @Override
    public void showError(int tag, NetError msg) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (null != msg) {
            QMUtil.showMsg(context, msg.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Single callback for all presenter replies; the tag picks the branch and the reply type to
     * cast to.
     */
    @Override
    public void showData(int tag, Object datas) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // Balance reply: builds and shows the payment popup, passing the answer bean to
        // getChildView.
        if (tag == -6) {
            FinanceMsg msg = (FinanceMsg) datas;
            finance = msg.getResult();
            popupWindow = new CommonPopupWindow.Builder(ReplayAskDetailOpActivity.this)
                    .setView(R.layout.popup_pay2)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(ReplayAskDetailOpActivity.this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .setData(data)
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            // tvSmMoeny, llSmpay and checkBoxSmpay are fields set by getChildView while the popup
            // is built, so they must be bound before this point.
            if (null != popupWindow) {
                tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
                // A balance of "0.00" makes the balance row unclickable and unchecks its box, so
                // balance payment can't be picked.
                if (0.00 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }
        // Payment order reply; code 200 hands the signed fields to the WeChat app.
        if (tag == -4) {
            weixinPay = (WeixinPay) datas;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // Order string reply; code 200 starts the Alipay payment on a worker thread.
        if (tag == -5) {

            aliPay = (AliPay) datas;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Reply to either the free adopt or the balance payment; success closes the popup if one
        // exists.
        if (tag == -7) {
            SmPay msg = (SmPay) datas;
            if (msg.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // the popup is never created when the answer is adopted without payment
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Lets the launching screen, which used a request code, see the adoption
                // succeeded.
                setResult(RESULT_OK);
                finish();
            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Payment code "9000" takes the success branch, "6001" shows the cancel message and any
        // other code shows failure; success posts AdupAskEvent and finishes without setting a
        // result.
        if (tag == -9) {//支付宝成功通知
            PayVerify payVerify = (PayVerify) datas;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    BusProvider.getBus().post(new AdupAskEvent());
                    finish();
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Same shape as the Alipay branch, with "0" as the success code and "-2" as the cancel
        // code.
        if (tag == -10) {//微信支付成功通知
            PayVerify payVerify = (PayVerify) datas;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    BusProvider.getBus().post(new AdupAskEvent());
                    finish();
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

    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(Jsoup.clean(htmltext, Whitelist.relaxed().addAttributes(":all", "style")));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    /**
     * Called for the popup layout; it binds the popup views into the shared fields that showData
     * and buy read.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object object) {
        if (R.layout.popup_pay2 == layoutResId) {
            Answer.ResultBean.ListBean data = (Answer.ResultBean.ListBean) object;
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
            etMoney = view.findViewById(R.id.tv_money);
            TextView tvName = view.findViewById(R.id.tv_name);
            llAlipay = view.findViewById(R.id.ll_alipay);
            llWechat = view.findViewById(R.id.ll_wechat);
            tvName.setText("采纳回答");
            etMoney.setText("支付金额 " + data.getRewardMoney());
            llSmpay = view.findViewById(R.id.ll_smpay);
            tvSmMoeny = view.findViewById(R.id.tv_sm_money);
            // The three row listeners keep the check boxes exclusive, so at most one payment
            // method is checked.
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });
            // The popup has its own btn_enter, wired here to buy and separate from the activity's
            // @OnClick handler.
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buy();
                }
            });

        }


    }


    /**
     * Each checked box sends its own request; with the rows keeping them exclusive, normally one
     * request goes out, and none when no box is checked.
     */
    public void buy() {
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "6");//金额来源
            map.put("othId", data.getConsultationId() + "");
            getP().aliPay(map, -5);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "6");//金额来源
            map.put("othId", data.getConsultationId() + "");
            getP().weixinPay(map, -4);
        }
        // Balance payment asks for confirmation first; "取消" only closes the dialog.
        if (checkBoxSmpay.isChecked()) {//余额支付
            QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(context);
            dialogBuilder.setTitle("余额支付");
            dialogBuilder.setMessage("是否使用蜂享余额支付？");
            dialogBuilder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "6");//金额来源
                    map.put("othId", data.getConsultationId() + "");
                    map.put("id", data.getId() + "");
                    map.put("consultationId", data.getConsultationId() + "");
                    // The reply arrives under tag -7, the same branch as the free adopt.
                    getP().smPay(map, -7);
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = dialogBuilder.create(R.style.QMUI_Dialog);
            // Touching outside doesn't close the dialog, but the back key still cancels it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * payV2 is a blocking call, so it runs on a new thread and posts its result map to mHandler.
     */
    private void aliPay(final String data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Moves the result back to the main thread, where the verify request is made.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the pay request from the server-signed prepay fields and hands it to the WeChat app;
     * the result comes back later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean result) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.prepayId = result.getPrepay_id();
        request.nonceStr = result.getNonce_str();
        request.timeStamp = result.getTimeStamp();
        request.packageValue = "Sign=WXPay";
        request.sign = result.getSign();
        api.sendReq(request);
        // The popup is closed as soon as the request is sent, before any payment result is known.
        popupWindow.dismiss();
    }

    /**
     * WeChat's result code is forwarded with the order number from the tag -4 reply, so weixinPay
     * must be set before this is called; the reply arrives under tag -10.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("id", data.getId() + "");
        map.put("consultationId", data.getConsultationId() + "");
        getP().weixinVerify(map, -10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_replay_detail_op;
    }
}
