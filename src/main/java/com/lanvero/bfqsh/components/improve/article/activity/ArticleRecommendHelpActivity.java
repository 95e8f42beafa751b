/*
 * Shows the help page on how to recommend an article. It sets the toolbar title and closes itself
 * when either the back view or the submit button is tapped. It uses the same presenter and view
 * interface as the recommend screen, but showData ignores every result and showError only shows
 * the error message.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class ArticleRecommendHelpActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;


    /**
     * The screen reads no extras, so no bundle is passed.
     */
    public static void launch(Activity activity) {
        Router
                .newIntent(activity)
                .to(ArticleRecommendHelpActivity.class)
                .launch();
    }

    /**
     * Both ids lead to finish(), so the submit button works as a second close control.
     */
    @OnClick({R.id.rl_back,R.id.btn_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_submit:
                finish();
                break;
        }
    }


    @Override
    public void initData(Bundle bundle) {
        // Only the toolbar title is set here; the rest of the page comes from the layout.
        tvTitle.setText("如何推荐");

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_article_how_recommend;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {


        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int errorCode, Object object) {


    }
}
