/*
 * When the screen opens, it asks the PImprove presenter for posters (smPoster with request type
 * -1) and keeps the result only when the reply code is 200; until then the poster button shows a
 * "no poster" message. The other buttons all use the fixed AppUrl.PUBLIC_URL. The two WeChat
 * targets build a web card from it and hand it to Umeng's ShareAction, whose outcome comes back
 * through one listener. The copy button puts the same link on the clipboard. Network failures from
 * the presenter arrive in showError and are shown as a tip.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.main.activity.SmCreatePhotoActivity;
import com.lanvero.bfqsh.components.main.modle.SmPoster;
import com.lanvero.bfqsh.components.main.modle.SmPosterInfo;
import com.lanvero.bfqsh.net.AppUrl;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 分享APP: the app's link to WeChat friends or Moments (Umeng ShareAction), copied to the clipboard, or made into a
 * poster (the app posters of trPoster/selectList, shown by SmCreatePhotoActivity to save or send).
 */
public class AppShareActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * This stays null until showData gets a successful SmPoster reply, and it is assigned nowhere
     * else, so a later failed request leaves the last good value in place.
     */
    private SmPosterInfo posterInfo;//海报

    /**
     * Every share() call uses this listener and it ignores the platform argument, so friends and
     * Moments get the same messages; onStart shows nothing.
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(AppShareActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_share;
    }

    @OnClick({R.id.rl_back, R.id.ll_photo, R.id.ll_weixin, R.id.ll_share_weixin_circle, R.id.ll_link_copy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_photo://生成海报
                // Covers three cases: the poster reply has not arrived or failed, it has no
                // trPosters list, or the list is empty. Each case shows 暂无海报 instead of opening
                // the poster screen.
                if (posterInfo == null || posterInfo.getTrPosters() == null || posterInfo.getTrPosters().isEmpty()) {
                    QMUtil.showMsg(context, "暂无海报", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                SmCreatePhotoActivity.launch(context, posterInfo);
                break;
            case R.id.ll_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_weixin_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_link_copy://复制链接
                // Copies the same public link that share() sends, as plain text with the label
                // "text".
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", AppUrl.PUBLIC_URL));
                QMUtil.showMsg(context, "复制成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                break;
        }
    }

    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(AppUrl.PUBLIC_URL);
        web.setTitle(getString(R.string.app_name));
        web.setDescription("中国商人社群分享平台");
        // The outcome is reported later through umShareListener rather than returned here.
        new ShareAction(context).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("分享APP");
        // -1 is the request type; showData picks out this reply by its class, SmPoster, not by
        // this number.
        getP().smPoster(-1);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int requestType, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestType, Object data) {
        // The type check is needed because showData receives every presenter reply. Anything that
        // is not an SmPoster, or a poster reply with a code other than 200, is dropped without a
        // message.
        if (data instanceof SmPoster) {
            SmPoster poster = (SmPoster) data;
            if (poster.getCode() == 200) {
                posterInfo = poster.getResult();
            }
        }
    }
}
