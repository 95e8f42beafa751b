/*
 * Drives the login screen: a phone number plus either a one-time SMS code or a password, or a
 * WeChat authorization, each sent through the PLogin presenter with a negative request code that
 * showData and showError use to route the reply. Before a code can be requested, a slider check
 * shown in the WebView must hand its result back through SlideJsInterface into nc. A successful
 * login saves token and user via AccountManager, then queries the circle detail (-3), whose reply
 * either finishes the screen, opens InviteCodeActivity, or joins the circle (-4) and opens
 * MainActivity. onActivityResult resumes this chain after the invite-code and phone-binding
 * screens. Text watchers keep btnLogin enabled only while the fields of the current mode pass
 * their length rules.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.login.event.LoginEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.Nc;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeCountUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends XActivity<PLogin> implements IntfLoginV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_nor_login)
    TextView tvNorLogin;
    @BindView(R.id.ll_code_login)
    LinearLayout llCodeLogin;
    @BindView(R.id.ll_nor_login)
    LinearLayout llNorLogin;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Slider result parsed from the WebView page; null until getSlideData has run, and getCode
     * refuses to request a code while it is empty.
     */
    private Nc nc;
    /**
     * Filled by the WeChat onComplete callback and reused unchanged by showError to start phone
     * binding when the -5 login reports AuthError.
     */
    private Map<String, String> otherParams;
    private SharedPreferences pref;

    private int loginWay = 0;//0-验证码登录,1-密码登录
    private boolean isLogin = false;//按钮状态
    private boolean islook = false;//眼睛状态

    /**
     * Register and password reset are opened with request codes 101 and 102; 102 is also used for
     * InviteCodeActivity, and onActivityResult tells that result apart by its isOk extra.
     */
    @OnClick({R.id.tv_code_login, R.id.tv_nor_login, R.id.btn_code, R.id.tv_register, R.id.btn_login, R.id.iv_eye, R.id.iv_wechat, R.id.tv_forget_pwd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_code_login:
                checkLoginWay(0);
                break;
            case R.id.tv_nor_login:
                checkLoginWay(1);
                break;
            case R.id.btn_code:
                getCode();

                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                RegisterActivity.launch(context, 101);
                break;
            case R.id.iv_wechat:
                weixinLogin();
                break;
            case R.id.tv_forget_pwd:
                ResetPwdActivity.launch(context, 102);
                break;
            case R.id.iv_eye:
                // islook holds the current visibility; each tap flips the input type and the eye
                // icon together so the two never disagree.
                if (!islook) {
                    // This flag is set with TYPE_CLASS_TEXT, like the hidden branch, so the
                    // two branches mirror each other.
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivEye.setImageResource(R.mipmap.icon_eye_on);
                    islook = true;
                } else {
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivEye.setImageResource(R.mipmap.icon_eye_off);
                    islook = false;
                }
                break;
        }
    }

    /**
     * Needs both a non-empty phone number and a slider result, then sends the number with the
     * slider's session id, sig and token under a fixed scene name; the reply reaches showData as
     * request code -1.
     */
    public void getCode() {
        if (TextUtils.isEmpty(edtAccount.getText().toString())) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (ObjectUtil.isEmpty(nc)) {
            QMUtil.showMsg(context, "请滑动验证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("phoneNumber", edtAccount.getText().toString());
        map.put("scene", "nc_login_h5");
        map.put("sessionId", nc.getSessionid());
        map.put("sig", nc.getSig());
        map.put("token", nc.getNc_token());

        getP().noPassCode(-1, map);
    }


    /**
     * Stores the mode first because the text watchers read loginWay, then swaps tab colours and
     * panels and re-checks the button against the newly visible fields only; for example switching
     * to password mode with an 11-character number and an empty password disables it even if a
     * 6-character code was typed.
     */
    private void checkLoginWay(int i) {
        loginWay = i;
        if (i == 0) {
            tvCodeLogin.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
            tvNorLogin.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            llCodeLogin.setVisibility(View.VISIBLE);
            llNorLogin.setVisibility(View.GONE);

            checkBtnCode();
        } else if (i == 1) {
            tvCodeLogin.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvNorLogin.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
            llCodeLogin.setVisibility(View.GONE);
            llNorLogin.setVisibility(View.VISIBLE);

            checkBtnNor();
        }
    }


    //检查登录按钮可用性
    public void checkBtnCode() {
        // Example: code "123456" (6 characters) with an 11-character number enables the button; a
        // 5-character code or a 10-character number disables it. Lengths are counted on the raw
        // text, so spaces count too.
        if (edtCode.getText().toString().length() == 6 && edtAccount.getText().toString().length() == 11) {
            checkLoginButton(true);
        } else {
            checkLoginButton(false);
        }
    }

    public void checkBtnNor() {
        // Any non-empty password passes; only the account length is fixed at 11.
        if (edtPwd.getText().toString().length() > 0 && edtAccount.getText().toString().length() == 11) {
            checkLoginButton(true);
        } else {
            checkLoginButton(false);
        }
    }

    /**
     * s is the account text just changed; the other field of the current mode is read directly, so
     * one watcher serves both modes.
     */
    public void checkEdtAccount(CharSequence s) {
        if (loginWay == 0) {
            if (edtCode.getText().toString().length() == 6 && s.length() == 11) {
                checkLoginButton(true);
            } else {
                checkLoginButton(false);
            }
        }

        if (loginWay == 1) {
            if (edtPwd.getText().toString().length() > 0 && s.length() == 11) {
                checkLoginButton(true);
            } else {
                checkLoginButton(false);
            }
        }
    }


    /**
     * Only acts in code mode; typing in the code field while the password panel is shown leaves
     * the button as it is.
     */
    public void checkEdtCode(CharSequence s) {
        if (loginWay == 0) {
            if (edtAccount.getText().toString().length() == 11 && s.length() == 6) {
                checkLoginButton(true);
            } else {
                checkLoginButton(false);
            }
        }
    }

    /**
     * Only acts in password mode, the counterpart of checkEdtCode.
     */
    public void checkEdtPwd(CharSequence s) {
        if (loginWay == 1) {
            if (edtAccount.getText().toString().length() == 11 && s.length() > 0) {
                checkLoginButton(true);
            } else {
                checkLoginButton(false);
            }
        }
    }

    /**
     * isLogin mirrors the state; the button is made unclickable as well as restyled, and a tap on
     * an unclickable view does not reach its click listener.
     */
    public void checkLoginButton(boolean isClick) {
        isLogin = isClick;
        if (isClick) {
            btnLogin.setClickable(true);
            btnLogin.setBackgroundResource(R.drawable.shape_button_enable);
        } else {
            btnLogin.setClickable(false);
            btnLogin.setBackgroundResource(R.drawable.shape_button_light);
        }
    }


    /**
     * The most recent loading dialog; each new showLoading replaces the reference, and showData
     * and showError dismiss whichever one it points to.
     */
    QMUITipDialog tipDialog;

    /**
     * Only emptiness is checked here; the length rules are enforced earlier by keeping btnLogin
     * unclickable. Code mode sends the text as typed, password mode trims account and password,
     * and both reply as -2. The circleId literal is the same in every circle-related request in
     * this class.
     */
    private void login() {
        if (loginWay == 0) {
            String account = edtAccount.getText().toString();
            String code = edtCode.getText().toString();

            if (TextUtils.isEmpty(account)) {
                QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }

            if (TextUtils.isEmpty(code)) {
                QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            tipDialog = QMUtil.showLoading(context, "请稍后");

            Map<String, String> map = new HashMap<>();
            map.put("account", account);
            map.put("verifyCode", code);
            map.put("circleId", "200630pa6k");

            getP().codeLogin(-2, map);

        } else {

            if (TextUtils.isEmpty(edtAccount.getText().toString())) {
                QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }

            if (TextUtils.isEmpty(edtPwd.getText().toString())) {
                QMUtil.showMsg(context, "请输入密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("account", edtAccount.getText().toString().trim());
            map.put("password", edtPwd.getText().toString().trim());
            map.put("circleId", "200630pa6k");

            tipDialog = QMUtil.showLoading(context, "请稍后");
            getP().login(-2, map);
        }
    }

    /**
     * Holds only the latest countdown; each successful code send creates a new one, and onDestroy
     * cancels whichever is current.
     */
    TimeCountUtil mTime;

    /**
     * The request code decides how data is cast: -1 and -4 must carry BaseModel, -2 and -5 Info,
     * -3 CircleDetail; any other type under one of these codes throws ClassCastException. Every
     * reply first dismisses the current loading dialog.
     */
    @Override
    public void showData(int requestCode, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (requestCode == -1) {
            BaseModel model = (BaseModel) data;

            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

                // The countdown is created only on code 200; a failed send shows the server
                // message and starts none.
                mTime = new TimeCountUtil(context, 60000, 1000, btnCode);
                mTime.start();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


        // Code, password and WeChat logins share this branch because all three reply with Info.
        if (requestCode == -2 || requestCode == -5) {
            Info entity = (Info) data;
            if (entity.getCode() == 200) {
                UserInfo info = entity.getResult();

                AccountManager.getInstance().saveToken(info.getToken());
                AccountManager.getInstance().saveUser(info);
                // -1000000 matches none of the branches in showData, so if its reply arrives here
                // it only dismisses the dialog.
                getP().putIp(-1000000);
                Log.e("control", "登录成功");

                //登录成功后，查询圈子详情，判断圈子是否已加入
                tipDialog = QMUtil.showLoading(context, "请稍后");
                Map<String, String> map = new HashMap<>();
                map.put("circleId", "200630pa6k");
                getP().circleDetail(-3, map);

                // The login event is posted right after the circle query is sent, before its
                // reply, so listeners learn of the login whatever the join outcome.
                BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));

            } else {
                QMUtil.showMsg(context, entity.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }


        }

        if (requestCode == -3) {
            CircleDetail detail = (CircleDetail) data;

            if (detail.getCode() == 200) {
                CircleItem item = detail.getResult();
                AccountManager.getInstance().saveCircleInfo(item);

                if (item.isJoinFlag()) {
                    //已加入
                    finish();
                } else {
                    // Circles that demand an invite code hand off to InviteCodeActivity; its isOk
                    // result in onActivityResult then sends the same -4 join as the else branch.
                    if (item.isInviteCodeFlag()) {
                        InviteCodeActivity.launch(context, 102);
                    } else {//未加入
                        tipDialog = QMUtil.showLoading(context, "请稍后");
                        Map<String, String> map = new HashMap<>();
                        map.put("circleId", "200630pa6k");
                        getP().joinCircleNoAudit(-4, map);
                    }
                }

            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful join opens MainActivity and closes this screen, whereas an already joined
        // circle in the -3 branch only finishes.
        if (requestCode == -4) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                MainActivity.launch(context);
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * The dialog is dismissed first; a null error then does nothing more.
     */
    @Override
    public void showError(int requestCode, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // 未绑定手机号: the WeChat account binds a phone (BindPhoneOtherActivity), then logs in
        if (requestCode == -5 && e != null && e.getType() == NetError.AuthError) {
            BindPhoneOtherActivity.launch(context, otherParams, 103);
            return;
        }
        // Every other error, including non-auth failures of the -5 login, shows its message.
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    public static void launch(Activity c) {
        Router.newIntent(c).to(LoginActivity.class).launch();
    }


    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("登录");
        rlBack.setVisibility(View.GONE);


        checkLoginButton(false);

        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEdtAccount(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEdtCode(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEdtPwd(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Wide viewport and overview mode fit the slider page to the WebView's width;
        // LOAD_NO_CACHE makes each load fetch the page fresh.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loading the url in the same view and returning true keeps navigation from the slider
        // page inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches SlideJsInterface under the name slideJsInterface; it is added before
        // loadUrl because an added interface only appears to pages loaded afterwards.
        webView.addJavascriptInterface(new SlideJsInterface(), "slideJsInterface");
        webView.loadUrl(AppUrl.SLIDE_PAGE);
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    private void weixinLogin() {
        // 微信登录: the WeChat account (uid) logs in; one with no phone bound yet binds a phone first (-5)
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                otherParams = new HashMap<>();
                otherParams.put("tripartitePlatform", "wx");
                otherParams.put("tripartiteToken", data.get("uid"));
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().otherLogin(-5, otherParams);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                QMUtil.showMsg(context, "错误" + t.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                QMUtil.showMsg(context, "用户已取消", QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        });
    }

    // Receives the slide-captcha result from the verification page
    public class SlideJsInterface {
        @JavascriptInterface
        public void getSlideData(String slide) {
            Log.e("slide", slide);

            Gson gson = new Gson();
            nc = gson.fromJson(slide, Nc.class);
        }

        @JavascriptInterface
        public void getError(String slide) {
            Log.e("slidee", slide);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 邀请码校验通过 (InviteCodeActivity: isOk), then join the circle as the -4 branch does
        if (requestCode == 102 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isOk", false)) {
            tipDialog = QMUtil.showLoading(context, "请稍后");
            Map<String, String> map = new HashMap<>();
            map.put("circleId", "200630pa6k");
            getP().joinCircleNoAudit(-4, map);
        }
        // 绑定手机号 done: logged in, then the same circle check as after a login
        if (requestCode == 103 && resultCode == RESULT_OK) {
            tipDialog = QMUtil.showLoading(context, "请稍后");
            Map<String, String> map = new HashMap<>();
            map.put("circleId", "200630pa6k");
            getP().circleDetail(-3, map);
            // As in the login branch of showData, the event is posted alongside the circle query.
            BusProvider.getBus().post(new LoginEvent(LoginEvent.LOGIN_OK));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops updating btnCode after the screen is gone.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }


}
