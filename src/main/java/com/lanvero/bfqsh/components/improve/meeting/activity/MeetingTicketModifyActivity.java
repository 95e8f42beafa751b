/*
 * Lets the user edit their registration details for a meeting record and submit them. launch
 * passes the record as a serializable extra. initData reads it back, keeps its id and fills the
 * five edit fields. Pressing the confirm button runs submit, which validates the input, shows a
 * loading dialog and asks the presenter to update the record with request type -1. showData or
 * showError later dismisses that dialog and either closes the screen or shows the message.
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

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecords;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改参会信息
 */
public class MeetingTicketModifyActivity extends XActivity<PImprove> implements IntfImproveV {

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
     * Set from the launch extra in initData; only its id is reused when submitting.
     */
    private MeetingRecords info;
    private QMUITipDialog tipDialog;
    private String id;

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

    private String name;
    private String company;
    private String post;
    private String email;
    private String mobile;

    /**
     * Only name and mobile are required; company, position and email are sent as typed, including
     * as empty strings.
     */
    private void submit() {
        name = edtName.getText().toString();
        mobile = edtPhone.getText().toString();
        company = edtCompany.getText().toString();
        post = edtPosition.getText().toString();
        email = edtEmail.getText().toString();
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            QMUtil.showMsg(context, "请填写手机", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The id comes from the record passed at launch.
        map.put("id", id);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("company", company);
        map.put("post", post);
        map.put("email", email);
        // The dialog is kept in tipDialog so whichever callback arrives can dismiss it.
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        // showData acts only on type -1, the value passed here.
        getP().updateMeetingJoin(-1, map);
    }

    public static void launch(Activity activity, MeetingRecords info) {
        Router.newIntent(activity)
                .to(MeetingTicketModifyActivity.class)
                .putSerializable("info", info)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改信息");
        // The key matches the one set in launch; starting this screen without that extra leaves
        // info null, and getId then throws a NullPointerException.
        info = (MeetingRecords) getIntent().getSerializableExtra("info");
        id = info.getId();
        initInfo(info);
    }

    private void initInfo(MeetingRecords info) {
        edtName.setText(info.getName());
        edtPhone.setText(info.getMobile());
        edtCompany.setText(info.getCompany());
        edtPosition.setText(info.getPost());
        edtEmail.setText(info.getEmail());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_join;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // tipDialog stays null until the first submit, hence the check.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (type==-1){
            BaseModel model= (BaseModel) data;
            // Code 200 closes the screen with a toast; any other code keeps the form open and
            // shows the server's message.
            if (model.getCode()==200){
                ToastUtils.showShort("修改成功");
                finish();
            }else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
