/*
 * Plays one video full screen on a loop, from a path passed in the intent extra "videoPath".
 * launch() stores that extra, and initData reads it, hides the overlay's bottom info block, builds
 * a VideoView with the TikTok render factory and controller, and then calls startPlay. The
 * lifecycle callbacks pause, resume and release the player, each guarded by a null check. The back
 * key is offered to the player before the activity handles it.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.dueeeke.videoplayer.player.VideoView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.utils.TikTokUtils;
import com.lanvero.bfqsh.utils.cache.PreloadManager;
import com.lanvero.bfqsh.widget.tiktok.TikTokController;
import com.lanvero.bfqsh.widget.tiktok.TikTokRenderViewFactory;
import com.lanvero.bfqsh.widget.tiktok.TikTokView;

public class VideoPreviewActivity extends XActivity {
    @BindView(R.id.container)
    FrameLayout frameLayout;
    @BindView(R.id.tiktok_View)
    public TikTokView mTikTokView;
    VideoView mVideoView;
    private TikTokController mController;
    private String videoPath;

    /**
     * The key "videoPath" must match the one read in initData; a null path is passed through
     * unchanged.
     */
    public static void launch(Activity activity,String path){
        Router.newIntent(activity)
                .to(VideoPreviewActivity.class)
                .putString("videoPath",path)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public Object newP() {
        // No presenter is used, so newP returns null.
        return null;
    }

    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("videoPath");
        // Hides the info row inside the overlay, since a preview shows only the video.
        mTikTokView.findViewById(R.id.ll_bottom_info).setVisibility(View.GONE);
        mVideoView = new VideoView<>(context);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(true);
        mController = new TikTokController(context);
        mVideoView.setVideoController(mController);
        startPlay();
    }
    private void startPlay() {
        // Releasing and detaching first lets startPlay be called again without adding the same
        // VideoView to a parent twice.
        mVideoView.release();
        TikTokUtils.removeViewFormParent(mVideoView);
        // play through the preload cache
        String proxyUrl = PreloadManager.getInstance(context).getPlayUrl(videoPath);
        mVideoView.setUrl(proxyUrl);
        mController.addControlComponent(mTikTokView, true);
        // Index 0 puts the video beneath the container's other children, so the back button and
        // overlay stay on top.
        frameLayout.addView(mVideoView, 0);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity but still passes the event to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled the press, the activity stays open.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
