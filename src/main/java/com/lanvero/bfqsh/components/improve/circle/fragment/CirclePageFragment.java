/*
 * Shows a circle's home page, loaded from the presenter as circle detail with request type -1
 * using the "circleId" argument. Pull to refresh repeats the same request. On success fillData
 * fills the name, id and counters, an image banner with a page indicator and a gallery, the member
 * section, and an optional video. initVideo builds the controller once, and each playVideo call
 * adds a prepare view and points the player at the new URL. Lifecycle and visibility callbacks
 * pause or resume the player, and view or fragment destruction releases it.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.BannerAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.Video;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.activity.AppShareActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.StringUtils;
import com.lanvero.bfqsh.widget.banner.BannerView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import com.lanvero.bfqsh.widget.tiktok.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 圈-圈子-首页
 */
public class CirclePageFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.player)
    VideoView mVideoView;
    /**
     * Built in initVideo and shared by every later playVideo call, each of which adds another
     * PrepareView to it.
     */
    private StandardVideoController controller;
    @BindView(R.id.banner)
    BannerView banner;
    /**
     * Latest circle detail, replaced on each successful load and read only by fillData.
     */
    private CircleItem resultData;
    @BindView(R.id.tv_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_id)
    TextView tvCircleId;
    @BindView(R.id.tv_circle_info)
    TextView tvCircleInfo;
    @BindView(R.id.tvDynamicNum)
    TextView tvDynamicNum;
    @BindView(R.id.tvArticleNum)
    TextView tvArticleNum;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    private String circleId;

    @OnClick({R.id.float_btn_invite})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_btn_invite://分享好友

                AppShareActivity.launch(context);

                break;
        }
    }


    /**
     * Puts circleId under the "circleId" key, which initData reads back.
     */
    public static Fragment instantiate(String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        CirclePageFragment fragment = new CirclePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleId = getArguments().getString("circleId");
        //请求圈子
        initCircle();

        // Refresh sends the detail request again. showData or showError stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                initCircle();
            }
        });


        // Installs the controller that playVideo later adds its prepare view to.
        initVideo();
    }

    private void initVideo() {
        controller = new StandardVideoController(context);
        // The controller switches in and out of full screen as the screen orientation changes.
        controller.setEnableOrientation(true);
        //根据屏幕方向自动进入/退出全屏
        //播放完毕界面
        controller.addControlComponent(new CompleteView(context));
        //错误界面
        controller.addControlComponent(new ErrorView(context));
        //标题栏
        controller.addControlComponent(new TitleView(context));
        //底部可控制播放暂停全屏的控制条
        VodControlView vodControlView = new VodControlView(context);
        controller.addControlComponent(vodControlView);
        //手势控制组件，用于拖动控制视频的进度，音量，亮度等
        GestureView gestureView = new GestureView(context);
        controller.addControlComponent(gestureView);
        //是否可以滑动调整进度
        controller.setCanChangePosition(true);
        mVideoView.setVideoController(controller);
    }

    /**
     * Request type -1 routes the response to the detail branch of showData.
     */
    private void initCircle() {
        //请求圈子详情
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-1, map);
    }


    //页面销毁时释放视频View
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded by a null check so the release is skipped when the view field is already null.
        if (mVideoView != null) {
            mVideoView.release();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_page;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int requestType, cn.droidlover.xdroidmvp.net.NetError error) {
        // Stops the refresh spinner on failure, then shows a message only when an error object is
        // present.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);

        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);


        }

    }

    @Override
    public void showData(int requestType, Object model) {

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);

        }
        // Only type -1 is handled. A code other than 200 shows the server message and keeps the
        // current page content.
        if (requestType == -1) {
            CircleDetail detail = (CircleDetail) model;
            if (detail.getCode() == 200) {
                resultData = detail.getResult();
                fillData();
            } else {

                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);


            }
        }


    }

    /**
     * Counters are passed through StringUtils.formatNum before display.
     */
    private void fillData() {
        tvCircleInfo.setText(resultData.getCircleInfo());
        tvCircleName.setText(resultData.getCircleName());
        tvCircleId.setText("商圈ID:"+resultData.getCircleId());
        tvDynamicNum.setText(StringUtils.formatNum(resultData.getTrendsCount()));
        tvArticleNum.setText(StringUtils.formatNum(resultData.getArticleCount()));
        tvGoodsNum.setText(StringUtils.formatNum(resultData.getProductCount()));
        tvUserNum.setText(StringUtils.formatNum(resultData.getUserCount()));

        // Uses the album image sources when the album is not empty, and otherwise the single
        // circle photo. The photo must then be present, as its source is read without a check.
        List<String> images = new ArrayList<>();
        if (!ObjectUtil.isEmpty(resultData.getCircleAlbumInfo())) {
            for (Image image : resultData.getCircleAlbumInfo()) {
                images.add(image.getSource());
            }
        } else {
            images.add(resultData.getCirclePhoto().getSource());
        }


        banner.setAdapter(new BannerAdapter(context, images));

        // Copied into an array because ImageGalleryActivity.show takes a String array.
        String[] imageArray = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageArray[i] = images.get(i);
        }
        // The indicator starts on the first image, and the listener shows position + 1. With three
        // images, selecting position 2 shows "3/3".
        tvIndicator.setText("1" + "/" + images.size());
        banner.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewSelected(int position) {
                tvIndicator.setText((position + 1) + "/" + images.size());

            }

            @Override
            public void onViewScrolled(int position, float positionOffset) {


            }

            @Override
            public void onViewStateChanged(int state) {

            }
        });
        // Opens the gallery on all banner images, starting at the tapped one.
        banner.setBannerOnItemClickListener(position -> ImageGalleryActivity.show(context, imageArray, position));

        // Without video info the player is hidden and released, so a circle that no longer has a
        // video stops playing. The idle listener is taken off first: the release that a refresh
        // makes must not detach the player from the page.
        mVideoView.removeOnStateChangeListener(mOnStateChangeListener);
        if (ObjectUtil.isEmpty(resultData.getVideoInfo())) {
            mVideoView.setVisibility(View.GONE);
            mVideoView.release();
        } else {
            mVideoView.setVisibility(View.VISIBLE);
            playVideo(resultData.getVideoInfo());
        }
        // INVISIBLE hides the member section but keeps its layout space, unlike GONE.
        if (resultData.isAdminFlag()) {
            llMember.setVisibility(View.VISIBLE);
        } else {
            llMember.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Loads the thumbnail into a new prepare view with Glide and adds that view to the shared
     * controller. It then releases any current playback before setting the new URL and attaching
     * the state listener. Playback starts only when start_play is tapped.
     */
    public void playVideo(Video videoInfo) {
        //准备播放界面
        PrepareView prepareView = new PrepareView(context);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        ImageView startPlay = prepareView.findViewById(R.id.start_play);
        Glide.with(getActivity()).load(videoInfo.getImageUrl()).into(thumb);
        controller.addControlComponent(prepareView);
        mVideoView.release();
        mVideoView.setUrl(videoInfo.getVideoUrl());
        // fillData removes this listener before calling here, so each load attaches it only once.
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);


        startPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.start();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The player is released when the view is torn down. onDestroy repeats the release behind
        // the same null check.
        super.onDestroyView();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.e("lifecircle", "onStop");
        if (mVideoView != null) {
            // onStop and onPause both pause the player. onResume only calls super, so playback
            // does not resume on its own.
            mVideoView.pause();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("lifecircle", "onPause");
        if (mVideoView != null) {
            mVideoView.pause();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pauses the player when the fragment is reported hidden from the user and resumes it when
        // reported visible. The null check covers calls that arrive while the view field is null.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("lifecircle", isVisibleToUser + "VisibleHint");
        if (isVisibleToUser==false){
            if (mVideoView != null) {
                mVideoView.pause();
                Log.e("VisibleHint", isVisibleToUser + "mVideoView.pause()");
            }
        }else{
            if (mVideoView != null) {
                mVideoView.resume();
                Log.e("VisibleHint", isVisibleToUser + "mVideoView.resume()");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Does the same for fragments shown or hidden by a transaction: hidden pauses and shown
        // resumes.
        super.onHiddenChanged(hidden);
        Log.e("lifecircle", hidden + "hidden");
        if (hidden){
            if (mVideoView != null) {
                mVideoView.pause();
                Log.e("VisibleHidden", hidden + "mVideoView.pause()");
            }
        }else{
            if (mVideoView != null) {
                mVideoView.resume();
                Log.e("VisibleHidden", hidden + "mVideoView.resume()");
            }
        }
    }

    /**
     * While idle the player view is taken out of its parent. Once playing, it logs the video size
     * from getVideoSize (width at index 0, height at 1) and pauses again if the fragment is not
     * visible to the user.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {

                case VideoView.STATE_IDLE:
                    Utils.removeViewFormParent(mVideoView);//空闲时将 VideoView 从 parent 中移除
                    break;
                case VideoView.STATE_PLAYING:

                    int[] videoSize = mVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);


                    if (!getUserVisibleHint()) {
                        mVideoView.pause();

                    }


                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };
}
