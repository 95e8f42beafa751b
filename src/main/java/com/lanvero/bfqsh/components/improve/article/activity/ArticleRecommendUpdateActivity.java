/*
 * Lets the user change the recommendation text of an existing article. initData reads the
 * ArticleItem from the launch bundle, stores its id in mapSubmit and fills the fields. Submit adds
 * the edited description and sends mapSubmit to the presenter under request code -2. Both showData
 * and showError close the loading dialog. A 200 response closes the screen and posts
 * ArticleEvent.UPDATE on the bus, and any other code shows the server message. The link is shown
 * without a clear button and is never sent.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticleRecommendUpdateActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.edt_link)
    MaterialEditText edtLink;
    @BindView(R.id.edt_recommend)
    MaterialEditText edtRecommend;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Gate for pub, which returns early while this is false; it is only changed through checkPub,
     * which also switches the submit button's clickability and background.
     */
    private boolean isPub;
    private QMUITipDialog tipDialog;
    /**
     * Holds "id" from initData and "articleSourceDesc" from each submit; a repeated submit
     * overwrites the same key rather than adding one.
     */
    Map<String, String> mapSubmit = new HashMap<>();

    /**
     * The bundle must carry the ArticleItem under "data", because initData casts and dereferences
     * it with no null check.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(ArticleRecommendUpdateActivity.class).putBundle("bundle", bundle).launch();
    }

    @OnClick({R.id.btn_submit, R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_submit:
                pub();
                break;
        }
    }

    /**
     * Sends only after checkPub(true); the description is read fresh from the field on every
     * press.
     */
    private void pub() {
        if (!isPub) {
            return;
        }
        mapSubmit.put("articleSourceDesc", edtRecommend.getText().toString());
        // The dialog is kept in a field so showData and showError can dismiss it when the
        // presenter answers.
        tipDialog = QMUtil.showLoading(context, "提交中...");
        // Request code -2 is what showData matches before casting the result to BaseModel.
        getP().articleUpdate(-2, mapSubmit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_recommend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("修改推荐文章");
        // A missing bundle or "data" entry fails here with an exception, before any field is
        // filled.
        ArticleItem article = (ArticleItem) getIntent().getBundleExtra("bundle").getSerializable("data");
        mapSubmit.put("id", article.getId());
        // Submit is enabled at once because the fields start filled with the saved values.
        checkPub(true);
        edtLink.setShowClearButton(false);
        edtLink.setText(article.getArticleSourceUrl());
        // The hint line shows the article's title in the secondary text color.
        checkHint(article.getTitle(), R.color.text_secondary);
        edtRecommend.setText(article.getArticleSourceDesc());
    }

    /**
     * color is a color resource id, resolved against the current theme by ContextCompat.
     */
    public void checkHint(String msg, int color) {
        tvHint.setTextColor(ContextCompat.getColor(context, color));
        tvHint.setText(msg);
    }

    public void checkPub(boolean isPub) {
        this.isPub = isPub;
        if (isPub) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.shape_button_jb1);
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundResource(R.drawable.shape_button_no);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int s, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int s, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only request -2 is handled; any other code just closes the loading dialog.
        if (s == -2) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                finish();
                // ArticleUpdateActivity subscribes to this event and finishes on UPDATE, so an
                // open edit screen for articles closes as well.
                BusProvider.getBus().post(new ArticleEvent(ArticleEvent.UPDATE));
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
