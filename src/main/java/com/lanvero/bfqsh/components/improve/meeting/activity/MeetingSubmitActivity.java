/*
 * Collects a sign-up form for one activity and submits it through the presenter. The activity id
 * arrives as the "id" intent extra, which launch writes and initData reads. submit reads the five
 * fields and requires name and mobile. It then sends every field with that id as a map under
 * request code -1. The presenter answers through showData or showError, and both dismiss the
 * loading dialog that submit stored in tipDialog. On a response code of 200, a dialog offers to
 * open the user's registration list.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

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

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class MeetingSubmitActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_company)
    EditText edtCompany;
    @BindView(R.id.edt_position)
    EditText edtPosition;
    @BindView(R.id.edt_email)
    EditText edtEmail;

    /**
     * Activity id taken from the intent extra and sent as activityId; getStringExtra leaves it
     * null if the extra was not supplied.
     */
    private String id;
    private String name, mobile, company, post, email;
    /**
     * Loading dialog shown by submit and kept here so that showData or showError can dismiss it
     * when the request finishes.
     */
    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_join;
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                submit();
                break;
        }
    }

    private void submit() {
        name = edtName.getText().toString();
        mobile = edtPhone.getText().toString();
        company = edtCompany.getText().toString();
        post = edtPosition.getText().toString();
        email = edtEmail.getText().toString();

        // Only name and mobile are required. Company, post and email are sent even when blank, as
        // empty strings.
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            QMUtil.showMsg(context, "请填写手机", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("activityId", id);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("company", company);
        map.put("post", post);
        map.put("email", email);

        // The loading dialog appears only after validation passes, so an early return never leaves
        // a dialog open.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // Request code -1 is how showData recognises the reply to this join request.
        getP().joinMeeting(-1, map);
    }

    /**
     * The extra key "id" must match the key read in initData.
     */
    public static void launch(Activity activity, String meetingId) {
        Router.newIntent(activity).to(MeetingSubmitActivity.class).putString("id", meetingId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("活动报名");

        id = getIntent().getStringExtra("id");
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int requestCode, NetError e) {
        // tipDialog is still null if no request was ever sent, hence the check.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only request code -1 is handled. Any server code other than 200 shows the server's
        // message instead of the success dialog.
        if (requestCode == -1) {
            BaseModel result = (BaseModel) o;
            if (result.getCode() == 200) {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("报名成功")
                        .setMessage("恭喜您报名成功！可前往个人中心我的报名查看报名记录。")
                        .addAction(0, "关闭", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                (dialog, index) -> {
                                    dialog.dismiss();
                                })
                        .addAction(0, "去查看", QMUIDialogAction.ACTION_PROP_NEUTRAL,
                                (dialog, index) -> {
                                    dialog.dismiss();
                                    // Opens the registration list on top of this screen; this
                                    // screen is not finished.
                                    MyMeetingActivity.launch(context);
                                })
                        .create(R.style.QMUI_Dialog)
                        .show();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
