/*
 * Phone-and-code login screen built on the PLogin presenter. click routes taps to close, login,
 * the code countdown, or to WebExplorerActivity for the user agreement and privacy policy pages.
 * login checks the phone, then the code, then the agreement checkbox, and stops at the first
 * failure with a message. showData handles a type 0 login reply by storing the token and user,
 * posting UpdateInfoEvent, calling putIp and returning RESULT_OK. It handles a type 1 reply by
 * reporting whether the code was sent.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.utils.TimeCountUtil;

import java.util.HashMap;
import java.util.Map;

public class CodeLoginActivity extends XActivity<PLogin> implements IntfLoginV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    TimeCountUtil mTime;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.check_box)
    CheckBox checkBox;

    /**
     * Every listed id shares this one handler. The tv_rule and tv_policy cases are wrapped in
     * braces so that each can declare its own bundle variable.
     */
    @OnClick({R.id.rl_close, R.id.btn_login, R.id.btn_code, R.id.tv_rule, R.id.tv_policy})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.tv_rule: {
                Bundle bundle = new Bundle();
                // The three keys must match the names WebExplorerActivity reads, including the
                // EXTRA_FIXD_TITLE spelling.
                bundle.putString("EXTRA_URL", "https://admin.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
                bundle.putString("EXTRA_TITLE", "用户协议");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, bundle);
                break;
            }
            case R.id.tv_policy: {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", "https://admin.example/static/agreement/websitelink.html?id=25108705aa294f0593f142babdd560c5");
                bundle.putString("EXTRA_TITLE", "隐私政策");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, bundle);
                break;
            }
        }
    }

    /**
     * Only an empty phone is rejected. Otherwise the countdown on btnCode starts at once, running
     * 60 * 1000 ms and ticking every 1000 ms.
     */
    public void getCode() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            QMUtil.showMsg(context, "请输入手机号", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        getP().noPassCode(1, params);

        mTime = new TimeCountUtil(context, 60 * 1000, 1000, btnCode);
        mTime.start();
    }

    public void login() {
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
        // The agreement check comes last, so a user with empty fields is told about those fields
        // before being told about the checkbox.
        if (!checkBox.isChecked()) {
            QMUtil.showMsg(context, "请阅读并同意用户协议", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("verifyCode", code);
        getP().codeLogin(0, params);
    }

    /**
     * type is used as the request code, which is how the caller recognises the RESULT_OK set after
     * a successful type 0 reply.
     */
    public static void launch(Activity activity, int type) {
        Router.newIntent(activity)
                .to(CodeLoginActivity.class)
                .requestCode(type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar becomes the action bar so that its home arrow reaches onOptionsItemSelected.
        // The title is set to an empty string so the action bar shows no text of its own.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        //协议
        tvPolicy.setText("\"隐私政策\"");
        tvRule.setText("\"用户协议\"");
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_login;
    }

    /**
     * The home arrow enabled in initData closes the screen, the same as rl_close does; any other
     * item goes to the superclass.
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

    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The branch is chosen by type alone and obj is cast without a check. Each type number must
     * therefore always carry the class its branch expects: Info for 0 and BaseModel for 1.
     */
    @Override
    public void showData(int type, Object obj) {
        //登录
        if (type == 0) {
            Info info = (Info) obj;
            if (info.getCode() == 200) {
                UserInfo userInfo = info.getResult();

                // The token and user are both stored before the event is posted and before finish,
                // so the caller and any listener see the new account.
                AccountManager.getInstance().saveToken(userInfo.getToken());
                AccountManager.getInstance().saveUser(userInfo);

                //更新用户信息
                BusProvider.getBus().post(new UpdateInfoEvent());

                // putIp is called with the fixed argument -1000000. Any reply to it comes back
                // through showData, where it matches a branch only if its type is 0 or 1.
                getP().putIp(-1000000);

                setResult(RESULT_OK);
                finish();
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
    }

    @Override
    protected void onDestroy() {
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }
}
