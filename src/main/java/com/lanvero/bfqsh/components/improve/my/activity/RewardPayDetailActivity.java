/*
 * Shows one received tip on its own screen. launch puts the Reward into the Intent under the key
 * "reward". initData reads it back under that same key and fills the bound text views with the
 * amount, the giver's nickname, the tipped content, the order number and the formatted time.
 * initData never calls the presenter, and showData does nothing. showError shows any non-null
 * error's message as a failure tip.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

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
import com.lanvero.bfqsh.components.improve.my.model.Reward;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * One tip I received: who gave it, how much, for what (a dynamic or an article), the order number and when.
 */
public class RewardPayDetailActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * ButterKnife binds these views from the layout given by getLayoutId. The fields stay
     * non-private because ButterKnife's generated binder assigns them directly.
     */
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * The "reward" key must match the one initData reads. Changing only one of them leaves
     * initData with a null reward.
     */
    public static void launch(Activity activity, Reward reward) {
        Router.newIntent(activity)
                .to(RewardPayDetailActivity.class)
                .putSerializable("reward", reward)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("打赏详情");
        // This expects the screen to have been opened through launch. A missing extra gives null
        // here, and the next line dereferences it.
        Reward reward = (Reward) getIntent().getSerializableExtra("reward");
        // The amount is appended in its string form after the "+ ¥" prefix.
        tvMoney.setText("+ ¥" + reward.getRewardMoney());
        if (reward.getUser() != null) {
            tvName.setText(reward.getUser().getNickname());
        }
        // When composeType is 2 and an article is present, the article title is shown. In every
        // other case, including type 2 with a null article, the dynamic's content is shown if
        // there is one; otherwise the view keeps its layout text.
        if (reward.getComposeType() == 2 && reward.getComposeArticle() != null) {
            tvContent.setText(reward.getComposeArticle().getTitle());
        } else if (reward.getComposeTrends() != null) {
            tvContent.setText(reward.getComposeTrends().getContent());
        }
        tvOrderNo.setText(reward.getPayOrderNo());
        // TimeUtil formats createTime with this pattern, down to seconds.
        tvTime.setText(TimeUtil.timeStamp2Date(reward.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_pay_detail;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showData(int tag, Object data) {
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
}
