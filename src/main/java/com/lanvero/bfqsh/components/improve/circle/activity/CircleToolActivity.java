/*
 * A menu of circle tools for an admin. initData takes the circle id from the launch intent, and
 * each row in click opens another screen with that same id: the ad list, the events screen or the
 * share screen. The presenter is created, but this screen sends it no requests, so its two
 * callbacks have nothing to handle.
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
import com.lanvero.bfqsh.components.improve.ad.activity.CircleAdActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.CircleMeetingActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;

/**
 * The circle's tools (admin, from "应用管理"): the circle's ads, its events and the circle's share page.
 */
public class CircleToolActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Set only in initData. It stays null if the screen was launched without the "circleId" extra,
     * and is then passed on as null.
     */
    private String circleId;

    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity).to(CircleToolActivity.class).putString("circleId", circleId).launch();
    }

    @OnClick({R.id.rl_back, R.id.ll_ad, R.id.ll_meeting, R.id.ll_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Only the back row calls finish. The tool rows open their screen and leave this
                // one in place.
                finish();
                break;
            case R.id.ll_ad:
                CircleAdActivity.launch(context, circleId);
                break;
            case R.id.ll_meeting:
                CircleMeetingActivity.launch(context, circleId);
                break;
            case R.id.ll_share:
                CircleShareActivity.launch(context, circleId);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("应用工具");
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_tool;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
    }

    @Override
    public void showData(int type, Object data) {
    }
}
