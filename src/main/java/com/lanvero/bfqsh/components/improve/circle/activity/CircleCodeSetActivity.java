/*
 * Lets an admin see and change a circle's invite code. initData reads the circle id from the
 * launch intent and asks the presenter for the circle's details. Confirm sends the trimmed code
 * with that id and shows a loading dialog until a callback closes it. Both replies arrive in
 * showData, and both are read as CircleDetail. The tag passed with each request decides whether
 * the reply fills the field or closes the screen.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the circle's invite code (admin). -1 reads the current code into the field, -2 saves the new one.
 */
public class CircleCodeSetActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.edt_code)
    EditText edtCode;

    private String circleId;
    /**
     * Loading dialog for a pending save. It stays null until the first save is sent.
     */
    private QMUITipDialog tipDialog;

    /**
     * This is how the screen gets its circle id: initData reads back the "circleId" extra that
     * this puts in.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(CircleCodeSetActivity.class).putString("circleId", circleId).launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // The text is trimmed, so "  ab12 " is sent as "ab12" and an entry of only spaces
                // counts as empty.
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    QMUtil.showMsg(context, "请填写邀请码", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("circleId", circleId);
                map.put("inviteCode", code);
                // Kept in the field so that showData or showError can dismiss it when the reply
                // comes in.
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().resetCircle(-2, map);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("邀请码设置");
        // There is no null check: a launch without the extra leaves circleId null, and it goes
        // into both request maps as it is.
        circleId = getIntent().getStringExtra("circleId");
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        // Tag -1 marks the reply as the load, so showData fills the field instead of closing the
        // screen.
        getP().circleDetail(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_code_set;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // Runs for either tag. With a null error, only the dialog closes.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        CircleDetail detail = (CircleDetail) data;
        // A code other than 200 shows the server's message and returns, so a failed save leaves
        // the screen open for another try.
        if (detail.getCode() != 200) {
            QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (type == -1) {
            edtCode.setText(detail.getResult().getInviteCode());
        } else if (type == -2) {
            QMUtil.showMsg(context, "设置成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // The screen closes only after a save the server confirmed.
            finish();
        }
    }
}
