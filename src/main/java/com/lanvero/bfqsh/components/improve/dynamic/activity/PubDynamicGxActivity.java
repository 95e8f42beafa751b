/*
 * Edits the supply and demand texts for a dynamic and hands both back to the caller. A caller
 * starts it through launch with the current texts, and initData puts them into two inputs with
 * live length counters. The back view ends the screen: it packs both current texts into a Bundle
 * under "bundle" and returns RESULT_OK. No presenter is used.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.utils.ToastUtils;

public class PubDynamicGxActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.edt_apply)
    EditText edtApply;

    @BindView(R.id.edt_xu)
    EditText edtXu;


    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;

    @BindView(R.id.tv_indicator_xu)
    TextView tvIndicatorXu;


    /**
     * Starts the screen for a result with request code 103. The extra keys here are the ones
     * initData reads and the ones click writes back.
     */
    public static void launch(Activity activity,String supplyInfo,String demandInfo) {
        Router.newIntent(activity)
                .to(PubDynamicGxActivity.class)
                .putString("supplyInfo",supplyInfo)
                .putString("demandInfo",demandInfo)
                .requestCode(103)
                .launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reuses the launch keys, so a caller can pass the returned values straight into
                // launch the next time.
                bundle.putString("supplyInfo", edtApply.getText().toString());
                bundle.putString("demandInfo", edtXu.getText().toString());
                intent.putExtra("bundle", bundle);
                setResult(Activity.RESULT_OK,intent);
                ToastUtils.showShort("供需已保存");
                finish();
                break;
        }
    }

    @Override
    public Object newP() {
        // Returns null because this screen makes no network calls.
        return null;
    }

    private String supplyInfo = "";
    private String demandInfo = "";


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("供需");
        // Reads the values passed through launch; an extra that is absent comes back as null.
        supplyInfo = getIntent().getStringExtra("supplyInfo");
        demandInfo = getIntent().getStringExtra("demandInfo");
        edtApply.setText(supplyInfo);
        edtXu.setText(demandInfo);
        // Both watchers are added after the initial setText calls, so the prefilled text does not
        // update the counters; they change on the first edit.
        edtApply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, for example 12 characters shows "12/100".
                // Nothing in this method limits the length to 100.
                tvIndicatorAp.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtXu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvIndicatorXu.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_dynamic_gx;
    }
}
