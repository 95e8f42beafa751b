/*
 * A screen for one enterprise entry with add and edit modes, chosen at launch by a type string and
 * an optional Enterprise. initData picks the mode and fills the form; click sends add, update or
 * delete through the PImprove presenter with a request tag. The presenter's answer comes back in
 * showData or showError with that tag. On a 200 answer the screen posts the matching
 * EnterpriseEvent and closes; on any other answer or error it shows a message and stays open.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.event.EnterpriseEvent;
import com.lanvero.bfqsh.components.improve.user.model.Enterprise;
import com.lanvero.bfqsh.components.improve.user.model.EnterpriseResult;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Adds ("ADD") or edits ("EDT") one enterprise of my profile: its name and introduction; an edited one can
 * also be deleted. Success posts an EnterpriseEvent so the list reloads.
 */
public class EdtEnterpriseActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Request tags handed to the presenter and returned in showData, so that a delete answer can
     * be told apart from a save.
     */
    private static final int FLAG_SAVE = 1;
    private static final int FLAG_DELETE = 2;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.btn_delete)
    TextView btnDelete;

    /**
     * "EDT" or anything else; any value but "EDT" is treated as add.
     */
    private String type;
    private Enterprise enterprise;

    /**
     * For add, enterprise may be null; for edit, both "EDT" and the entry to edit must be passed.
     */
    public static void launch(Activity activity, String type, Enterprise enterprise) {
        Router.newIntent(activity)
                .to(EdtEnterpriseActivity.class)
                .putString("type", type)
                .putSerializable("enterprise", enterprise)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        enterprise = (Enterprise) getIntent().getSerializableExtra("enterprise");
        // Edit mode needs both the "EDT" type and a non-null enterprise; if either is missing, the
        // screen falls back to add mode and hides the delete button.
        if ("EDT".equals(type) && enterprise != null) {
            titleBar.setText("编辑企业信息");
            edtName.setText(enterprise.getName());
            edtIntroduce.setText(enterprise.getIntroduction());
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            titleBar.setText("添加企业信息");
            btnDelete.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_enter, R.id.btn_delete})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // Trimmed, so a name of only spaces counts as empty and is refused before any
                // request is sent.
                String name = edtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    QMUtil.showMsg(context, "请填写企业名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                // The introduction may be empty; only the name is required.
                map.put("introduction", edtIntroduce.getText().toString().trim());
                // The same name and introduction map is used for both calls; only an update adds
                // the entry's id.
                if ("EDT".equals(type) && enterprise != null) {
                    map.put("id", enterprise.getId());
                    getP().enterpriseUpdate(FLAG_SAVE, map);
                } else {
                    getP().enterpriseAdd(FLAG_SAVE, map);
                }
                break;
            case R.id.btn_delete:
                // The delete button is visible only in edit mode, where enterprise is non-null, so
                // getId is reached only with an entry to delete.
                Map<String, String> del = new HashMap<>();
                del.put("id", enterprise.getId());
                getP().enterpriseDel(FLAG_DELETE, del);
                break;
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Every request this screen makes is answered here, and the cast expects an
        // EnterpriseResult for each tag.
        EnterpriseResult result = (EnterpriseResult) data;
        // Any code other than 200 shows the server's message and returns before finish, so the
        // user can retry.
        if (result.getCode() != 200) {
            QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // The delete tag is checked first; for saves, the launch type chooses between an update
        // and a new-entry event, and both carry the returned entry.
        if (tag == FLAG_DELETE) {
            BusProvider.getBus().post(new EnterpriseEvent(EnterpriseEvent.DELETE_OK));
        } else if ("EDT".equals(type)) {
            BusProvider.getBus().post(new EnterpriseEvent(EnterpriseEvent.UPDATE_OK, result.getResult()));
        } else {
            BusProvider.getBus().post(new EnterpriseEvent(EnterpriseEvent.SUBMIT_OK, result.getResult()));
        }
        // Reached only after a 200 answer and a posted event, so the list screen gets its reload
        // signal before this one closes.
        finish();
    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing and leaves the screen open.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_enterprise;
    }

    @Override
    public PImprove newP() {
        // The presenter gets this screen's context, and its answers arrive through the
        // IntfImproveV methods above.
        return new PImprove(context);
    }
}
