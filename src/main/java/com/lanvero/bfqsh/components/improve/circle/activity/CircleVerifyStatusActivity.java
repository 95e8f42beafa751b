/*
 * Shows a circle's certification state and lets its admin start or redo certification. initData
 * requests the status under tag -1. showData then sets the status text, fills the organization
 * name, uniform code certificate and ID card name from the reply, and sets up the button. The
 * button opens CircleVerifyStep1Activity and closes this screen, passing the earlier record when
 * one exists.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleVerifyInfo;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The circle's certification as submitted (certStatus 1 waiting for review, 2 certified, other values refused).
 * "重新认证" opens the certification steps again, filled with what was sent.
 */
public class CircleVerifyStatusActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.tv_enterprise_no)
    TextView tvEnterpriseNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_enter)
    Button btnEnter;

    private String circleId;
    /**
     * The last reply's result. It stays null before the reply arrives or when the reply has no
     * record, and click reads it to choose between a new form and an edit.
     */
    private CircleVerifyInfo.ResultBean info;

    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(CircleVerifyStatusActivity.class).putString("circleId", circleId).launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                Bundle bundle = new Bundle();
                bundle.putString("circleId", circleId);
                // isEdt is true only when a record is known, so a tap before the reply arrives
                // opens an empty form.
                bundle.putBoolean("isEdt", info != null);
                if (info != null) {
                    bundle.putSerializable("info", info);
                }
                CircleVerifyStep1Activity.launch(context, bundle);
                // This screen finishes here, so the status is requested again only when the screen
                // is opened anew.
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商圈认证");
        circleId = getIntent().getStringExtra("circleId");
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleCertStatus(-1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_verify_status;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // No loading dialog is used here, so an error only shows its message and the status text
        // keeps its layout value.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Only the -1 status request is handled; replies with any other tag are ignored.
        if (type != -1) {
            return;
        }
        CircleVerifyInfo model = (CircleVerifyInfo) data;
        if (model.getCode() != 200) {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        info = model.getResult();
        // A null result means no record. The button stays visible with a label to start, and the
        // three detail texts keep their layout values.
        if (info == null) {
            tvStatus.setText("未认证");
            btnEnter.setText("去认证");
            return;
        }
        // Status 1 and status 2 hide the button, so it can be tapped only with no record or a
        // refused one. For example, certStatus 3 falls to the else branch and keeps the button,
        // relabelled to retry.
        if (info.getCertStatus() == 1) {
            tvStatus.setText("审核中");
            btnEnter.setVisibility(View.GONE);
        } else if (info.getCertStatus() == 2) {
            tvStatus.setText("已认证");
            btnEnter.setVisibility(View.GONE);
        } else {
            tvStatus.setText("认证未通过");
            btnEnter.setText("重新认证");
        }
        // Filled for every non-null result, whatever its status.
        tvEnterpriseName.setText(info.getOrganizationName());
        tvEnterpriseNo.setText(info.getUniformCodeCertificate());
        tvName.setText(info.getIdCardName());
    }
}
