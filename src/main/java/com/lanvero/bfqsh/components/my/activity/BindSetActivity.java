/*
 * Shows which sign-in methods (phone, WeChat, Weibo, QQ) are linked to the current account and
 * lets the user link or unlink them. onResume asks the presenter for the binding list with request
 * code -1. Turning a switch on runs a Umeng third-party authorization and then bindAccount (codes
 * -2 wx, -3 wb, -4 qq). Turning one off asks for confirmation and then calls unBindAccount (codes
 * -5 wx, -6 wb, -7 qq). showData and showError receive those codes, update the cached state and
 * the rows, or put a switch back where it was before the tap. An ExitEvent on the app bus closes
 * the screen.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.model.Bind;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Uses PMy as its presenter. It implements showData and showError, which switch on the same
 * numeric request codes this class passes to each presenter call.
 */
public class BindSetActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_weixin)
    TextView tvWeixin;

    @BindView(R.id.tv_weibo)
    TextView tvWeibo;

    @BindView(R.id.tv_qq)
    TextView tvQq;

    @BindView(R.id.switch_weixin)
    Switch switchWeixin;

    @BindView(R.id.switch_weibo)
    Switch switchWeibo;

    @BindView(R.id.switch_qq)
    Switch switchQq;

    /**
     * Loading indicator shared by the three authorization flows and the following bind request.
     * Each show replaces the reference, and onStart, showData and showError dismiss whichever one
     * is current.
     */
    QMUITipDialog tipDialog;

    /**
     * Last binding state from the server. It stays null until the first bindList result arrives,
     * so tapping the phone rows before that does nothing.
     */
    private Bind.ResultBean bind;
    /**
     * Subscription made in receiveBus; onDestroy disposes it so the bus no longer calls into a
     * destroyed activity.
     */
    private Disposable busDisposable;

    /**
     * One handler for all six bound views, dispatched by id. A Switch has already toggled itself
     * by the time its click listener runs, so isChecked gives the new state: checked means the
     * user asked to bind, unchecked means unbind.
     */
    @OnClick({R.id.ll_modify, R.id.ll_phone, R.id.rl_back, R.id.switch_qq, R.id.switch_weibo, R.id.switch_weixin})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_modify:
                if (bind == null) break;
                if (bind.getAccount().isFlag()) {
                    // Masks the middle digits, e.g. 13812345678 becomes 138****5678; the name is
                    // expected to be an 11-character phone number.
                    String modifyPhone = bind.getAccount().getName().substring(0, 3) + "****" + bind.getAccount().getName().substring(7, 11);
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("将给手机号" + modifyPhone + "发送验证码");
                    builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                    builder.addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        // Opens the password change screen with request code 1005. Its result is
                        // not read here; onResume refreshes the list when this screen returns.
                        ModifyPwdActivity.launch(context, 1005);
                    });

                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    // Outside taps cannot close the dialog, but the back key still can.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("当前账号未绑定手机号！");
                    builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                    builder.addAction("去绑定", (dialog, index) -> {
                        dialog.dismiss();
                        // With no phone on the account, changing the password first requires
                        // binding one (request code 1004).
                        BindPhoneActivity.launch(context, 1004);
                    });

                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
            case R.id.ll_phone:
                if (bind == null) break;
                if (bind.getAccount().isFlag()) {
                    // A bound phone opens the change-phone flow (1003); otherwise the bind-phone
                    // flow (1004) starts.
                    ModifyPhoneActivity.launch(context, 1003);
                } else {
                    BindPhoneActivity.launch(context, 1004);
                }
                break;
            case R.id.switch_qq:
                if (switchQq.isChecked()) {
                    // The switch is now on. Binding happens only if the QQ authorization
                    // completes; otherwise the callbacks turn the switch off again.
                    qqLogin();
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("解绑后将不能用该账号登录！确认继续操作？");
                    builder.addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                        // Cancel turns the switch back on, because the tap had already turned it
                        // off.
                        switchQq.setChecked(true);
                    });
                    builder.addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "qq");
                        // -7 tags a QQ unbind, so a failure can turn the QQ switch back on in
                        // showData or showError.
                        getP().unBindAccount(map, -7);
                    });

                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
            case R.id.switch_weibo:
                if (switchWeibo.isChecked()) {
                    weiboLogin();
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("解绑后将不能用该账号登录！确认继续操作？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            switchWeibo.setChecked(true);
                        }
                    });
                    builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            Map<String, String> map = new HashMap<>();
                            // Same confirmation as QQ; "wb" with code -6 identifies the Weibo
                            // unbind.
                            map.put("type", "wb");
                            getP().unBindAccount(map, -6);
                        }
                    });

                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
            case R.id.switch_weixin:
                if (switchWeixin.isChecked()) {
                    weixinLogin();
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("解绑后将不能用该账号登录！确认继续操作？");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            switchWeixin.setChecked(true);
                        }
                    });
                    builder.addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        // "wx" with code -5 identifies the WeChat unbind.
                        map.put("type", "wx");
                        getP().unBindAccount(map, -5);
                    });

                    QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen through the framework Router, with no extras.
     */
    public static void launch(Activity from) {
        Router.newIntent(from).to(BindSetActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_setting;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bus subscription is made once here, not in onResume, so returning to the screen does
        // not add duplicate subscribers.
        titleBar.setText("账号和绑定设置");
        receiveBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the binding state each time the screen becomes visible, including after the
        // phone, password or third-party screens close. Code -1 makes showData only redraw the
        // rows.
        getP().bindList(-1);
    }

    private void receiveBus() {
        busDisposable = BusProvider.getBus()
                .toFlowable(ExitEvent.class)
                .subscribe(event -> {
                    // The event can arrive after the activity is gone or already closing; finish
                    // is only called when neither is the case.
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        // Guarded because initData may not have run if creation failed early.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 微信登录获取信息
     */
    private void weixinLogin() {
        // Covers the gap until Umeng reports onStart, which dismisses it.
        tipDialog = QMUtil.showLoading(context, "请稍后");
        UMShareConfig config = new UMShareConfig();
        // Makes the user-info fetch go through authorization instead of reusing an earlier one.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI api = UMShareAPI.get(context);
        api.setShareConfig(config);

        // Exactly one of onComplete, onError or onCancel ends the flow. Only onComplete reaches
        // the server.
        api.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (tipDialog != null) tipDialog.dismiss();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Logs only the key names returned by the platform, not their values.
                StringBuilder sb = new StringBuilder();
                for (String key : map.keySet()) {
                    sb.append(key).append("\n");
                }
                Log.e("s", sb.toString());
                Map<String, String> params = new HashMap<>();
                // Maps Umeng's uid, name and iconurl into the server's openId, nickname and
                // avatar. Type "wx" and code -2 mark it as a WeChat bind for the result handlers.
                params.put("openId", map.get("uid"));
                params.put("type", "wx");
                params.put("nickname", map.get("name"));
                params.put("avatar", map.get("iconurl"));
                // A second loading dialog covers the server call and is dismissed in showData or
                // showError.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().bindAccount(params, -2);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                QMUtil.showMsg(context, "错误" + throwable.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                // Authorization failed, so the switch the user just turned on is turned off again
                // and no server call is made.
                switchWeixin.setChecked(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                QMUtil.showMsg(context, "用户已取消", QMUITipDialog.Builder.ICON_TYPE_INFO);
                switchWeixin.setChecked(false);
            }
        });
    }

    /**
     * Same flow as weixinLogin, using SHARE_MEDIA.SINA, type "wb" and request code -3.
     */
    private void weiboLogin() {
        tipDialog = QMUtil.showLoading(context, "请稍后");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (tipDialog != null) tipDialog.dismiss();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                StringBuilder sb = new StringBuilder();
                for (String key : map.keySet()) {
                    sb.append(key).append("\n");
                }
                Log.e("s", sb.toString());
                Map<String, String> params = new HashMap<>();
                params.put("openId", map.get("uid"));
                params.put("type", "wb");
                params.put("nickname", map.get("name"));
                params.put("avatar", map.get("iconurl"));
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().bindAccount(params, -3);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                QMUtil.showMsg(context, "错误" + throwable.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                switchWeibo.setChecked(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                QMUtil.showMsg(context, "用户已取消", QMUITipDialog.Builder.ICON_TYPE_INFO);
                switchWeibo.setChecked(false);
            }
        });
    }

    /**
     * Same flow as weixinLogin, using SHARE_MEDIA.QQ, type "qq" and request code -4.
     */
    private void qqLogin() {

        tipDialog = QMUtil.showLoading(context, "请稍后");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (tipDialog != null) tipDialog.dismiss();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                StringBuilder sb = new StringBuilder();
                for (String key : map.keySet()) {
                    sb.append(key).append("\n");
                }
                Log.e("s", sb.toString());
                Map<String, String> params = new HashMap<>();
                params.put("openId", map.get("uid"));
                params.put("type", "qq");
                params.put("nickname", map.get("name"));
                params.put("avatar", map.get("iconurl"));
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().bindAccount(params, -4);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                QMUtil.showMsg(context, "错误" + throwable.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                switchQq.setChecked(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                QMUtil.showMsg(context, "用户已取消", QMUITipDialog.Builder.ICON_TYPE_INFO);
                switchQq.setChecked(false);
            }
        });
    }

    /**
     * Handles a network failure for any presenter call by undoing the switch flip the tap caused.
     * Failed binds (-2, -3, -4) turn the switch off; failed unbinds (-5, -6, -7) turn it back on.
     * A failed list load (-1) only shows the message.
     */
    @Override
    public void showError(int code, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        // With a null error, only the loading dialog is closed and the switches are left as they
        // are.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            switch (code) {
                case -4:
                    switchQq.setChecked(false);
                    break;
                case -3:
                    switchWeibo.setChecked(false);
                    break;
                case -2:
                    switchWeixin.setChecked(false);
                    break;
                case -7:
                    switchQq.setChecked(true);
                    break;
                case -6:
                    switchWeibo.setChecked(true);
                    break;
                case -5:
                    switchWeixin.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置绑定信息
     *
     * @param resultBean 绑定后返回的数据
     */
    public void setBindMsg(Bind.ResultBean resultBean) {
        // Redraws every row from the server state, so a switch toggled locally is brought back in
        // line with what is actually bound.
        if (resultBean.getAccount().isFlag()) {
            String phone = resultBean.getAccount().getName().substring(0, 3) + "****" + resultBean.getAccount().getName().substring(7, 11);
            tvPhone.setText(phone);
        } else {
            tvPhone.setText("去绑定");
        }

        // A bound platform shows its account name in the label, e.g. 微信（name）; an unbound one
        // shows the plain platform name.
        if (resultBean.getWx().isFlag()) {
            switchWeixin.setChecked(true);
            tvWeixin.setText("微信（" + resultBean.getWx().getName() + "）");
        } else {
            switchWeixin.setChecked(false);
            tvWeixin.setText("微信");
        }
        if (resultBean.getQq().isFlag()) {
            switchQq.setChecked(true);
            tvQq.setText("QQ（" + resultBean.getQq().getName() + "）");
        } else {
            switchQq.setChecked(false);
            tvQq.setText("QQ");
        }
        if (resultBean.getWb().isFlag()) {
            switchWeibo.setChecked(true);
            tvWeibo.setText("微博（" + resultBean.getWb().getName() + "）");
        } else {
            switchWeibo.setChecked(false);
            tvWeibo.setText("微博");
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        // Only Bind responses are handled; any other data type just closes the loading dialog.
        if (tipDialog != null) tipDialog.dismiss();
        if (data instanceof Bind) {
            Bind bind = (Bind) data;
            if (bind.getCode() == 200) {
                // Each successful response replaces the cache that the phone rows read. setBindMsg
                // then redraws all rows from it, so every response is treated as the full current
                // state.
                this.bind = bind.getResult();
                switch (requestCode) {
                    case -4:
                    case -3:
                    case -2:
                        QMUtil.showMsg(context, "绑定成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                        setBindMsg(this.bind);
                        break;
                    case -1:
                        // A plain refresh redraws without a toast.
                        setBindMsg(bind.getResult());
                        break;
                    case -7:
                    case -6:
                    case -5:
                        QMUtil.showMsg(context, "解绑成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                        setBindMsg(this.bind);
                        break;
                    default:
                        break;
                }
            } else {
                // A non-200 code shows the server message and reverses the switch flip, using the
                // same code mapping as showError.
                QMUtil.showMsg(context, bind.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                switch (requestCode) {
                    case -4:
                        switchQq.setChecked(false);
                        break;
                    case -3:
                        switchWeibo.setChecked(false);
                        break;
                    case -2:
                        switchWeixin.setChecked(false);
                        break;
                    case -7:
                        switchQq.setChecked(true);
                        break;
                    case -6:
                        switchWeibo.setChecked(true);
                        break;
                    case -5:
                        switchWeixin.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to Umeng, which uses it to report the outcome of the
        // third-party screens to the listeners above. Results for 1003 to 1005 are passed along as
        // well, and nothing else reads them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
