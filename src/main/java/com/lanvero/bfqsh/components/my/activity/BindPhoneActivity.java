/*
 * Sends two requests through the PMy presenter, and showData tells the replies apart by request
 * type: 1 is the code-send reply and -1 is the bind reply. sendCode checks the phone number, asks
 * for a code and starts a 60-second countdown on the code button. bind checks the phone and code
 * and sends both. A bind reply with code 200 stores the returned user in AccountManager and then
 * finishes with RESULT_OK; any other code shows the server message and leaves the screen open.
 * onDestroy cancels the countdown if one was started.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.TimeCountUtil;
import com.lanvero.bfqsh.utils.Validator;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 绑定手机号: the account (e.g. after a third-party login) has no phone yet. A code is sent to the new phone
 * (bindCode), then bindPhone binds it; the reply's user is saved and the caller gets RESULT_OK.
 */
public class BindPhoneActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_code)
    TextView btnCode;

    /**
     * Null until the first code request; each request replaces it with a new countdown.
     */
    TimeCountUtil mTime;

    /**
     * The request code lets the caller match the RESULT_OK this screen returns after a successful
     * bind.
     */
    public static void launch(Activity activity, int requestCode) {
        Router.newIntent(activity)
                .to(BindPhoneActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.rl_back, R.id.btn_code, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_code:
                sendCode();
                break;
            case R.id.btn_enter:
                bind();
                break;
        }
    }

    private void sendCode() {
        String phone = edtPhone.getText().toString().trim();
        // Validator.isMobile gates both the code request and the bind, so a number it rejects
        // never reaches the presenter.
        if (!Validator.isMobile(phone)) {
            QMUtil.showMsg(context, "请输入正确手机号", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        getP().bindCode(params);
        // The countdown starts as soon as the request is sent, without waiting for the reply. It
        // runs 60 × 1000 = 60000 ms and ticks every 1000 ms on btnCode.
        mTime = new TimeCountUtil(context, (long) (60 * 1000), 1000, btnCode);
        mTime.start();
    }

    private void bind() {
        String phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        if (!Validator.isMobile(phone)) {
            QMUtil.showMsg(context, "请输入正确手机号", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // Only emptiness is checked here; whether the code is correct is decided by the server
        // reply.
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("verifyCode", code);
        // -1 is the request type that showData uses to read the reply as Info.
        getP().bindPhone(params, -1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("绑定手机号");
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object object) {
        if (requestType == 1) {//发送验证码
            // The cast is unchecked, so the reply for type 1 must be a BaseModel.
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestType == -1) {//绑定
            Info info = (Info) object;
            if (info.getCode() == 200) {
                // The user is saved before setResult and finish, so it is stored by the time the
                // caller handles RESULT_OK.
                AccountManager.getInstance().saveUser(info.getResult());
                QMUtil.showMsg(context, "绑定成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                setResult(RESULT_OK);
                finish();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mTime is null if no code was ever requested.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }
}
