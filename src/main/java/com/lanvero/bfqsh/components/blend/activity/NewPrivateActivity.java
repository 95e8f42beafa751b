/*
 * Collects a group name, introduction and entry fee, then sends them to the presenter as either an
 * add or a modify request, depending on the extras given at launch. initData reads the extras and,
 * in edit mode, fills the fields from the passed group. save checks the name, builds a fresh
 * request map and picks the presenter call. showData handles the reply. Both initData and save use
 * the same test, type "1" with a non-null item, so a type "1" launch without an item behaves as a
 * create.
 */
package com.lanvero.bfqsh.components.blend.activity;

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
import com.lanvero.bfqsh.components.blend.event.PrivateRefreshEvent;
import com.lanvero.bfqsh.components.blend.model.PrivateGroup;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Creates (type "0") or edits (type "1", with the group) a private group of an association: name,
 * introduction and entry fee (empty = free). On success the group lists reload through
 * PrivateRefreshEvent and the screen closes.
 */
public class NewPrivateActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.et_money)
    EditText etMoney;

    /**
     * tissueId goes into every request; type and item together decide between edit and create.
     */
    private String tissueId;
    private String type;
    private PrivateGroup.ResultBean.ListBean item;

    /**
     * Back closes the screen without saving. The menu text set in initData leads to save.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * The extra keys here must match the ones initData reads. item may be null when creating.
     */
    public static void launch(Activity activity, String tissueId, String type, PrivateGroup.ResultBean.ListBean item) {
        Router.newIntent(activity)
                .to(NewPrivateActivity.class)
                .putString("tissueId", tissueId)
                .putString("type", type)
                .putSerializable("item", item)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tissueId = getIntent().getStringExtra("tissueId");
        type = getIntent().getStringExtra("type");
        item = (PrivateGroup.ResultBean.ListBean) getIntent().getSerializableExtra("item");
        tvMenu.setText("保存");
        // Edit mode needs both conditions, so the fields are prefilled only when there is a group
        // to copy from.
        if ("1".equals(type) && item != null) {
            titleBar.setText("编辑私密组");
            etName.setText(item.getGroupName());
            etIntro.setText(item.getGroupIntroduction());
            etMoney.setText(item.getGroupJoinCost());
        } else {
            titleBar.setText("新建私密组");
        }
    }

    private void save() {
        // The name is trimmed, so a name made only of spaces counts as empty and stops the save
        // before any request is sent.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            QMUtil.showMsg(context, "请填写名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        String money = etMoney.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("tissueId", tissueId);
        map.put("groupName", name);
        map.put("groupIntroduction", etIntro.getText().toString().trim());
        // A blank fee is sent as "0" and anything else is sent as typed, for example " 15 "
        // becomes "15". The text is not checked to be a number.
        map.put("groupJoinCost", TextUtils.isEmpty(money) ? "0" : money);
        if ("1".equals(type) && item != null) {
            // groupId is added only in edit mode, converted to text by concatenation, so the
            // modify request names the group it changes.
            map.put("groupId", item.getGroupId() + "");
            getP().modifyPrivateGroup(1, map);
        } else {
            getP().addPrivateGroup(1, map);
        }
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_private;
    }

    /**
     * A null error shows nothing. Either way the screen stays open, so the user can save again.
     */
    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // The cast assumes every reply is a BaseModel. Code 200 means success; any other code
        // shows the server's message and keeps the screen open.
        BaseModel model = (BaseModel) data;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // The refresh event is posted before finish so the group lists reload while this
            // screen closes.
            BusProvider.getBus().post(new PrivateRefreshEvent());
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
