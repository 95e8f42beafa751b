/*
 * Takes the entry fee typed for a new circle and passes it to the creation step that follows,
 * sending "0" when the field is blank. It never calls the presenter it creates. Its only link back
 * is onActivityResult, which closes this screen with RESULT_OK when request code 101 returns
 * RESULT_OK.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;

/**
 * First step of creating a circle (legacy many-circle screens): the entry fee, empty for a free circle ("0"). The
 * next step (CreateCircleStep3Activity) takes the name, intro and picture; this screen closes once it has created
 * the circle.
 */
public class CreateCircleStep1Activity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Both views are filled in by the generated ViewBinding, so these fields stay package-visible
     * rather than private.
     */
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CreateCircleStep1Activity.class).launch();
    }

    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                // Trimming makes a field of only spaces count as blank, so it becomes "0". Any
                // other text, such as "12.5", goes on unchanged.
                String money = edtMoney.getText().toString().trim();
                CreateCircleStep3Activity.launch(context, TextUtils.isEmpty(money) ? "0" : money);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave this screen open.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("创建商圈");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle_step2;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
    }

    @Override
    public void showData(int type, Object data) {
    }
}
