/*
 * Shows one crowdfunding project fetched by id and lets the user support it or open its comments.
 * launch puts the id in the intent. Each onResume sends that id as fundId to PBlend.getZcouDetail,
 * and the reply arrives in showData, which stores the project in data and fills the detail views.
 * The click handler reads data, so comment and support taps do nothing until a successful reply
 * has arrived.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.model.ZcouDetail;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.activity.ZcouCommentActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * One 商筹 crowdfunding project (from the project lists): cover, title, money raised of the target,
 * supporters, the reward offered and the description. "支持" (login needed; only while the project
 * runs, fundStatu 2) opens ZcouBuyActivity, "评论" the project's comments.
 */
public class ZcouDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.btn_support)
    Button btnSupport;

    /**
     * Null until the first successful showData; later replies replace it, so the click handler
     * acts on the most recently loaded project.
     */
    private ZcouDetail.ResultBean data;

    @OnClick({R.id.rl_back, R.id.tv_comment, R.id.btn_support})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_comment:
                if (data != null) {
                    ZcouCommentActivity.launch(context, data);
                }
                break;
            case R.id.btn_support:
                // Both conditions must hold; when the user is logged out or no project has loaded,
                // this method opens nothing.
                if (data != null && AccountManager.getInstance().isLogin(context)) {
                    ZcouBuyActivity.launch(context, data);
                }
                break;
            default:
                break;
        }
    }

    public static void launch(Activity activity, String id) {
        // The id travels as the "id" extra and is read back in onResume; a null id is passed on
        // unchanged as the fundId value.
        Router.newIntent(activity).to(ZcouDetailActivity.class).putString("id", id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商筹详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after a support, so the money raised and the supporters are current.
        Map<String, String> map = new HashMap<>();
        map.put("fundId", getIntent().getStringExtra("id"));
        // The -1 is passed as the request type; neither showData nor showError here looks at the
        // type.
        getP().getZcouDetail(map, -1);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zcou_detail;
    }

    @Override
    public void showError(int type, NetError error) {
        // A null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object model) {
        ZcouDetail detail = (ZcouDetail) model;
        // A non-200 code or a missing result shows the server's message and leaves data and the
        // views as they were.
        if (detail.getCode() != 200 || detail.getResult() == null) {
            QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        data = detail.getResult();
        Glide.with(context).load(data.getFundCover()).placeholder(R.drawable.temp_001).dontAnimate().into(ivCover);
        tvTitle.setText(data.getFundTitle());
        tvMoney.setText("已筹 ¥" + data.getObtainAmount());
        tvTarget.setText("目标 ¥" + data.getFundAmount());
        // Percent of the target raised, capped at 100, and 0 when the target is not positive,
        // which also avoids dividing by zero. Raised 300 of 1000 gives 30; raised 1500 of 1000
        // gives 150, capped to 100.
        progressBar.setProgress(data.getFundAmount() <= 0 ? 0 : (int) Math.min(100, data.getObtainAmount() * 100 / data.getFundAmount()));
        tvCount.setText(data.getSupportCount() + "人支持");
        // A null explanation becomes an empty string, so the text does not end in the word null.
        tvRepay.setText("回报 ¥" + data.getRepayMoney() + "：" + (data.getRepayExplain() == null ? "" : data.getRepayExplain()));
        // The description is HTML loaded with no base URL, so relative links in it have nothing to
        // resolve against; null content loads as an empty page.
        webView.loadDataWithBaseURL(null, data.getFundContent() == null ? "" : data.getFundContent(), "text/html", "utf-8", null);
        // Status 2 is the only value that enables the button; any other status disables it and
        // shows 已结束.
        boolean running = data.getFundStatu() == 2;
        btnSupport.setEnabled(running);
        btnSupport.setText(running ? "支持" : "已结束");
    }
}
