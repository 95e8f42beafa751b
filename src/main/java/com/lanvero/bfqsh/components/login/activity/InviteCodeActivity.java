/*
 * Asks for an invite code and verifies it through the PImprove presenter, calling joinCodeVerify
 * under type -1. A TextWatcher enables the enter button only while the field holds text, and the
 * isEnter flag mirrors that state so enter ignores taps otherwise. A loading dialog is shown while
 * the request runs and is dismissed on either the reply or an error. On success the screen returns
 * RESULT_OK with an isOk extra set to true.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.main.activity.MainActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class InviteCodeActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    QMUITipDialog tipDialog;

    /**
     * Starts false, so enter does nothing until the first text change that leaves at least one
     * character.
     */
    private boolean isEnter = false;

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    public void checkEdtCode(CharSequence s) {
        if (s.length() > 0) {
            checkButton(true);
        } else {
            checkButton(false);
        }
    }

    /**
     * Clickability and background change together with isEnter, so after any edit the button's
     * look matches whether enter will act.
     */
    public void checkButton(boolean bol) {
        isEnter = bol;
        if (bol) {
            btnEnter.setClickable(true);
            btnEnter.setBackgroundResource(R.drawable.shape_button_enable);
        } else {
            btnEnter.setClickable(false);
            btnEnter.setBackgroundResource(R.drawable.shape_button_light);
        }
    }

    public void enter() {
        if (!isEnter) {
            return;
        }

        String code = edtCode.getText().toString();
        // Checks the current text again, as a second guard alongside isEnter.
        if (TextUtils.isEmpty(code)) {
            QMUtil.showMsg(context, "请输入邀请码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        tipDialog = QMUtil.showLoading(context, "请稍后");

        Map<String, String> params = new HashMap<>();
        // circleId is a fixed value; only inviteCode comes from the user.
        params.put("circleId", "200630pa6k");
        params.put("inviteCode", code);
        getP().joinCodeVerify(-1, params);
    }

    public static void launch(Activity activity, int type) {
        Router.newIntent(activity)
                .to(InviteCodeActivity.class)
                .requestCode(type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("邀请码");

        // Only onTextChanged is used. Its s is the whole current text, so deleting the last
        // character disables the button.
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEdtCode(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    /**
     * The dialog is dismissed before the message so a failed request does not leave the loading
     * view up. tipDialog is null only if enter never reached the request.
     */
    @Override
    public void showError(int type, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object obj) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        //邀请码校验
        if (type == -1) {
            // On success this branch only sets the result and finishes; the caller decides what to
            // do with isOk.
            BaseModel baseModel = (BaseModel) obj;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("校验成功");

                Intent intent = new Intent();
                intent.putExtra("isOk", true);
                setResult(RESULT_OK, intent);

                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A type -2 reply opens MainActivity instead of returning a result to the caller.
        if (type == -2) {
            BaseModel baseModel = (BaseModel) obj;
            if (baseModel.getCode() == 200) {
                MainActivity.launch(context);
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
