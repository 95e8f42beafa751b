/*
 * Shows the coin balance and links to the task screen. The balance is requested through the PMy
 * presenter in onResume rather than initData, so it is reloaded whenever the screen returns to the
 * front, for example after coming back from MyTaskActivity. Answers come back through showData,
 * which reacts only to MibiRule results.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.MibiRule;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 我的蜜币 (the "mip" row of the my-tab): the coin balance, read on every resume, and the way to the coin
 * tasks and daily sign-in (MyTaskActivity).
 */
public class MipActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_mibi)
    TextView tvMibi;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MipActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mip;
    }

    @OnClick({R.id.rl_back, R.id.ll_task})
    public void click(View v) {
        // One method serves both bound views, and the view id picks the branch.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_task://赚蜜币
                MyTaskActivity.launch(context);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的蜜币");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requested on each resume so the number shown after returning is current. The -1 is
        // the request type, which showData does not check.
        getP().mibiRule(-1);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object object) {
        // Answers of any other type are ignored here.
        if (object instanceof MibiRule) {
            MibiRule rule = (MibiRule) object;
            if (rule.getCode() == 200) {
                // Concatenation turns the count into text; a bare int passed to setText would
                // instead be read as a string resource id.
                tvMibi.setText(rule.getResult().getCoinNum() + "");
            } else {
                QMUtil.showMsg(context, rule.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
