/*
 * Screen for choosing whether joining an inner circle needs a code. initData reads the circle id
 * and requests its details with tag -1. The reply sets the two radio buttons and, when a code is
 * needed, shows the code box filled with the stored code. onViewClicked keeps the buttons
 * exclusive by hand, and the submit button calls enter(), which sends the id, needCodeFlag and,
 * when needed, the code with tag -3. Replies and errors from both requests close any loading
 * dialog first.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircle;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircleDetail;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 内部圈加入方式
 */

public class InnerCircleJoinWay extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rd_disable)
    RadioButton rdDisable;
    @BindView(R.id.rd_need)
    RadioButton rdNeed;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.ll_join_code)
    LinearLayout llJoinCode;


    /**
     * Circle id from the launching intent; both the detail request and the update request use it.
     */
    private String innerCircleId;
    private QMUITipDialog tipDialog;
    /**
     * Holds the update fields between saves; entries are overwritten and never removed.
     */
    Map<String, String> map = new HashMap<>();

    public static void launch(Activity activity, String innerCircleId){
        Router.newIntent(activity)
                .to(InnerCircleJoinWay.class)
                .putString("innerCircleId",innerCircleId)
                .launch();
    }
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private void enter(){
        // The code is required only while the need-code button is checked; an empty field stops
        // the save with a hint.
        if(rdNeed.isChecked()){
            String code = edtCode.getText().toString();
            if(TextUtils.isEmpty(code)){
                QMUtil.showMsg(context, "请填写加入码", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            map.put("joinCode", code);
        }
        map.put("id",innerCircleId);
        // The flag is sent as the text "true" or "false", taken from the checked state.
        map.put("needCodeFlag",rdNeed.isChecked() + "");
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().innerCircleUpdate(-3, map);
    }

    @Override
    public void showData(int tag, Object pojo) {
        if (tipDialog != null) tipDialog.dismiss();
        if(tag == -1){
            InnerCircleDetail detail = (InnerCircleDetail) pojo;
            if(detail.getCode() == 200){
                InnerCircle innerCircle = detail.getResult();
                // The buttons and the code box are set together so the screen matches the stored
                // setting. For example, a circle that needs a code shows the box filled with its
                // current code.
                if(innerCircle.isNeedCodeFlag()){
                    rdNeed.setChecked(true);
                    rdDisable.setChecked(false);
                    llJoinCode.setVisibility(View.VISIBLE);
                    edtCode.setText(innerCircle.getJoinCode());
                }else {
                    rdDisable.setChecked(true);
                    rdNeed.setChecked(false);
                    llJoinCode.setVisibility(View.GONE);
                }
            }else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag -3 is the save reply; success only shows a toast and keeps the screen open.
        if(tag == -3) {
            InnerCircleDetail detail = (InnerCircleDetail) pojo;
            if (detail.getCode() == 200) {

                ToastUtils.showShort("保存成功");

            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        innerCircleId = getIntent().getStringExtra("innerCircleId");
        toolbarTitle.setText("加入方式");
        initRequest();
    }

    public void initRequest() {
        // A local map is used, so the detail request leaves the field map kept for saving
        // untouched.
        Map<String, String> map = new HashMap<>();
        map.put("id", innerCircleId);
        getP().innerCircleDetail(-1, map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_circle_joinway;
    }

    @OnClick({R.id.rl_back, R.id.rd_disable, R.id.rd_need,R.id.btn_enter})
    public void onViewClicked(View view) {
        // Each radio click unchecks the other button and shows or hides the code box, so the
        // choice and the box stay in step.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rd_disable:
                rdNeed.setChecked(false);
                llJoinCode.setVisibility(View.GONE);
                break;
            case R.id.rd_need:
                rdDisable.setChecked(false);
                llJoinCode.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }
}
