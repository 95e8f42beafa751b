/*
 * Runs the forgotten-password flow. The user enters a phone number, asks for an SMS code, then
 * submits the phone, code and new password together. The code request goes to PLogin.verifyRest
 * with tag -1 and the reset to PLogin.resetPwd with tag -2. Replies arrive in showData or
 * showError, where the tag picks the branch. A loading dialog opens before each request and either
 * callback closes it. A successful code request starts a countdown on the code button, which
 * onDestroy cancels.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeCountUtil;
import com.lanvero.bfqsh.utils.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码: phone, SMS code (reset code) and the new password. Replies: -1 code sent, -2 password reset; on
 * success the screen closes back to the login screen.
 */
public class ResetPwdActivity extends XActivity<PLogin> implements IntfLoginV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btn_code)
    TextView btnCode;

    /**
     * Replaced by each new request, so the callbacks close only the latest dialog.
     */
    QMUITipDialog tipDialog;
    /**
     * Stays null until the first code is sent successfully; onDestroy checks for that.
     */
    TimeCountUtil mTime;

    /**
     * The back, code and submit views share this handler, chosen by view id.
     */
    @OnClick({R.id.rl_back, R.id.btn_code, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_enter:
                reset();
                break;
        }
    }

    /**
     * Validates the number before any network call, so nothing is sent for an empty or badly
     * formed phone. Only pNumber goes to verifyRest, and tag -1 marks the reply as the code
     * request.
     */
    public void getCode() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // The number must pass Validator.isMobile in addition to being non-empty.
        if (!Validator.isMobile(phone)) {
            QMUtil.showMsg(context, "手机号错误", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pNumber", phone);
        // Opened before the call, so the callback that answers always finds a dialog to dismiss.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        getP().verifyRest(-1, params);
    }

    /**
     * Checks phone, phone format, code and new password in that order, showing one message for the
     * first failure. The new password only needs to be non-empty after trimming.
     */
    public void reset() {
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // A password of only spaces trims to empty and is refused; otherwise surrounding spaces
        // are removed before sending.
        String pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (!Validator.isMobile(phone)) {
            QMUtil.showMsg(context, "手机号错误", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            QMUtil.showMsg(context, "请输入新密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // Only phone, code and password are sent; unlike the sign-up request, there is no codeType
        // or appType.
        Map<String, String> params = new HashMap<>();
        params.put("pNumber", phone);
        params.put("verificationCode", code);
        params.put("password", pwd);
        tipDialog = QMUtil.showLoading(context, "请稍后");
        // Tag -2 routes the reply to the reset branch of showData.
        getP().resetPwd(-2, params);
    }

    /**
     * Opens the screen with the caller's requestCode, so the caller can match the RESULT_OK set
     * after a successful reset.
     */
    public static void launch(Activity activity, int requestCode) {
        Router.newIntent(activity)
                .to(ResetPwdActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("忘记密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public PLogin newP() {
        // The presenter built here is the one getP() uses for verifyRest and resetPwd.
        return new PLogin();
    }

    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Assumes each reply for this screen is a BaseModel; any other type makes the cast throw.
        BaseModel model = (BaseModel) data;
        if (model.getCode() != 200) {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (tag == -1) {
            QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            mTime = new TimeCountUtil(context, 60000, 1000, btnCode);
            mTime.start();
        }
        if (tag == -2) {
            QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // Sets RESULT_OK before finish so the launcher can tell the password was changed.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    protected void onDestroy() {
        if (mTime != null) {
            // Cancelling stops the countdown from touching btnCode after the screen is destroyed.
            mTime.cancel();
        }
        super.onDestroy();
    }
}
