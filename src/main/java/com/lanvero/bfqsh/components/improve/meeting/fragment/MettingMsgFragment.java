/*
 * Shows one meeting's details, fetched by the id passed in its arguments. initData stores that id,
 * builds the video controller and then asks the PImprove presenter for the detail with request
 * type -1. showData receives the reply and, on code 200, fills the text views, the status label,
 * the image list and the optional video. Playback is paused or resumed as the fragment stops,
 * pauses, is hidden or changes visibility hint, and the player is released when the view or the
 * fragment is destroyed. A tap on the circle row asks for the circle's detail with type -100, but
 * only once a meeting has loaded.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.ImageAdapter;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDetail;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.Video;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.tiktok.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MettingMsgFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.tv_meeting_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.player)
    VideoView mVideoView;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    /**
     * Built once in initVideo; playVideo later adds a PrepareView to it, so initVideo must run
     * before any detail response is handled.
     */
    private StandardVideoController controller;

    /**
     * Created lazily by getAdapter; initInfo calls setData on this field directly, relying on
     * getAdapter having been called just before.
     */
    ImageAdapter adapter;
    private String id;

    /**
     * Stays null until a response with code 200 arrives; click checks it so taps before loading do
     * nothing.
     */
    private Meeting meeting;


    /**
     * Fragments must be made here because initData reads the meeting id back from the "id"
     * argument.
     */
    public static Fragment instantiate(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("id", text);
        Fragment fragment = new MettingMsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_metting_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getArguments().getString("id");
        // The controller is set up before the request is sent, so it exists when playVideo is
        // reached from the response.
        initVideo();
        requestDetail();
    }

    private void initVideo() {
        controller = new StandardVideoController(context);
        controller.setEnableOrientation(true);

        //播放结束时显示重播提示
        final CompleteView completeView = new CompleteView(context);
        controller.addControlComponent(completeView);

        ErrorView errorView = new ErrorView(context);

        controller.addControlComponent(errorView);

        final TitleView titleView = new TitleView(context);
        controller.addControlComponent(titleView);
        VodControlView vodControlView = new VodControlView(context);
        controller.addControlComponent(vodControlView);
        GestureView gestureView = new GestureView(context);
        controller.addControlComponent(gestureView);
        //是否可以移动播放位置
        controller.setCanChangePosition(true);
        mVideoView.setVideoController(controller);

    }

    /**
     * Fills every view from a loaded meeting; it runs again on each successful detail response and
     * overwrites the previous values.
     */
    private void initInfo(Meeting meeting) {
        tvCircleName.setText(meeting.getCircle().getCircleName());
        tvHost.setText(meeting.getOrganizer());
        tvLocation.setText(meeting.getAddress());
        tvTitle.setText(meeting.getTitle());
        // Both times go through Long.valueOf and are formatted as yyyy/MM/dd HH:mm, joined as
        // "begin 至 end".
        tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(meeting.getBeginTime()), "yyyy/MM/dd HH:mm") + " 至 " + TimeUtil.timeStamp2Date(Long.valueOf(meeting.getEndTime()), "yyyy/MM/dd HH:mm"));
        tvIntroduce.setText(meeting.getContent());
        tvMember.setText(meeting.getMemberCount() + "人报名");
        // Statuses 0, 1 and 2 each get a label and a colour; default repeats case 2, so an
        // unexpected value such as 3 also shows as ended in the disabled colour.
        int status = meeting.getStatus();
        switch (status) {
            case 0:
                tvStatus.setText("报名中");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 1:
                tvStatus.setText("进行中");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case 2:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
            default:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
        }
        // The layout manager and adapter are attached here rather than at start, so the list only
        // gets them once data exists.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        List<Image> imagesInfo = meeting.getImagesInfo();
        adapter.setData(imagesInfo);
        // With no video the container is hidden and the player released; otherwise the container
        // is shown and playVideo loads the source.
        if (ObjectUtil.isEmpty(meeting.getVideoInfo())) {
            llVideo.setVisibility(View.GONE);
            mVideoView.release();
        } else {
            llVideo.setVisibility(View.VISIBLE);
            playVideo(meeting.getVideoInfo());
        }
    }

    /**
     * Returns the one shared ImageAdapter, creating it on first call so that repeated calls keep
     * the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImageAdapter(context);
        }
        return adapter;
    }

    private void requestDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Type -1 tags this request so that showData recognises its reply; the same type reaches
        // showError if it fails.
        getP().getMeetingDetail(-1, map);
    }

    /**
     * Releases the player when the fragment is destroyed; the null check covers the case where the
     * views were already unbound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    /**
     * Failures of any request type appear as a fail tip; a null error shows nothing.
     */
    @Override
    public void showError(int type, NetError e) {
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Only type -1 is handled, so replies of other types, such as the -100 sent by click, have
        // no effect here.
        if (type == -1) {
            MeetingDetail rBase = (MeetingDetail) data;
            if (rBase.getCode() == 200) {
                meeting = rBase.getResult();
                initInfo(meeting);
            } else {
                QMUtil.showMsg(context, rBase.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    /**
     * Each call adds another PrepareView to the controller and another state listener to the
     * player, loads the cover with Glide and sets the URL; playback starts only when the start
     * button is tapped.
     */
    public void playVideo(Video video) {
        // 创建PrepareView
        PrepareView prepareView = new PrepareView(context);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(context).load(video.getImageUrl()).into(thumb);
        ImageView startPlay = prepareView.findViewById(R.id.start_play);//播放按钮

        controller.addControlComponent(prepareView);
        mVideoView.release();//如果播放其他视频，需要先释放再重新设置地址
        mVideoView.setUrl(video.getVideoUrl());
        // The listener pauses playback that starts while the page is not visible to the user.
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
        super.onDestroyView();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * On IDLE the video view is detached from its parent; on PLAYING the video size is logged and
     * playback paused at once if the user visible hint is false.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_IDLE:
                    Utils.removeViewFormParent(mVideoView);
                    break;
                case VideoView.STATE_PLAYING: {
                    int[] videoSize = mVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    // 页面不可见时开始播放则立即暂停
                    if (!getUserVisibleHint()) {
                        mVideoView.pause();
                    }
                    break;
                }
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    /**
     * onStop and onPause both pause, so leaving the screen by either path stops playback.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("lifecircle", "onStop");
        if (mVideoView != null) {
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

    /**
     * Pauses on becoming invisible and resumes on becoming visible; the null checks matter because
     * this hint can arrive before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("lifecircle", isVisibleToUser + "VisibleHint");

        if (!isVisibleToUser) {
            if (mVideoView != null) {
                mVideoView.pause();
                Log.e("VisibleHint", isVisibleToUser + "mVideoView.pause()");
            }
        } else {
            if (mVideoView != null) {
                mVideoView.resume();
                Log.e("VisibleHint", isVisibleToUser + "mVideoView.resume()");
            }
        }
    }

    /**
     * Same pause and resume rule as setUserVisibleHint, but for hiding and showing through
     * fragment transactions.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        //frag显示或隐藏时调用
        super.onHiddenChanged(hidden);
        Log.e("lifecircle", hidden + "hidden");

        if (hidden) {
            if (mVideoView != null) {
                mVideoView.pause();
                Log.e("VisibleHidden", hidden + "mVideoView.pause()");

            }
        } else {
            if (mVideoView != null) {
                mVideoView.resume();
                Log.e("VisibleHidden", hidden + "mVideoView.resume()");
            }
        }
    }

    @OnClick(R.id.ll_circle)
    public void click(View view) {
        // This local id shadows the meeting-id field and holds only the clicked view's id.
        int id = view.getId();
        if (id == R.id.ll_circle) {
            if (meeting == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The request uses the loaded meeting's circle id and type -100.
            map.put("circleId", meeting.getCircleId());
            getP().circleDetail(-100, map);
        }
    }
}
