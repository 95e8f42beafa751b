// Stand-in for dkplayer (com.dueeeke.videoplayer, not served by any reachable registry): a video
// controller: a layer over the video that holds control components and passes them the player's
// states, its progress (once a second while playing) and show/hide of the controls (hidden again after
// 4 s). Components added as private keep their view where it is (e.g. in a list item).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {
    private static final int DEFAULT_TIMEOUT = 4000;

    protected ControlWrapper mControlWrapper;
    private final Map<IControlComponent, Boolean> components = new LinkedHashMap<>();
    private boolean showing;
    private boolean enableOrientation;
    private int playState = VideoView.STATE_IDLE;

    private final Runnable fadeOut = this::hide;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The fixed 1000 ms delay differs from dkplayer, which schedules the next update for
            // the next whole second of the position.
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** The controller's own layout, or 0 for none. */
    protected abstract int getLayoutId();

    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    /** Called by VideoView.setVideoController. */
    public void setMediaPlayer(MediaPlayerControl player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : components.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /** A private component's view is not put into the controller. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (components.containsKey(component)) {
            return;
        }
        components.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate) {
            addView(view, 0);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        Boolean isPrivate = components.remove(component);
        View view = component.getView();
        if (isPrivate != null && !isPrivate && view != null) {
            removeView(view);
        }
    }

    public void removeAllControlComponent() {
        for (IControlComponent component : new ArrayList<>(components.keySet())) {
            removeControlComponent(component);
        }
    }

    public void removeAllPrivateComponents() {
        List<IControlComponent> list = new ArrayList<>();
        for (Map.Entry<IControlComponent, Boolean> entry : components.entrySet()) {
            if (entry.getValue()) {
                list.add(entry.getKey());
            }
        }
        for (IControlComponent component : list) {
            components.remove(component);
        }
    }

    /** Stored for the callers: there is no orientation sensor here, so full screen comes only from the controls. */
    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        removeCallbacks(fadeOut);
        if (!showing) {
            showing = true;
            for (IControlComponent component : new ArrayList<>(components.keySet())) {
                // This stub always passes a null animation. dkplayer passes its show or hide
                // animation here.
                component.onVisibilityChanged(true, null);
            }
        }
        if (playState == VideoView.STATE_PLAYING) {
            postDelayed(fadeOut, DEFAULT_TIMEOUT);
        }
    }

    public void hide() {
        removeCallbacks(fadeOut);
        if (showing) {
            showing = false;
            for (IControlComponent component : new ArrayList<>(components.keySet())) {
                component.onVisibilityChanged(false, null);
            }
        }
    }

    public void toggleShowState() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    /** The back key: true when the controller used it. */
    public boolean onBackPressed() {
        return false;
    }

    /** Called by VideoView with a VideoView.STATE_* value. */
    public void setPlayState(int playState) {
        this.playState = playState;
        for (IControlComponent component : new ArrayList<>(components.keySet())) {
            component.onPlayStateChanged(playState);
        }
        removeCallbacks(progress);
        if (playState == VideoView.STATE_PLAYING) {
            post(progress);
        } else {
            updateProgress();
        }
        if (playState == VideoView.STATE_IDLE) {
            hide();
        }
        onPlayStateChanged(playState);
    }

    /** Called by VideoView with a VideoView.PLAYER_* value. */
    public void setPlayerState(int playerState) {
        for (IControlComponent component : new ArrayList<>(components.keySet())) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    /** For subclasses. */
    protected void onPlayStateChanged(int playState) {
    }

    /** For subclasses. */
    protected void onPlayerStateChanged(int playerState) {
    }

    private void updateProgress() {
        if (mControlWrapper == null) {
            return;
        }
        int duration = (int) mControlWrapper.getDuration();
        int position = (int) mControlWrapper.getCurrentPosition();
        for (IControlComponent component : new ArrayList<>(components.keySet())) {
            component.setProgress(duration, position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progress);
        removeCallbacks(fadeOut);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playState == VideoView.STATE_PLAYING) {
            removeCallbacks(progress);
            post(progress);
        }
    }
}
