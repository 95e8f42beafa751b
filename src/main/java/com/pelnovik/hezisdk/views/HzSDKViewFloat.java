/*
 * A draggable floating icon with a close button above it. `setup` builds the icon, sizes the view
 * and adds it to a parent while hidden. `showAt` then places it, fades and scales it in, and may
 * remove it after `config.iconStay` seconds. Touch handling moves the view within the parent's
 * bounds through the shared `layoutParams` field. After a drag, the config decides whether the
 * icon snaps to the nearer side edge, half-slides off it and dims. A tap on the fully opaque icon
 * opens `config.action` through `HzSDKFloatView`. `setup` must run before `showAt` or any touch.
 */
package com.pelnovik.hezisdk.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnovik.hezisdk.control.HzSDKFloatView;
import com.pelnovik.hezisdk.control.FloatIconConfig;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.ResourceLoader;
import com.pelnovik.hezisdk.views.gif.HzSDKGifImageView;

public class HzSDKViewFloat extends HzSDKTriggerView {

    /**
     * Used to build the icon views and passed to `showH5`; `showAt` returns early if it is null.
     */
    public Context context;

    private ViewGroup parentView;
    private FloatIconConfig config;
    private ImageView icon;
    // edge length of the icon, also used as the width of the whole float view
    private int sizeOffset;
    private Button closeButton;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, subtracted from later raw positions to get
     * the finger's travel.
     */
    private PointF touchDownPoint;
    /**
     * The view's left and top at ACTION_DOWN; each drag position is this plus the finger's travel.
     */
    private Point startPoint = new Point();

    private HzSDKListener listener;

    /**
     * Margin params shared by touch handling, `scheduleEdgeAction` and the edge runnables, which
     * read `leftMargin` from it; it is re-read from `getLayoutParams` before each use.
     */
    private MarginLayoutParams layoutParams;


    /**
     * Runs on the main looper so the bitmap decoded on the background thread can be set on the
     * button; only message 1, carrying a Bitmap in `obj`, is handled.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                BitmapDrawable drawable = new BitmapDrawable((Bitmap) msg.obj);
                closeButton.setBackgroundDrawable(drawable);
            }
        }
    };

    /**
     * Twice the system touch slop, set in `setup`; it stays 0 until then.
     */
    private int touchSlop;

