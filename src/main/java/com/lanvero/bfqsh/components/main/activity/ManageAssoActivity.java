package com.lanvero.bfqsh.components.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ManagePrivateActivity;
import com.lanvero.bfqsh.components.blend.event.UpdateAssoEvent;
import com.lanvero.bfqsh.components.main.present.IntfMainV;
import com.lanvero.bfqsh.components.main.present.PMain;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The association owner's settings (AssociationActivity "管理"): whether joining needs the owner's
 * approval (isAgree 1) and the way to the private groups (ManagePrivateActivity). A changed setting
 * is saved through tissues/update and the association screen reloads through UpdateAssoEvent.
 */
public class ManageAssoActivity extends XActivity<PMain> implements IntfMainV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.check_box_agree)
    CheckBox checkBoxAgree;

    private String tissueId;

    @OnClick({R.id.rl_back, R.id.ll_private, R.id.ll_agree})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_private:
                ManagePrivateActivity.launch(context, tissueId);
                break;
            case R.id.ll_agree:
                Map<String, String> map = new HashMap<>();
                map.put("tissueId", tissueId);
                map.put("isAgree", checkBoxAgree.isChecked() ? "0" : "1");
                getP().modifyAsso(1, map);
                break;
            default:
                break;
        }
    }

    public static void launch(Activity activity, String tissueId, int isAgree) {
        Router.newIntent(activity)
                .to(ManageAssoActivity.class)
                .putString("tissueId", tissueId)
                .putInt("isAgree", isAgree)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商会管理");
        tissueId = getIntent().getStringExtra("tissueId");
        checkBoxAgree.setChecked(getIntent().getIntExtra("isAgree", 0) == 1);
        checkBoxAgree.setClickable(false);
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_asso;
    }

    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object body) {
        BaseModel model = (BaseModel) body;
        if (model.getCode() == 200) {
            checkBoxAgree.setChecked(!checkBoxAgree.isChecked());
            QMUtil.showMsg(context, "设置成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            BusProvider.getBus().post(new UpdateAssoEvent());
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
