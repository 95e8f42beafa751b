/*
 * Lets the user type text and submit it as a clinic question through PBlend.postDoctor, closing
 * the screen on success. The enter button calls post, which checks the text, shows a wait dialog
 * and sends the request with flag -1; showData or showError then dismisses that dialog. On a 200
 * response a PostDoctorEvent is posted on the bus before the activity finishes.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.event.PostDoctorEvent;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布诊所问题
 */
public class PostDoctorAskActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_content)
    EditText edtConetnt;

    private QMUITipDialog tipDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in initData, arrives as android.R.id.home and closes
            // the screen.
            case android.R.id.home: {
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public static void launch(Activity ctx) {
        Router.newIntent(ctx).to(PostDoctorAskActivity.class).launch();
    }

    @OnClick({R.id.btn_enter})
    public void click(View v) {
        if (v.getId() == R.id.btn_enter) {

            post();
        }

    }

    private void post() {
        String content = edtConetnt.getText().toString();
        // Empty text stops here with a hint and no request; text of only spaces is not empty and
        // is sent.
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("content", content);

        // The dialog handle is stored so whichever callback answers can dismiss it.
        tipDialog = QMUtil.showLoading(context, "请稍等");

        getP().postDoctor(params, -1);
    }

    @Override
    public void showError(int flag, NetError error) {

        // Dismissed before the null check so a failure never leaves the wait dialog open.
        if (tipDialog != null)
            tipDialog.dismiss();

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int flag, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();

        // Only flag -1, the value post sends, is handled; data is cast to BaseModel without a type
        // check.
        if (flag == -1) {
            BaseModel rs = (BaseModel) data;

            if (rs.getCode() == 200) {
                // The event goes out only on success and before finish; a non-200 code keeps the
                // screen open with the server message so the text can be resent.
                BusProvider.getBus().post(new PostDoctorEvent());
                finish();
            } else {
                QMUtil.showMsg(context, rs.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The bound toolbar becomes the action bar with an up arrow and empty title;
        // onOptionsItemSelected relies on this for the home item.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_doctor_ask;
    }


}
