/*
 * Account-and-password login screen built on the XActivity and PLogin presenter pattern. initData
 * sets up the toolbar, configures the share SDK, and prefills the account field from the
 * "login_info" preferences. click routes the bound views to four actions: logging in, closing the
 * screen, or opening the user agreement or privacy page in WebExplorerActivity. Results come back
 * through showData and showError, and both of them dismiss the shared tipDialog. A type-0 Info
 * reply with code 200 stores the session, saves the account for next time, posts UpdateInfoEvent
 * and finishes with RESULT_OK.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.utils.QMUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.HashMap;
import java.util.Map;

public class LoginNormalActivity extends XActivity<PLogin> implements IntfLoginV {


    /**
     * BindView fields are assigned by LoginNormalActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.check_box)
    CheckBox checkBox;

    /**
     * Opened in initData; showData writes through it, so a reply must not be handled before
     * initData has run.
     */
    private SharedPreferences pref;
    /**
     * Stays null until a login attempt passes all checks, which is why both callbacks test it
     * before dismissing.
     */
    QMUITipDialog tipDialog;
    private Map<String,String> params;//登录参数

    /**
     * Reached through the debounced listeners in LoginNormalActivity_ViewBinding; the id of the
     * tapped view selects the action.
     */
    @OnClick({R.id.btn_login,R.id.rl_close,R.id.tv_rule,R.id.tv_policy})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_login:
                login();
                break;
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_rule:
                //使用一个WebView来展示用户协议
                Bundle bundle = new Bundle();
                // The page address, title and EXTRA_FIXD_TITLE flag travel to
                // WebExplorerActivity.launch in a Bundle; the privacy case below differs only in
                // address and title.
                bundle.putString("EXTRA_URL","https://admin.example/static/agreement/websitelink.html?id=1bb35ebd91474e7fa6a3acd738682ee1");
                bundle.putString("EXTRA_TITLE","用户协议");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, bundle);
                break;
            case R.id.tv_policy:
                //使用一个WebView来展示隐私政策
                Bundle bundle2 = new Bundle();
                bundle2.putString("EXTRA_URL","https://admin.example/static/agreement/websitelink.html?id=25108705aa294f0593f142babdd560c5");
                bundle2.putString("EXTRA_TITLE","隐私政策");
                bundle2.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, bundle2);
                break;
            default:
                break;
        }
    }

    /**
     * Started for a result, so the caller can look for the RESULT_OK that showData sets after a
     * successful login.
     */
    public static void launch(Activity activity,int requestCode) {
        Router.newIntent(activity)
                .to(LoginNormalActivity.class)
                .requestCode(requestCode)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The getSupportActionBar calls below act on this toolbar only once it has been installed
        // here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        tvPolicy.setText("\"隐私政策\"");
        tvRule.setText("\"用户协议\"");

        /**                     实现在获取个人信息的回调中，获取第三方平台的个人信息                     */

        UMShareConfig config = new UMShareConfig();
        // Makes the share SDK ask for authorisation when fetching third-party user info; the
        // setting is applied through UMShareAPI.get(context).
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);

        // initData and showData share this file and the "phone" key, so a remembered account makes
        // a round trip: typing " 138 " stores "138", and the next launch prefills "138". The empty
        // default leaves the field blank on first use.
        pref = getSharedPreferences("login_info",MODE_PRIVATE);//存储登录信息
        String account = pref.getString("phone","");//获取上次登录账号
        edtAccount.setText(account);
    }

    /**
     * Checks run in the order account, password, agreement box and stop at the first failure with
     * a message. Only the raw text is tested, so a field of spaces passes here and becomes ""
     * after the trim below.
     */
    public void login(){
        if (TextUtils.isEmpty(edtAccount.getText().toString())){
            QMUtil.showMsg(context,"请输入手机号",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(edtPwd.getText().toString())){
            QMUtil.showMsg(context,"请输入密码",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (checkBox.isChecked()!=true){
            QMUtil.showMsg(context,"请阅读并同意用户协议",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("account",edtAccount.getText().toString().trim());
        params.put("password",edtPwd.getText().toString().trim());
        // Kept in the field so that whichever callback answers can dismiss it.
        tipDialog = QMUtil.showLoading(context,"请稍后");
        getP().login(0, params);
    }



    @Override
    public PLogin newP() {
        return new PLogin();
    }

    /**
     * Closes the loading dialog first, so it never stays up after a failure; a null error closes
     * it silently.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object o) {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        // Only a type-0 Info payload is handled; any other reply just closes the dialog.
        if (type == 0&&o instanceof Info){
            Info info = (Info)o;
            // The token and user are saved before UpdateInfoEvent is posted, so subscribers see
            // the new account. setResult comes before finish, so the launching activity receives
            // RESULT_OK.
            if (info.getCode() == 200){
                UserInfo userInfo = info.getResult();
                AccountManager.getInstance().saveToken(userInfo.getToken());
                AccountManager.getInstance().saveUser(userInfo);
                SharedPreferences.Editor editor =  pref.edit();
                editor.putString("phone",edtAccount.getText().toString().trim());
                // commit writes synchronously, so the account is on disk before the activity
                // finishes.
                editor.commit();
                BusProvider.getBus().post(new UpdateInfoEvent());
                getP().putIp(-1000000);
                setResult(RESULT_OK);
                finish();
            }else {
                // A non-200 code keeps the screen open and shows the server's message.
                QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_normal;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
