/*
 * Edits one free-text field, the inner monologue. initData asks PMy for the current user's Mate
 * record, and showData copies its detail into the EditText. Saving checks that the text is not
 * empty, stores it under "detail", shows a loading dialog, and sends updateLoveRich with request
 * type 2. Both result callbacks dismiss that dialog before showing the outcome.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.my.model.Mate;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class LoveExActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.edt_dubai)
    EditText edtDubai;

    /**
     * Request body for the save. Only the "detail" key is ever put, and each save overwrites it.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Stays null until the first save. It is dismissed in both showData and showError, so the
     * spinner closes on success or failure.
     */
    private QMUITipDialog tipDialog;

    @Override
    public void showError(int requestType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // Mate responses are recognised by their runtime type, not by requestType. This is the
        // branch that handles the initial load from initData.
        if (data instanceof Mate) {
            Mate mate = (Mate) data;
            if (mate.getCode() == 200) {
                init(mate.getResult());
            } else {
                QMUtil.showMsg(context, mate.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // 2 is the request type passed to updateLoveRich in click. The cast expects a save
        // response to arrive as a BaseModel.
        if (requestType == 2) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "保存成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void init(Mate.ResultBean result) {
        edtDubai.setText(result.getDetail());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_ex;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The user id is turned into a String by appending "" so it fits the String-to-String
        // parameter map.
        hashMap.put("userId", AccountManager.getInstance().getUserInfo().getId() + "");
        getP().getMate(hashMap);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @OnClick({R.id.rl_back, R.id.rl_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_save:
                // Only a zero-length text is rejected. Text made only of spaces still passes and
                // is saved.
                if (TextUtils.isEmpty(edtDubai.getText().toString())) {
                    QMUtil.showMsg(context, "请填写内心独白", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    map.put("detail", edtDubai.getText().toString());

                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    getP().updateLoveRich(map, 2);
                }
                break;
        }
    }

    public static void launch(Activity context) {
        Router.newIntent(context).to(LoveExActivity.class).launch();
    }
}
