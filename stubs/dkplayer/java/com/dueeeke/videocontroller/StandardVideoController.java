// Stand-in for dkplayer's controller module (com.dueeeke.videocontroller, not served by any reachable
// registry): the standard controller. A tap shows or hides the controls, a double tap plays or pauses;
// the controls stay up while paused.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends BaseVideoController {
    private final GestureDetector gestureDetector;
    private boolean canChangePosition = true;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleShowState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /** Whether a slide may move the play position (kept for the callers: with no decoder there is no duration to slide over). */
    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PAUSED) {
            show();
        }
    }
}
