/*
 * Password-change screen. enter requires the old password, the new password and the confirmation,
 * checks that the two new entries match, and sends the old and new passwords through
 * PLogin.modifyPwd. A type-0 BaseModel with code 200 in showData logs the user out in
 * AccountManager and posts ExitEvent. It then closes this screen and opens LoginActivity. Any
 * other code shows the server's message and keeps the screen open.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends XActivity<PLogin> implements IntfLoginV {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @BindView(R.id.edt_pwd_s)
    EditText edtPwdS;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;

    @OnClick({R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    /**
     * Checks run in the order old, new, confirmation, match. For example, new "abc" with
     * confirmation "abd" passes the empty checks and stops at the mismatch. The comparison is
     * exact, so stray spaces count.
     */
    public void enter() {
        String pwd = edtPwd.getText().toString();
        String pwdS = edtPwdS.getText().toString();
        String oldPwd = edtOldPwd.getText().toString();

        if (TextUtils.isEmpty(oldPwd)) {
            QMUtil.showMsg(context, "请输入旧密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            QMUtil.showMsg(context, "请输入新密码", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (TextUtils.isEmpty(pwdS)) {
            QMUtil.showMsg(context, "请输入确认密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (!pwd.equals(pwdS)) {
            QMUtil.showMsg(context, "密码不一致", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The confirmation is only compared locally and is not part of the request.
        params.put("password", oldPwd);
        params.put("newPassword", pwd);
        getP().modifyPwd(params);
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and closes the screen; every other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ModifyPwdActivity.class)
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

    @Override
    public void showData(int type, Object o) {
        if (type == 0) {
            // The type-0 payload is read as a BaseModel, whose code decides success.
            BaseModel data = (BaseModel) o;
            if (data.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                // The session is cleared and ExitEvent posted before LoginActivity starts, so the
                // user has to sign in again with the new password.
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());
                finish();
                LoginActivity.launch(context);
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modifypwd;
    }
}
