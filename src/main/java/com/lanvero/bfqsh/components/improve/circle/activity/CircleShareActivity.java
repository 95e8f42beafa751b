/*
 * Offers share options for one circle. initData reads circleId and at once requests the circle
 * detail under request type -1; showData keeps the result in resultData on code 200. The WEIXIN
 * row calls share only after that detail has arrived. share builds a mini-program card whose path
 * carries the circle id and the current user's unique id, and umShareListener reports the outcome
 * with tip messages. The photo row opens its screen with circleId alone.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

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
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CircleShareActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    private String circleId;
    /**
     * Null until a response with code 200 arrives; share depends on it.
     */
    private CircleItem resultData;
    /**
     * Passed to ShareAction in share. onStart shows a loading tip with a 2000 ms argument, and the
     * other three callbacks each show a success or failure message.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            QMUtil.showLoading(context, "启动分享...", 2000L);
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

    public static void launch(final Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleShareActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("分享商圈");
        circleId = getIntent().getStringExtra("circleId");
        // Loaded once per creation, unlike the per-resume reload on the settings screen. The
        // WEIXIN row stays inert until this returns successfully.
        initRequest(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_share;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int requestType, NetError e) {
        // No loading dialog is tracked on this screen, so a failure only shows the error message,
        // and shows nothing when e is null.
        if (e != null)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }


    @Override
    public void showData(int requestType, Object data) {
        // A non-200 code leaves resultData as it was, so before any success the WEIXIN row still
        // does nothing.
        if (requestType == -1) {
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                resultData = circleDetail.getResult();
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @OnClick({R.id.rl_back, R.id.ll_photo, R.id.ll_weixin})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.ll_photo:
                CircleCreatePhotoActivity.launch(context, circleId);
                break;

            case R.id.ll_weixin:
                // share dereferences resultData, so it is skipped until a detail has loaded.
                if (resultData == null) {
                    return;
                }
                share();
                break;

            default:
                break;
        }
    }

    /**
     * The request type is handed back to showData. initData passes -1, the only type showData
     * handles.
     */
    private void initRequest(int requestType) {
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(requestType, map);
    }


    /**
     * 分享
     */
    public void share() {
        // The same query string, built from circle id, shareId taken from the current user's
        // unique id, pageType=1 and isShare=true, is built twice: once for the constructor and
        // again for setPath. Both getUserInfo and resultData are dereferenced directly.
        UMMin web = new UMMin("pages/index/index?circleId=" + resultData.getCircleId() + "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId() + "&pageType=1&isShare=true");
        // Needs the circle to have a photo object, because its thumb becomes the card image.
        web.setThumb(new UMImage(context, resultData.getCirclePhoto().getThumb()));
        web.setTitle(resultData.getCircleName());
        web.setDescription("中国商人社群分享平台");
        web.setPath("pages/index/index?circleId=" + resultData.getCircleId() + "&shareId=" + AccountManager.getInstance().getUserInfo().getUniqueId() + "&pageType=1&isShare=true");
        web.setUserName("MINI_PROGRAM_ORIGINAL_ID");
        // Shares to SHARE_MEDIA.WEIXIN only; the result arrives through umShareListener.
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
    }

}
