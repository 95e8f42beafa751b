/*
 * Settings screen that shows the app version, the phone binding and the WeChat binding, and routes
 * row taps to logout, the address, phone and password screens, the about screen and an update
 * check. initData hides or shows the account-only rows depending on whether a user token exists,
 * then subscribes to ExitEvent. onResume asks the presenter for binding data with request type -1.
 * showData stores a successful result in bind and renders it through setBindMsg. The phone and
 * password rows ignore taps until that first successful response has set bind. The ExitEvent
 * subscription finishes this activity when the event arrives and is disposed in onDestroy.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.model.Bind;
import com.lanvero.bfqsh.components.my.present.CustomUpdateParser;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.xuexiang.xupdate.XUpdate;

import io.reactivex.disposables.Disposable;

public class SettingActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.btn_enter)
    TextView enter;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.switch_weixin)
    Switch switchWeixin;
    @BindView(R.id.tv_ss)
    TextView tvSS;
    @BindView(R.id.ll_ss)
    LinearLayout llSS;
    @BindView(R.id.tv_ot)
    TextView tvOt;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    /**
     * Dismissed by both presenter callbacks when it is non-null.
     */
    QMUITipDialog tipDialog;
    /**
     * Latest binding result from a response with code 200; it stays null until then, so the phone
     * and password taps do nothing before it arrives.
     */
    private Bind.ResultBean bind;
    /**
     * ExitEvent subscription made in receiveBus; disposing it in onDestroy stops the lambda from
     * finishing an already destroyed activity.
     */
    private Disposable busDisposable;


    /**
     * One handler for every clickable row; the clicked view's id selects the action.
     */
    @OnClick({R.id.rl_back, R.id.ll_addr, R.id.btn_enter, R.id.ll_modify, R.id.ll_phone, R.id.ll_about, R.id.ll_push})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.ll_about:
                AboutLanveroActivity.launch(context);
                break;
            case R.id.btn_enter:
                // Logout order: the account is cleared first, then ExitEvent is broadcast, then
                // the login screen opens and this screen closes itself.
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());
                LoginActivity.launch(context);
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_addr:
                // Opens the address screen only when the account manager reports a logged-in user;
                // otherwise the tap has no effect.
                if (AccountManager.getInstance().isLogin(context))
                    AddressActivity.launch(context, 0);
                break;
            case R.id.ll_phone:
                // A null bind means the binding query has not succeeded yet, so the tap is
                // ignored.
                if (bind == null) break;
                // The account flag chooses the screen: with a phone already bound it opens the
                // modify screen, otherwise the bind screen.
                if (bind.getAccount().isFlag()) {
                    ModifyPhoneActivity.launch(context, 1003);
                } else {
                    BindPhoneActivity.launch(context, 1004);
                }
                break;
            case R.id.ll_push:

                // The failure listener is set before the check starts; error code 2004 shows a
                // fixed message, and any other code shows the error's text.
                XUpdate.get().setOnUpdateFailureListener(error -> {
                    if (error.getCode() != 2004) {
                        ToastUtils.showShort(error.toString());
                    } else {
                        ToastUtils.showShort("已是最新版本");
                    }
                });
                // Queries the update endpoint under BASE_URL and reads the response with
                // CustomUpdateParser.
                XUpdate.newBuild(this)
                        .updateUrl(AppUrl.BASE_URL + "update/checkVersion")
                        .updateParser(new CustomUpdateParser())
                        .update();

                break;
            case R.id.ll_modify:
                if (bind == null) break;
                // Password change is offered only when a phone is bound; otherwise a dialog lets
                // the user cancel or go straight to the bind screen.
                if (bind.getAccount().isFlag()) {
                    bind.getAccount().getName().substring(0, 3);
                    bind.getAccount().getName().substring(7, 11);
                    ModifyPwdActivity.launch(context, 1005);

                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("当前账号未绑定手机号！");
                    builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                    builder.addAction("去绑定", (dialog, index) -> {
                        dialog.dismiss();
                        BindPhoneActivity.launch(context, 1004);
                    });
                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // Touching outside does not close the dialog, but the back key still cancels
                    // it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    public static void launch(Activity context) {
        Router.newIntent(context).to(SettingActivity.class).launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the binding on every resume, so changes made in the phone or bind screens show
        // up when the user returns here.
        getP().bindList(-1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("设置");

        // An empty or null token hides logout and the account-only rows; any non-empty token shows
        // them.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            enter.setVisibility(View.GONE);
            tvOt.setVisibility(View.GONE);
            tvSS.setVisibility(View.GONE);
            llAddr.setVisibility(View.GONE);
            llSS.setVisibility(View.GONE);
        } else {
            enter.setVisibility(View.VISIBLE);
            tvOt.setVisibility(View.VISIBLE);
            tvSS.setVisibility(View.VISIBLE);
            llAddr.setVisibility(View.VISIBLE);
            llSS.setVisibility(View.VISIBLE);
        }
        tvVersion.setText(versionName(context));
        receiveBus();
    }

    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(t -> {
            // Ignores the event once the context is gone or the activity is already finishing, so
            // finish is not called twice.
            if (ObjectUtil.isEmpty(context)) return;
            if (context.isFinishing()) return;
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Reads this package's versionName from the PackageManager; returns null when the lookup
     * throws NameNotFoundException.
     */
    public static String versionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;

        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public void setBindMsg(Bind.ResultBean result) {
        if (result.getAccount().isFlag()) {
            // Keeps characters 0–2 and 7–10 and masks the rest, so 13812345678 becomes
            // 138****5678; the name needs at least 11 characters or substring throws.
            String phone = result.getAccount().getName().substring(0, 3) + "****" + result.getAccount().getName().substring(7, 11);
            tvPhone.setText(phone);
        } else {
            tvPhone.setText("去绑定");
        }
        // The WeChat flag sets both the switch and the label, and a bound account's name is
        // appended in brackets.
        if (result.getWx().isFlag()) {
            switchWeixin.setChecked(true);
            tvWeixin.setText("微信（" + result.getWx().getName() + "）");
        } else {
            switchWeixin.setChecked(false);
            tvWeixin.setText("微信");
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
    }

    @Override
    public void showData(int requestType, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (o instanceof Bind) {
            Bind result = (Bind) o;
            // Only code 200 replaces bind; request types -2 to -4 add a bind-success tip, -5 to -7
            // add an unbind-success tip, and -1 only renders.
            if (result.getCode() == 200) {
                bind = result.getResult();
                switch (requestType) {
                    case -2:
                    case -3:
                    case -4:
                        QMUtil.showMsg(context, "绑定成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                        setBindMsg(bind);
                        break;
                    case -5:
                    case -6:
                    case -7:
                        QMUtil.showMsg(context, "解绑成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                        setBindMsg(bind);
                        break;
                    case -1:
                        // Same object that was just stored in bind, rendered without a tip.
                        setBindMsg(((Bind) o).getResult());
                        break;
                }

            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                // On failure the switch is set back: to checked for request -5 and to unchecked
                // for request -2.
                if (requestType == -5) switchWeixin.setChecked(true);
                else if (requestType == -2) switchWeixin.setChecked(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
