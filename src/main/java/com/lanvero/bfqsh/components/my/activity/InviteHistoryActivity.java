/*
 * Shows the friend count and total earnings, taken from string extras in the launch intent, and
 * fills a vertical list with one inflated row per reward record fetched through the PMy presenter.
 * initData sets the header text and starts inviteRecord. The presenter answers through showError
 * or showData from IntfMyV, and showData rebuilds the list from scratch on each successful answer.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.modle.InviteFriend;
import com.lanvero.bfqsh.components.my.model.InviteRecord;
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
 * 邀请记录: how many friends I invited and what I earned (from the invitation screen), and the reward records
 * (invitation/getInvitationRecordsByYid), one row each.
 */
public class InviteHistoryActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_list)
    LinearLayout llList;

    /**
     * The count is turned into text with + "" so both extras travel as strings, matching the
     * getStringExtra reads in initData.
     */
    public static void launch(Activity activity, InviteFriend inviteFriend) {
        Router.newIntent(activity)
                .to(InviteHistoryActivity.class)
                .putString("num", inviteFriend.getResult().getNum() + "")
                .putString("money", inviteFriend.getResult().getMoney())
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_history;
    }

    @OnClick({R.id.rl_back})
    public void click(View v) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("邀请记录");
        tvNum.setText("已邀请 " + getIntent().getStringExtra("num") + " 人");
        tvMoney.setText("累计获得 ¥" + getIntent().getStringExtra("money"));
        // The -1 is passed as the request type; showData here does not look at it.
        getP().inviteRecord(-1);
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
        // The answer is cast without a type check; inviteRecord is the only request this screen
        // sends.
        InviteRecord record = (InviteRecord) object;
        // A server code other than 200 shows its message and leaves any rows already in the list
        // untouched.
        if (record.getCode() != 200) {
            QMUtil.showMsg(context, record.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        // Old rows are cleared before the empty check, so an empty answer leaves the list blank
        // with a hint instead of stale rows.
        llList.removeAllViews();
        if (record.getResult() == null || record.getResult().isEmpty()) {
            QMUtil.showMsg(context, "暂无邀请记录", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        for (InviteRecord.ResultBean bean : record.getResult()) {
            // The row is inflated with the list as parent but attachToRoot false, so it gets the
            // LinearLayout's layout params and is added explicitly below. A money value of 5 is
            // shown as +¥5.
            View row = LayoutInflater.from(context).inflate(R.layout.item_invite_record, llList, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(bean.getNickname());
            ((TextView) row.findViewById(R.id.tv_money)).setText("+¥" + bean.getMoney());
            ((TextView) row.findViewById(R.id.tv_time)).setText(bean.getCreateTime());
            llList.addView(row);
        }
    }
}
