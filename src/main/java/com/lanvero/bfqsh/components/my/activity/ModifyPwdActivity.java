/*
 * Screen for changing the signed-in account's password. The code is sent to the stored account
 * number, which is shown masked. The slider result arrives from the embedded page into nc, and
 * getCode requires it before asking the presenter for a code with type 1. The countdown starts
 * only when that reply reports 200. enter sends the new password and code with type -1; on success
 * it signs out, posts ExitEvent, closes the screen and opens login. onDestroy cancels any running
 * countdown.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.model.Nc;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.TimeCountUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 修改密碼
 */
public class ModifyPwdActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Countdown on btnCode, created only after a successful code reply and cancelled in onDestroy.
     */
    TimeCountUtil mTime;
    /**
     * Account number read in initData; getCode sends the code to this number.
     */
    private String mPhone;
    /**
     * Slider result from the web page; null until getSlideData runs.
     */
    private Nc nc;

    @OnClick({R.id.rl_back, R.id.btn_code, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.btn_code:
                getCode();
                break;

            case R.id.btn_enter:
                enter();
                break;
            default:
                break;
        }

    }
    /**
     * Has no number field to check; it sends the code to mPhone, along with the slider values from
     * nc.
     */
    public void getCode(){
        if (ObjectUtil.isEmpty(nc)){
            QMUtil.showMsg(context,"请滑动验证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", mPhone);
        params.put("scene", "nc_login_h5");
        params.put("sessionId", nc.getSessionid());
        params.put("sig", nc.getSig());
        params.put("token", nc.getNc_token());
        //发送验证码
        getP().modifyPwdCode(params, 1);
    }
    /**
     * Checks only that the password and code are non-empty; no length or strength rule is applied
     * here, and no phone number is sent.
     */
    public void enter() {
        String pwd = edtPwd.getText().toString();
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            QMUtil.showMsg(context, "请输入新密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("newPassword", pwd);
        params.put("verifyCode", code);

        // Logs key names only, not the password or code.
        Log.e("params", params.keySet().toString());
        getP().modifyPwd(params, -1);

    }

    public static void launch(Activity activity, int code) {
        Router.newIntent(activity).to(ModifyPwdActivity.class).requestCode(code).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改密码");

        // Requires a signed-in user whose account can be read here.
        mPhone = AccountManager.getInstance().getUserInfo().getAccount();
        // Keeps characters 0–2 and 7–10 and masks the rest, so 12345678901 becomes 123****8901; an
        // account shorter than 11 characters makes substring throw.
        String tPhone = mPhone.substring(0, 3) + "****" + mPhone.substring(7, 11);
        tvPhone.setText(tPhone);


        // Fits the slider page to the view's width and skips the cache so each open loads it
        // afresh.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps every followed link inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);//要与js交互必须设置为true
        // Page script calls SlideJsInterface under the name slideJsInterface.
        webView.addJavascriptInterface(new SlideJsInterface(), "slideJsInterface");//设置js接口类，JS调用native时使用
        webView.loadUrl(AppUrl.SLIDE_PAGE);

    }

    @Override
    public PMy newP() {
        return new PMy(context);

    }

    @Override
    public void showError(int type, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Both types are cast to BaseModel. Type -1 is the password change and type 1 is the code
     * request; a code other than 200 shows the server message for either.
     */
    @Override
    public void showData(int type, Object data) {

        if (type == -1) {
            BaseModel bean = (BaseModel) data;


            if (bean.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                // Signs out locally and posts ExitEvent for other screens on the bus, then
                // finishes this one and opens login.
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());
                finish();
                LoginActivity.launch(context);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == 1) {
            BaseModel bean = (BaseModel) data;
            if (bean.getCode() == 200) {
                // A new 60 000 ms countdown with 1 000 ms ticks replaces the reference to any
                // earlier one.
                mTime = new TimeCountUtil(context, (long) (60 * 1000), 1000, btnCode);
                mTime.start();
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    /**
     * WebView calls these from page script on its own background thread.
     */
    public class SlideJsInterface {

        @JavascriptInterface
        public void getSlideData(String result) {
            //打印出来的结果是 网页通过js返回的结果
            Log.e("slide", result);
            Gson gson = new Gson();
            // Overwrites any earlier result, so a repeated slide gives the next getCode fresh
            // values.
            nc = gson.fromJson(result, Nc.class);

        }

        @JavascriptInterface
        public void getError(String result) {
            //打印出来的结果是 网页通过js返回的结果
            Log.e("slidee", result);


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // mTime is null if no code reply succeeded.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }


}
