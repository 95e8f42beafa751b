/*
 * Lets a user attach a phone number to an account whose other login details arrive from the caller
 * as a serialized map. launch puts that map in the intent and initData reads it back. getCode asks
 * the PLogin presenter to send a verification code, and enter adds the phone and code to the same
 * map before calling bindPhone with type -1. Results come back through showData: the -1 reply
 * stores the token and user, and the screen finishes with RESULT_OK only once a RongToken reply
 * has been stored.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.RongToken;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.TimeCountUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BindPhoneOtherActivity extends XActivity<PLogin> implements IntfLoginV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    TimeCountUtil mTime;

    /**
     * Holds the map passed to launch; enter writes into it, so initData must have set it before
     * the enter button is used.
     */
    private Map<String, String> params;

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
        }
    }

    /**
     * Only an empty phone is rejected before the request; any other text is sent as typed. The
     * countdown on btnCode (60 * 1000 ms, ticking every 1000 ms) starts right after the request is
     * issued, whatever its outcome.
     */
    public void getCode() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        //获取验证码
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        getP().verifyBind(params);

        mTime = new TimeCountUtil(context, 60 * 1000, 1000, btnCode);
        mTime.start();
    }

    public void enter() {
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请输入验证码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // These keys go into the caller's map, so a second tap overwrites the previous phone and
        // code instead of adding new entries.
        params.put("account", phone);
        params.put("verifyCode", code);

        Log.e("params", params.toString());

        getP().bindPhone(-1, params);
    }

    /**
     * type becomes the request code, so the caller's onActivityResult receives RESULT_OK under
     * that code when the bind finishes.
     */
    public static void launch(Activity activity,Map<String, String> params, int type) {
        Router.newIntent(activity)
                .to(BindPhoneOtherActivity.class)
                .putSerializable("params",(Serializable)params)
                .requestCode(type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("绑定手机号");
        params =  (Map<String, String>) getIntent().getSerializableExtra("params");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_other;
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The three branches are separate ifs, not else-ifs. The type -1 and type 1 branches cast obj
     * based on the type number alone, while the RongToken branch is chosen by instanceof, whatever
     * type is passed.
     */
    @Override
    public void showData(int type, Object obj) {
        //登录
        if (type == -1) {
            Info info = (Info) obj;
            if (info.getCode() == 200) {
                UserInfo userInfo = info.getResult();

                // The token is saved before the user, and the UpdateInfoEvent is posted only after
                // both are stored, so a listener reading AccountManager on the event sees the new
                // values.
                AccountManager.getInstance().saveToken(userInfo.getToken());
                AccountManager.getInstance().saveUser(userInfo);

                //更新用户信息
                BusProvider.getBus().post(new UpdateInfoEvent());
                // the screen closes once the chat token has arrived (RongToken below)
                getP().getRongToken();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        //获取验证码
        if (type == 1) {
            BaseModel baseModel = (BaseModel) obj;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "发送成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        //获取融云token
        if (obj instanceof RongToken) {
            // Finishing is tied to this reply rather than to the bind reply, so a failed RongToken
            // fetch leaves the user on this screen with its message shown.
            RongToken rongToken = (RongToken) obj;
            if (rongToken.getCode() == 200) {
                AccountManager.getInstance().saveRongToken(rongToken.getResult());
                setResult(RESULT_OK);
                finish();
            } else {
                QMUtil.showMsg(context, rongToken.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }
}
