/*
 * Screen for changing the account's phone number. A slider check runs in an embedded web page, and
 * its JavaScript callback stores the parsed result in nc; getCode refuses to ask the presenter for
 * a code to the new number until nc is set. enter then checks the old number, the new number and
 * the typed code, and passes them to the presenter's modifyPhone with type -1. Replies come back
 * through showData and showError, told apart by that type. All three buttons arrive at click, and
 * the countdown that getCode starts is cancelled in onDestroy.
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

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.model.Nc;
import com.lanvero.bfqsh.components.my.model.Bind;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.TimeCountUtil;
import com.lanvero.bfqsh.utils.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 修改手机号
 */
public class ModifyPhoneActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_new_phone)
    EditText edtNewPhone;
    @BindView(R.id.edt_old_phone)
    EditText edtOldPhone;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.edt_code)
    EditText edtCode;


    /**
     * Countdown shown on btnCode. Each getCode that passes its checks creates a new one, and only
     * the latest is kept for cancelling in onDestroy.
     */
    TimeCountUtil mTime;
    /**
     * Slider result parsed from the web page. It stays empty until getSlideData runs, so until
     * then getCode shows a tip instead of sending.
     */
    private Nc nc;

    /**
     * Single handler for the back, code and enter views, wired up by the view binding; any other
     * id falls to default and does nothing.
     */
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
     * Checks only that the new number is non-empty, not its format, then sends it together with
     * the three slider values taken from nc.
     */
    public void getCode(){
        if (TextUtils.isEmpty(edtNewPhone.getText().toString())){
            QMUtil.showMsg(context,"请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (ObjectUtil.isEmpty(nc)){
            QMUtil.showMsg(context,"请滑动验证", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", edtNewPhone.getText().toString());
        // The scene value is fixed; ModifyPwdActivity sends the same string.
        params.put("scene", "nc_login_h5");
        params.put("sessionId", nc.getSessionid());
        params.put("sig", nc.getSig());
        params.put("token", nc.getNc_token());
        //发送验证码
        getP().bindCode(params);
        // Counts down 60 000 ms in 1 000 ms ticks on btnCode. It starts as soon as the request is
        // handed to the presenter, without waiting for the reply.
        mTime = new TimeCountUtil(context, (long) (60 * 1000), 1000, btnCode);
        mTime.start();
    }


    /**
     * Checks run in order: old number present and valid, new number present and valid, code
     * present. The first failure shows a tip and returns. On success the old number goes as
     * phoneNumber and the new one as newPhoneNumber.
     */
    public void enter() {
        String newPhone = edtNewPhone.getText().toString();
        String oldPhone = edtOldPhone.getText().toString();
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(oldPhone)) {
            QMUtil.showMsg(context, "请输入原手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (!Validator.isMobile(oldPhone)) {
            QMUtil.showMsg(context, "原手机号错误", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(newPhone)) {
            QMUtil.showMsg(context, "请输入新手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (!Validator.isMobile(newPhone)) {
            QMUtil.showMsg(context, "新手机号错误", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("newPhoneNumber", newPhone);
        params.put("phoneNumber", oldPhone);
        params.put("verifyCode", code);

        // Logs only the key names, not the numbers or the code.
        Log.e("params", params.keySet().toString());
        // Type -1 is how showData recognises the reply to this request.
        getP().modifyPhone(params, -1);

    }



    public static void launch(Activity activity, int code) {
        Router.newIntent(activity).to(ModifyPhoneActivity.class).requestCode(code).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改手机号");

        // Wide viewport and overview mode fit the slider page to the view's width, and
        // LOAD_NO_CACHE makes each open fetch the page afresh.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps every link the page follows inside
            // this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);//要与js交互必须设置为true
        // Page script reaches SlideJsInterface under the name slideJsInterface, which needs
        // JavaScript enabled as on the line above.
        webView.addJavascriptInterface(new SlideJsInterface(), "slideJsInterface");//设置js接口类，JS调用native时使用
        webView.loadUrl(AppUrl.SLIDE_PAGE);

    }

    @Override
    public PMy newP() {
        return new PMy(context);

    }

    /**
     * A null error is ignored; otherwise its message is shown whatever the type.
     */
    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Type -1 is cast to Bind, and only a code other than 200 shows anything. Type 1 is cast to
     * BaseModel and shows either success or the server message. Other types are ignored, and data
     * of the wrong class makes the cast throw.
     */
    @Override
    public void showData(int type, Object data) {

        if (type == -1) {
            Bind bean = (Bind) data;
            if (bean.getCode() != 200) {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == 1) {
            BaseModel bean = (BaseModel) data;
            if (bean.getCode() == 200) {
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, bean.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    /**
     * WebView calls these methods from page script on its own background thread, not the UI
     * thread.
     */
    public class SlideJsInterface {

        @JavascriptInterface
        public void getSlideData(String result) {
            //打印出来的结果是 网页通过js返回的结果
            Log.e("slide", result);
            Gson gson = new Gson();
            // Replaces any earlier result, so a repeated slide gives the next getCode fresh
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
        return R.layout.activity_modify_phone;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Stops the countdown so it no longer updates btnCode after the screen is gone. mTime is still
     * null if no code was requested.
     */
    @Override
    protected void onDestroy() {
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }


}