    /**
     * Adds a 20dp close button pinned to the top right, then loads its image off the main thread.
     */
    public HzSDKViewFloat(Context context) {
        super(context);
        this.context = context;

        sizeOffset = 0;
        touchDownPoint = new PointF();
        int closeBtnSize = DeviceUtils.dip2px(20);
        RelativeLayout.LayoutParams closeBtnRp = new RelativeLayout.LayoutParams(closeBtnSize, closeBtnSize);
        closeBtnRp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeBtnRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = new Button(context);
        // Gives the button an id so the icon can be placed BELOW it.
        closeButton.setId(1);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
            }
        });
        addView(closeButton, closeBtnRp);

        // If the bitmap loads as null, nothing is posted and the button keeps its default
        // background.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap closeImg = ResourceLoader.getInstance(getContext()).loadBitmap("hdhz_small_close.png");
                if (closeImg != null) {
                    uiHandler.obtainMessage(1, closeImg).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Must be called once, before `showAt`, with a non-null `config`; it attaches this view to
     * `parentView` at the computed size.
     */
    public void setup(ViewGroup parentView, HzSDKListener l, Bitmap iconImg, FloatIconConfig config) {
        this.parentView = parentView;
        this.config = config;
        this.listener = l;

        if (iconImg != null){
            // The longer bitmap side is halved and converted from dp, e.g. a 160 by 120 bitmap
            // gives dip2px(80); if the result is 0, the 80dp default below applies.
            if (iconImg.getHeight() >= iconImg.getWidth()) {
                sizeOffset = DeviceUtils.dip2px(iconImg.getHeight() / 2);
            } else {
                sizeOffset = DeviceUtils.dip2px(iconImg.getWidth() / 2);
            }
        }

        if (sizeOffset == 0) {
            sizeOffset = DeviceUtils.dip2px(80);
        }

        // A gif icon is loaded from `config.icon`, so `iconImg` only sets the size in that case.
        if (!TextUtils.isEmpty(config.extension) && config.extension.equals("gif")) {
            icon = new HzSDKGifImageView(context);
            ((HzSDKGifImageView) icon).setGifResource(config.icon);
        } else {
            icon = new ImageView(context);
            if (iconImg != null) {
                icon.setImageBitmap(iconImg);
            }
        }
        icon.setId(3);
        RelativeLayout.LayoutParams iconRp = new RelativeLayout.LayoutParams(sizeOffset, sizeOffset);
        iconRp.addRule(RelativeLayout.BELOW, closeButton.getId());
        iconRp.addRule(RelativeLayout.ALIGN_LEFT);
        addView(icon, iconRp);

        // Adds 8 px on top of sizeOffset and the close button's height, taken from its layout
        // params because the button is not laid out yet.
        FrameLayout.LayoutParams rootRp = new FrameLayout.LayoutParams(sizeOffset, sizeOffset + closeButton.getLayoutParams().height + 8);
        parentView.addView(this, rootRp);
        // Stays GONE until the delayed reveal posted by `showAt`.
        setVisibility(View.GONE);

        // Doubled so finger jitter during a tap is not counted as a drag in ACTION_UP.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        parentView.removeView(this);
    }

    /**
     * The point becomes the top-left margin, not a center; only the bottom edge is clamped, and
     * the clamped y is written back into the caller's PointF. Any exception is printed and
     * swallowed.
     */
    public void showAt(PointF center) {
        try {
            if (context == null || parentView == null) {
                return;
            }

            // The cast holds because `setup` attached the view with FrameLayout params, which are
            // margin params.
            layoutParams = (MarginLayoutParams) getLayoutParams();
            layoutParams.leftMargin = (int) center.x;

            // Keeps the icon inside the bottom edge. The close button's height comes from its
            // layout params because the view is not laid out yet.
            if (parentView.getHeight() - center.y - (sizeOffset + closeButton.getLayoutParams().height) < 0) {
                // E.g. parent height 1000, `sizeOffset` 200, button height 40, y 900: 1000 - 900 -
                // 240 < 0, so y becomes 760.
                center.y = parentView.getHeight() - (sizeOffset + closeButton.getLayoutParams().height);
            }
            layoutParams.topMargin = (int) center.y;
            setLayoutParams(layoutParams);

            // `iconStay` is in seconds and 0 keeps the icon indefinitely; the timed removal calls
            // `removeView` directly, not `onDismiss`.
            if (config.iconStay != 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parentView.removeView(HzSDKViewFloat.this);
                    }
                }, config.iconStay * 1000);
            }

            // After 200 ms the view becomes visible and grows from zero scale and alpha to full
            // over 800 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.VISIBLE);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(
                            ObjectAnimator.ofFloat(HzSDKViewFloat.this, "ScaleX", 0f, 1f),
                            ObjectAnimator.ofFloat(HzSDKViewFloat.this, "ScaleY", 0f, 1f),
                            ObjectAnimator.ofFloat(HzSDKViewFloat.this, "alpha", 0f, 1f));
                    set.setDuration(800).start();
                }
            }, 200);

            // The edge action is scheduled at once, so a snap can run before the view is visible.
            scheduleEdgeAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///  Touch control
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        layoutParams = (MarginLayoutParams) getLayoutParams();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so moving the view under the finger does not
                // change the measured travel.
                touchDownPoint.x = event.getRawX();
                touchDownPoint.y = event.getRawY();

                startPoint.x = getLeft();
                startPoint.y = getTop();

                // Stops pending slide and fade posts and the view-property translation, so a
                // grabbed icon does not keep moving.
                cancelPendingActions();
                break;

            case MotionEvent.ACTION_MOVE:
                // E.g. start left 100, down at raw x 300, now at 350: newLeft = 150.
                int newLeft = (int) (startPoint.x + event.getRawX() - touchDownPoint.x);
                int newTop = (int) (startPoint.y + event.getRawY() - touchDownPoint.y);

                if (newLeft < 0) {
                    newLeft = 0;
                }
                if (newTop < 0) {
                    newTop = 0;
                }

                ViewGroup p = (ViewGroup) getParent();
                // These clamps run after the zero clamps, so if the view is larger than the parent
                // they win and the margin can go negative.
                if (p.getWidth() - newLeft - getWidth() < 0) {
                    newLeft = p.getWidth() - getWidth();
                }
                if (p.getHeight() - newTop - getHeight() < 0) {
                    newTop = p.getHeight() - getHeight();
                }

                layoutParams.leftMargin = newLeft;
                layoutParams.topMargin = newTop;

                // Dragging a dimmed or half-hidden icon restores full opacity and the slide
                // offset.
                if (getAlpha() != 1) {
                    setAlpha(1);
                    setTranslationX(0);
                }
                break;

            case MotionEvent.ACTION_UP:
                // A press that moved the view beyond touchSlop counts as a drag and only
                // reschedules the edge action. A press that moved it less counts as a tap.
                if (Math.abs(layoutParams.leftMargin - startPoint.x) > touchSlop || Math.abs(layoutParams.topMargin - startPoint.y) > touchSlop) {
                    scheduleEdgeAction();

                } else {
                    // Only a tap on a fully opaque icon opens the action; a tap on a dimmed one
                    // just restores it and reschedules the edge action.
                    if (getAlpha() == 1) {
                        if (listener == null) {
                            onDismiss();
                            HzSDKFloatView.getInstance().showH5(context, config.action, listener);

                        } else {
                            // The listener decides whether the view is dismissed or stays and
                            // re-docks; `showH5` is called either way.
                            if (listener.dismissWithTrigger(true, this)) {
                                onDismiss();
                            } else {
                                scheduleEdgeAction();
                            }
                            HzSDKFloatView.getInstance().showH5(context, config.action, listener);
                        }
                        // Returns before `setLayoutParams`, since the view may already be removed.
                        return false;

                    } else {
                        setAlpha(1);
                        setTranslationX(0);
                        scheduleEdgeAction();
                    }
                }
                break;
        }

        // Applies the margins set above for every action and always consumes the event.
        setLayoutParams(layoutParams);
        return true;
    }

    /**
     * `autoPullOver` takes precedence; `autoTransparent` alone dims the icon after 3 s with no
     * snap.
     */
    private void scheduleEdgeAction() {
        layoutParams = (MarginLayoutParams) getLayoutParams();
        if (config.autoPullOver) {
            handler.post(snapToEdgeRunnable);
        } else if (config.autoTransparent) {
            handler.postDelayed(fadeRunnable, 3000);
        }
    }

    private void cancelPendingActions() {
        handler.removeCallbacks(slideRunnable);
        handler.removeCallbacks(fadeRunnable);
        animate().cancel();
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///  Delayed runnable for screen edges
    ////////////////////////////////////////////////////////////////////////////////////////////////

    Runnable snapToEdgeRunnable = new Runnable() {
        @Override
        public void run() {
            // Snaps to whichever side the left margin is nearer, e.g. width 1080, `sizeOffset`
            // 200, left 600 → target 880.
            int x = layoutParams.leftMargin > parentView.getMeasuredWidth() / 2 ? parentView.getMeasuredWidth() - sizeOffset : 0;
            // With no target object the animator only produces ints, which the listener writes
            // into fresh layout params on each frame.
            ValueAnimator animator = ObjectAnimator.ofInt(new int[]{layoutParams.leftMargin, x});
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curLeft = ((Integer) animation.getAnimatedValue()).intValue();
                    MarginLayoutParams lp = (MarginLayoutParams) HzSDKViewFloat.this.getLayoutParams();
                    lp.leftMargin = curLeft;
                    HzSDKViewFloat.this.setLayoutParams(lp);

                    // On the final frame, and only when `autoHidden` is set, it schedules the half
                    // slide at 3 s and, if `autoTransparent`, the dimming 100 ms later.
                    if (animation.getAnimatedFraction() == 1f && config.autoHidden) {
                        if (config.autoHidden) {
                            handler.postDelayed(slideRunnable, 3000);
                        }
                        if (config.autoTransparent) {
                            handler.postDelayed(fadeRunnable, 3100);
                        }
                    }
                }
            });
            animator.setDuration(400);
            animator.start();
        }
    };

    Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            // Alpha below 1 makes the next tap restore the icon instead of opening the action.
            ObjectAnimator animator = ObjectAnimator.ofFloat(HzSDKViewFloat.this, "alpha", 1f, 0.5f);
            animator.setDuration(400).start();
        }
    };

    Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            // Slides half the icon width past the nearer edge, e.g. `sizeOffset` 200 moves it 100
            // px.
            if (layoutParams.leftMargin < parentView.getMeasuredWidth() / 2) {
                animate().translationX(-sizeOffset / 2).setDuration(400).start();
            } else {
                animate().translationX(sizeOffset / 2).setDuration(400).start();
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread constructing the view, so all
     * delayed edge actions and timed removal run there.
     */
    Handler handler = new Handler();
}
