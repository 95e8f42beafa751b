/*
 * Inflates the item layout into itself and switches the cover and play sign from the player's play
 * state. Single taps, recognised by a GestureDetector, call togglePlay on the ControlWrapper
 * handed in by attach; before attach a tap is consumed but does nothing. Visibility, player-state
 * and progress callbacks are accepted and ignored.
 */
package com.lanvero.bfqsh.widget.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.lanvero.bfqsh.R;

/**
 * Overlay of one item of the full-screen video feed: the cover (iv_thumb) until the video plays,
 * a play sign while paused, and the post's author, text and actions (ids looked up by the
 * adapter). As a control component of TikTokController a tap pauses or resumes the video.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private final ImageView thumb;
    private final ImageView playButton;
    private ControlWrapper mControlWrapper;
    /**
     * Tells a confirmed single tap from a double tap, so the toggle fires only once the double-tap
     * timeout has passed without a second tap.
     */
    private final GestureDetector tapDetector;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this (third argument true) makes the layout's views children of this
        // FrameLayout, so the findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.widget_tiktok_view, this, true);
        thumb = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.iv_play);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for ACTION_DOWN, so the
                // view receives the move and up events the detector needs to confirm a tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is asked first; the FrameLayout's default handling runs only for events the
        // detector reports as unused.
        return tapDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // STATE_ERROR shows the play sign but leaves the cover as it was; states not listed leave
        // both views unchanged.
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                thumb.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_ERROR:
                playButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
