/*
 * Shows a draggable floating icon in its own window, with a 20dp close button at the top right and
 * the icon below it. init builds the children. setPosition, which needs init's iconSize and config
 * first, clamps the position, adds the window, and starts the optional iconStay timeout and the
 * edge timer. onTouchEvent treats movement beyond the touch slop as a drag that moves the window.
 * A tap either brings back a faded or tucked icon or opens config.action. After EDGE_DELAY without
 * touches, edgeRunnable may snap the icon to the nearer side, slide it half out and fade it, as
 * the config flags choose. left and top mirror the window position for all of these steps.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnovik.hezisdk.control.FloatIconConfig;
import com.pelnovik.hezisdk.control.FloatWindowController;
import com.pelnovik.hezisdk.control.HzSDKFloatView;
import com.pelnovik.hezisdk.core.ActivityBoxManager;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.ResourceLoader;
import com.pelnovik.hezisdk.views.gif.HzSDKGifImageView;

/**
 * The floating activity icon in its own panel window above the activity: a small close button
 * over the icon. It can be dragged; a tap opens the activity page.
 */
public class HzSDKFloatViewLayout extends HzSDKTriggerView {
    /**
     * Idle time in milliseconds before edgeRunnable runs.
     */
    private static final int EDGE_DELAY = 3000;

    private final Context context;
    private final FloatWindowController windowController;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private HzSDKListener listener;
    private FloatIconConfig config;
    private ImageView icon;
    private int iconSize;
    /**
     * left and top are the window's current position in pixels, updated whenever the window moves.
     */
    private int left;
    private int top;
    /**
     * The finger and window positions at ACTION_DOWN; each move is applied as an offset from
     * these, so the window follows the finger without small errors adding up.
     */
    private float downX;
    private float downY;
    private int downLeft;
    private int downTop;
    /**
     * Set once the finger passes the slop, and it stays set for the rest of the gesture, so
     * ACTION_UP is then not taken as a tap.
     */
    private boolean dragged;

    public HzSDKFloatViewLayout(Context context) {
        super(context);
        this.context = context;
        this.windowController = FloatWindowController.create(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void init(HzSDKListener listener, Bitmap iconImg, FloatIconConfig config) {
        this.listener = listener;
        this.config = config;

        // the larger side of the image, halved, read as dp (80dp without an image)
        if (iconImg != null) {
            // A 300x200 image gives dip2px(150). An image whose larger side is 1 px halves to 0,
            // so the 80dp fallback below applies.
            iconSize = DeviceUtils.dip2px(Math.max(iconImg.getWidth(), iconImg.getHeight()) / 2);
        }
        if (iconSize == 0) {
            iconSize = DeviceUtils.dip2px(80);
        }

        int closeSize = DeviceUtils.dip2px(20);
        ImageView close = new ImageView(context);
        // Ids 1 and 3 let the icon's BELOW rule place it under the close button.
        close.setId(1);
        close.setImageBitmap(ResourceLoader.from(context).loadBitmap("hdhz_small_close.png"));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
            }
        });
        RelativeLayout.LayoutParams closeRp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeRp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(close, closeRp);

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
        RelativeLayout.LayoutParams iconRp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconRp.addRule(RelativeLayout.BELOW, close.getId());
        addView(icon, iconRp);
    }

    /**
     * Shows the icon with its top left corner at the point (kept inside the screen).
     */
    public void setPosition(PointF point) {
        int screenWidth = ActivityBoxManager.getInstance().getScreenWidth(context);
        int screenHeight = ActivityBoxManager.getInstance().getScreenHeight(context);
        // The window height includes the 20dp close row above the icon.
        int height = iconSize + DeviceUtils.dip2px(20);
        // On a 1080 px wide screen with iconSize 240, x = 1000 becomes min(1000, 840) = 840, and a
        // negative x becomes 0.
        left = Math.max(0, Math.min((int) point.x, screenWidth - iconSize));
        top = Math.max(0, Math.min((int) point.y, screenHeight - height));
        windowController.addView(context, this, left, top);

        // iconStay is in seconds; 0 keeps the icon until it is dismissed
        if (config.iconStay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onDismiss();
                }
            }, config.iconStay * 1000L);
        }
        scheduleEdgeAction();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downLeft = left;
                downTop = top;
                dragged = false;
                // The icon must not snap or fade while a finger is on it.
                handler.removeCallbacks(edgeRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once dragging has started, the window keeps following the finger even if it
                // comes back within the slop.
                if (dragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                    restore();
                    // Moves here are clamped only at the left and top edges.
                    left = Math.max(0, (int) (downLeft + dx));
                    top = Math.max(0, (int) (downTop + dy));
                    windowController.updateViewPosition(this, left, top);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    scheduleEdgeAction();
                } else if (getAlpha() != 1 || icon.getTranslationX() != 0) {
                    // a tap on a faded or half-hidden icon only brings it back
                    restore();
                    scheduleEdgeAction();
                } else {
                    // With no listener the icon closes; if the listener keeps it, the edge timer
                    // restarts. The activity page opens either way.
                    if (listener == null || listener.dismissWithTrigger(true, this)) {
                        onDismiss();
                    } else {
                        scheduleEdgeAction();
                    }
                    HzSDKFloatView.getInstance().showH5(context, config.action, listener);
                }
                break;
        }
        // Returning true claims the gesture, so the MOVE and UP events for it come here.
        return true;
    }

    /**
     * Undoes the fade and the half-out slide; a position snapped by pull-over stays where it is.
     */
    private void restore() {
        setAlpha(1);
        icon.setTranslationX(0);
    }

    private void scheduleEdgeAction() {
        // Removing first keeps at most one edge action pending.
        handler.removeCallbacks(edgeRunnable);
        if (config.autoPullOver || config.autoTransparent || config.autoHidden) {
            handler.postDelayed(edgeRunnable, EDGE_DELAY);
        }
    }

    /**
     * Snaps to the nearer side, then slides half out of the screen and/or fades, as configured.
     */
    private final Runnable edgeRunnable = new Runnable() {
        @Override
        public void run() {
            int screenWidth = ActivityBoxManager.getInstance().getScreenWidth(context);
            // The side comes from the icon's centre against the screen's centre: with a 1080 px
            // screen, iconSize 200 and left 500, 600 > 540 gives the right side.
            boolean rightSide = left + iconSize / 2 > screenWidth / 2;
            if (config.autoPullOver) {
                left = rightSide ? screenWidth - iconSize : 0;
                windowController.updateViewPosition(HzSDKFloatViewLayout.this, left, top);
            }
            if (config.autoHidden) {
                // Shifts only the icon, by half its size, toward the chosen edge; the window
                // itself does not move for this step.
                icon.setTranslationX(rightSide ? iconSize / 2f : -iconSize / 2f);
            }
            if (config.autoTransparent) {
                setAlpha(0.5f);
            }
        }
    };

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Both the iconStay timeout and the edge action are cancelled, so neither runs after the
        // view leaves its window.
        handler.removeCallbacksAndMessages(null);
        windowController.removeView(this, false);
    }
}
