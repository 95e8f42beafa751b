/*
 * Runs the invite-friends screen. It starts two presenter requests: invite settings (id -10) and
 * recent invite messages (id -11). `showData` uses the settings to fill the reward texts and keeps
 * them in `inviteFriend`, and turns the messages into marquee lines. The invite button opens a
 * share panel with the invite URL, title and description while the activity is active. Other taps
 * open the rules page, the wallet or the invite history, and the history tap depends on the stored
 * settings.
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

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.improve.my.activity.MyWalletActivity;
import com.lanvero.bfqsh.components.login.present.IntfLoginV;
import com.lanvero.bfqsh.components.login.present.PLogin;
import com.lanvero.bfqsh.components.main.modle.InviteFriend;
import com.lanvero.bfqsh.components.my.model.SysInviteMsg;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.MarqueeTipView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

//邀请好友
public class InviteFriendsActivity extends XActivity<PLogin> implements IntfLoginV {

    @BindView(R.id.tv_title)
    TextView titleBar;
    @BindView(R.id.tv_inviter_money)
    TextView tvInviterMoney;
    @BindView(R.id.tv_invitee_money)
    TextView tvInviteeMoney;
    @BindView(R.id.tv_man_num)
    TextView tvManNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_invite)
    TextView btnInvite;
    @BindView(R.id.tip)
    MarqueeTipView advTip;

    /**
     * Stays null until a 200 checkInvite response (id -10) arrives. Invite and history taps do
     * nothing until then.
     */
    private InviteFriend inviteFriend;

    /**
     * One handler serves six views: back finishes, income and withdraw open the wallet, invite
     * shares, the rule icon opens a web page and history opens the invite records.
     */
    @OnClick({R.id.btn_invite, R.id.iv_rule, R.id.rl_back, R.id.ll_invite_history, R.id.ll_income, R.id.tv_get_money})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_income:
            case R.id.tv_get_money:
                // Opens the wallet only when `AccountManager` reports a logged-in user, and
                // otherwise the tap does nothing.
                if (AccountManager.getInstance().isLogin(context)) {
                    MyWalletActivity.launch(context);
                }
                break;
            case R.id.btn_invite:
                // invite settings not loaded yet
                if (inviteFriend == null)
                    break;
                // The active flag from the settings decides between opening the share panel and
                // showing the "活动已结束" tip.
                if (inviteFriend.getResult().getInsetting().isIsActive()) {
                    UMWeb web = new UMWeb(inviteFriend.getResult().getUrl());
                    web.setTitle(inviteFriend.getResult().getInsetting().getTitle());
                    web.setDescription(inviteFriend.getResult().getInsetting().getDesc());
                    // The thumbnail is a fixed remote image rather than a value from the response.
                    web.setThumb(new UMImage(context, "https://www.invite-app.example/static/images/logo.jpg"));
                    // The panel is limited to five share targets. The callback shows a loading tip
                    // for 2000 ms on start, then a success, failure or cancel tip, and cancel also
                    // uses the fail icon.
                    new ShareAction(context).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    QMUtil.showLoading(context, "启动分享...", 2000L);
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                }
                            }).open();
                } else {
                    QMUtil.showMsg(context, "活动已结束", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
                break;
            case R.id.iv_rule:
                // The rules page gets its URL, title and a fixed-title flag through a bundle.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", "https://www.invite-app.example/static/invitation/rules.html");
                bundle.putString("EXTRA_TITLE", "活动规则");
                bundle.putBoolean("EXTRA_FIXD_TITLE", true);
                WebExplorerActivity.launch(context, bundle);
                break;
            case R.id.ll_invite_history://邀请记录
                // History receives the whole loaded settings object rather than an id.
                if (inviteFriend != null)
                    InviteHistoryActivity.launch(context, inviteFriend);

                break;
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(InviteFriendsActivity.class).launch();
    }

    /**
     * Both requests start back to back, and `showData` tells their responses apart only by the ids
     * -10 and -11.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("邀请好友");
        getP().checkInvite(-10);
        getP().recentInvite(-11);
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    /**
     * Shows the error text for either request id and leaves `inviteFriend` unchanged.
     */
    @Override
    public void showError(int i, NetError err) {
        if (err != null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int i, Object o) {

        if (-10 == i) {
            // This is stored first, but cleared again when the code is not 200, so a later invite
            // tap never reads an error response whose result may be empty.
            inviteFriend = (InviteFriend) o;
            if (inviteFriend.getCode() == 200) {
                // Makes the invite button clickable once valid settings are present.
                btnInvite.setClickable(true);
                tvInviterMoney.setText("" + inviteFriend.getResult().getInsetting().getInviterAmount());
                // The invitee amount is put into a sentence, so an amount of 5 shows "好友也可得5元现金".
                tvInviteeMoney.setText("好友也可得" + inviteFriend.getResult().getInsetting().getInviteeAmount() + "元现金");
                tvManNum.setText("" + inviteFriend.getResult().getNum());
                // `getMoney` is set directly as the text, while the other numbers are turned into
                // strings first.
                tvMoney.setText(inviteFriend.getResult().getMoney());
            } else {
                QMUtil.showMsg(context, inviteFriend.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                inviteFriend = null;
            }
        }

        // Each result becomes one marquee line; for example nickname A, 3 friends and 10 yuan
        // gives "A 刚成功邀请了3位好友 获得10元". The text color is set before the list is handed over.
        if (-11 == i) {
            SysInviteMsg inviteMsg = (SysInviteMsg) o;
            if (inviteMsg.getCode() == 200) {
                List<String> mLists = new ArrayList<>();
                for (SysInviteMsg.ResultBean bean : inviteMsg.getResult()) {
                    mLists.add(bean.getYnickname() + " 刚成功邀请了" + bean.getYsnumber() + "位好友 获得" + bean.getYmoney() + "元");
                }
                advTip.setDefaultTextColor("#FFEAE6");
                advTip.setTipList(mLists);
            } else {
                // A non-200 response shows the server message and leaves the marquee as it was.
                QMUtil.showMsg(context, inviteMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
