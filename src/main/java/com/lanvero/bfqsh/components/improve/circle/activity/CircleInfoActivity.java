/*
 * Shows the details of one circle. launch puts the circle id into the intent, and initData reads
 * it back. Each onResume asks the presenter for the details under type -1, so they are fetched
 * again whenever the screen returns to the front, including after the edit screen closes. showData
 * takes a CircleDetail reply. On code 200 it keeps the result in resultData, and initInfo fills
 * the name, the description and the photo. initInfo also shows the enter button only when the
 * result marks the user as an admin.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CircleInfoActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_photo)
    QMUIRadiusImageView ivPhoto;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_info)
    TextView tvTvCircleInfo;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    /**
     * Read in initData and sent with every detail request. It is also passed to the edit screen.
     */
    private String circleId;
    /**
     * Last successful detail result. It is set only by showData, before initInfo reads it.
     */
    private CircleItem resultData;


    /**
     * Starts this screen with the id under the "circleId" extra. initData reads the same key, so
     * the key must match on both sides.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(CircleInfoActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    /**
     * One handler for both bound views, chosen by view id. btn_enter can only be tapped once a
     * detail reply has made it visible.
     */
    @OnClick({R.id.rl_back, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                CircleEditActivity.launch(context, circleId);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商圈信息");
        // onResume puts circleId into every request, so it has to be set before the screen first
        // resumes.
        circleId = getIntent().getStringExtra("circleId");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new map on every resume, so each request carries only the circle id.
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        // Type -1 is the only type that showData handles. A reply under any other type would be
        // ignored.
        getP().circleDetail(-1, map);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // A null error is dropped without a message. The current contents stay on screen.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // The cast to CircleDetail relies on -1 being used only for the detail request in this
        // screen.
        if (type == -1) {
            CircleDetail circleDetail = (CircleDetail) data;
            // Only code 200 counts as success. Any other code keeps the earlier contents and shows
            // the server's message instead.
            if (circleDetail.getCode() == 200) {
                resultData = circleDetail.getResult();
                initInfo();

            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the views from resultData, so it may run only after showData has stored a successful
     * result.
     */
    private void initInfo() {
        tvCircleName.setText(resultData.getCircleName());
        tvTvCircleInfo.setText(resultData.getCircleInfo());
        // Loads the photo's thumbnail into the rounded image, with a colour placeholder and no
        // fade. The memory cache stays on and the disk cache keeps the source image.
        Glide.with(context).load(resultData.getCirclePhoto().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPhoto);
        // The enter button is GONE rather than INVISIBLE for non-admins, so it takes no space in
        // the layout.
        if (resultData.isAdminFlag()) {
            btnEnter.setVisibility(View.VISIBLE);
        } else {
            btnEnter.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_info;
    }


}
