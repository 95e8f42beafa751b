/*
 * Shows the daily task screen. Each time the screen resumes it asks the presenter for the coin
 * rules, and the sign button asks the presenter to sign in for the day. The two requests are told
 * apart by the page value they pass, -1 for the rules and -2 for signing. showData branches on
 * that value and then fills the views through initInfo from the shared mibi field.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.MibiRule;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

public class MyTaskActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_sin_day)
    TextView tvSignDay;
    @BindView(R.id.tv_num_day)
    TextView tvNumDay;
    @BindView(R.id.tv_num_circle)
    TextView tvNumCircle;
    @BindView(R.id.tv_num_dynamic)
    TextView tvNumDynamic;
    @BindView(R.id.tv_num_comment)
    TextView tvNumComment;
    @BindView(R.id.tv_num_article)
    TextView tvNumArticle;
    @BindView(R.id.tv_num_read)
    TextView tvNumRead;
    private QMUITipDialog tipDialog;

    /**
     * The back row and all five go buttons only close the screen; the sign button is the only one
     * that sends a request.
     */
    @OnClick({R.id.rl_back, R.id.tv_sign, R.id.tv_go1, R.id.tv_go2, R.id.tv_go3, R.id.tv_go4,R.id.tv_go5})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_go1:
            case R.id.tv_go2:
            case R.id.tv_go3:
            case R.id.tv_go4:
            case R.id.tv_go5:
                finish();
                break;
            case R.id.tv_sign:

                // The loading tip is kept in tipDialog so that showData or showError can dismiss
                // it when the sign reply arrives.
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().daySign(-2);
                break;
        }
    }

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(MyTaskActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的任务");
    }

    /**
     * Asking here rather than in initData refreshes the rules and the sign state every time the
     * user comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getP().mibiRule(-1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task;
    }

    public PMy newP() {
        return new PMy(this.context);
    }


    /**
     * Dismisses any pending loading tip first, then shows the error message when an error is
     * given.
     */
    public void showError(int page, NetError e) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }


    }

    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // The cast expects a MibiRule for both request tags. A code other than 200 shows the
        // reply's message and leaves the current views unchanged.
        if (-1 == page) {
            MibiRule sm = (MibiRule) data;
            if (sm.getCode() != 200) {
                QMUtil.showMsg(this.context, sm.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }

            mibi = sm.getResult();
            initInfo();

        }

        if (-2 == page) {
            MibiRule sm = (MibiRule) data;
            if (sm.getCode() != 200) {
                QMUtil.showMsg(this.context, sm.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            // A successful sign-in also returns the rules, so the views are refreshed from that
            // same result.
            QMUtil.showMsg(context, "签到成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            mibi = sm.getResult();
            initInfo();


        }
    }

    /**
     * Needs mibi to be set, which happens only after a reply with code 200. The signed flag shows
     * either the sign button or the signed-day label, never both. Each count is shown as "+", then
     * the number, then the coin label; for example, 5 becomes "+5蜜币".
     */
    private void initInfo() {
        if (mibi.isSignFlag()) {
            tvSign.setVisibility(View.GONE);
            tvSignDay.setVisibility(View.VISIBLE);

        } else {
            tvSignDay.setVisibility(View.GONE);
            tvSign.setVisibility(View.VISIBLE);
        }
        tvNumDay.setText("+" + mibi.getSignCoinNum() + "蜜币");
        tvNumDynamic.setText("+" + mibi.getTrendsCoinNum() + "蜜币");
        tvNumCircle.setText("+" + mibi.getCircleCoinNum() + "蜜币");
        tvNumComment.setText("+" + mibi.getCommentCoinNum() + "蜜币");
        tvNumArticle.setText("+" + mibi.getArticleCoinNum() + "蜜币");
        tvNumRead.setText("+" + mibi.getSeeArticleCoinNum() + "蜜币");

    }

    /**
     * Holds the last successful result; it is null until the first reply with code 200.
     */
    private MibiRule.ResultBean mibi;
}
