/*
 * Lets the user choose between personal and enterprise verification. On start it asks the
 * presenter for any earlier verification type with request code -2. showData then skips straight
 * to RpActivity for type 1 or RpEnterpriseActivity for type 2 and closes. Code 10004 prompts a
 * re-login, and code 10001 leaves the screen open for a manual choice through the two rows and the
 * next button.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.model.RealCheck;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SelectRpActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.iv_enterprise)
    ImageView ivEnterprise;
    @BindView(R.id.check_box_person)
    CheckBox checkBoxPerson;
    @BindView(R.id.check_box_enterprise)
    CheckBox checkBoxEnterprise;

    Map<String, String> map = new HashMap<>();

    @OnClick({R.id.rl_back, R.id.ll_person, R.id.ll_enterprise, R.id.btn_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The two rows act like radio buttons: tapping one checks its box and unchecks the
            // other.
            case R.id.ll_person:
                checkBoxPerson.setChecked(true);
                checkBoxEnterprise.setChecked(false);
                break;
            case R.id.ll_enterprise:
                checkBoxPerson.setChecked(false);
                checkBoxEnterprise.setChecked(true);
                break;
            // With neither box checked nothing opens. This screen is not finished here, so
            // pressing back returns to it.
            case R.id.btn_next:
                if (checkBoxPerson.isChecked()) {
                    RpActivity.launch(context);
                }
                if (checkBoxEnterprise.isChecked()) {
                    RpEnterpriseActivity.launch(context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(SelectRpActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_rp;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        Glide.with(context).load(R.mipmap.enterprise).into(ivEnterprise);
        Glide.with(context).load(R.mipmap.person).into(ivPerson);
        //查询用户之前认证类型
        getP().realCheck(-2);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    private QMUITipDialog tipDialog;

    @Override
    public void showError(int requestCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only the -2 reply is handled; a reply with any other request code is ignored.
        if (-2 == requestCode) {
            RealCheck realCheck = (RealCheck) data;
            if (realCheck.getCode() == 200) {
                //1个人，2企业
                if (realCheck.getResult().getType() == 1) {
                    RpActivity.launch(context);
                    finish();
                }
                if (realCheck.getResult().getType() == 2) {
                    RpEnterpriseActivity.launch(context);
                    finish();
                }
            } else if (realCheck.getCode() == 10004) {
                // Shown for code 10004. It ignores taps outside but can be cancelled with back,
                // which leaves the user on this screen.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Opens login and closes this screen, so returning from login does not
                        // come back here.
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog mDialog = builder.create(R.style.QMUI_Dialog);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(true);
                mDialog.show();
            } else if (realCheck.getCode() == 10001) {//用户没有更改过实名认证类型
            } else {
                // Any other code just shows the server message and keeps the manual choice
                // available.
                QMUtil.showMsg(context, realCheck.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
