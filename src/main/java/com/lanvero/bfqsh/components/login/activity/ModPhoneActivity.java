/*
 * Changes the account's phone number in two steps through the PLogin presenter. getCode asks for a
 * verification code for the typed number and starts a 60-second countdown on btnCode. enter then
 * validates number, code and password and submits them with modifyPhone. Replies arrive in
 * showData, which shows a success message for type 1 or type 0. showError only shows the error
 * text.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.TimeCountUtil;
import com.lanvero.bfqsh.utils.Validator;

import java.util.HashMap;
import java.util.Map;

public class ModPhoneActivity extends XActivity<PLogin> implements IntfLoginV {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    /**
     * A new instance is created by each getCode call.
     */
    TimeCountUtil mTime;

    @OnClick({R.id.btn_enter, R.id.btn_code})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    /**
     * Only checks that the number is non-empty, not its format; the request and the countdown
     * start together without waiting for a reply.
     */
    public void getCode() {
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", edtPhone.getText().toString());
        getP().verifyRestPhone(params);
        // 60000 ms in total with 1000 ms ticks, that is, sixty one-second steps shown on btnCode.
        mTime = new TimeCountUtil(context, 60000L, 1000L, btnCode);
        mTime.start();
    }

    /**
     * Checks run in order: empty phone, format via Validator.isMobile, empty code, empty password.
     * The first failure shows a message and stops. Values are sent untrimmed.
     */
    public void enter() {
        String pwd = edtPwd.getText().toString();
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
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
            QMUtil.showMsg(context, "密码不能为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("newPhoneNumber", phone);
        params.put("verifyCode", code);
        params.put("password", pwd);
        getP().modifyPhone(params);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ModPhoneActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Shows a success message for type 0 or type 1 without reading o; the screen stays open either
     * way.
     */
    @Override
    public void showData(int type, Object o) {
        if (type == 0) {
            QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
        if (type == 1) {
            QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mod_phone;
    }

    @Override
    protected void onDestroy() {
        if (mTime != null) {
            mTime.cancel();
            mTime = null;
        }
        super.onDestroy();
    }
}
