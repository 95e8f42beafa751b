/*
 * Builds a full-screen overlay: a translucent black backdrop, the image centred at its own size
 * but no wider than 4/5 of the screen, and a 30dp close button above the image's right edge. init
 * adds the view to a full-screen window through FloatWindowController and, when iconStay is set,
 * schedules closing. dismiss cancels pending callbacks and removes the window. A tap on the image
 * lets the listener decide whether the overlay closes, then opens config.action through
 * HzSDKFloatView.showH5.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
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
 * The activity image at its own size, centred in a dimmed full-screen panel window, with a close
 * button. A tap on the image opens the activity page.
 */
public class HzSDKBigFloatViewLayout extends HzSDKTriggerView {
    /**
     * The controller whose window holds this view; init adds the view through it and dismiss
     * removes it.
     */
    public FloatWindowController windowController;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HzSDKBigFloatViewLayout(Context context) {
        super(context);
        this.context = context;
        this.windowController = FloatWindowController.create(context);
    }

    /**
     * Builds the overlay and shows it at once.
     */
    public void init(Bitmap image, final HzSDKListener listener, final FloatIconConfig config) {
        setBackgroundColor(Color.parseColor("#99000000"));

        int screenWidth = ActivityBoxManager.getInstance().getScreenWidth(context);
        // Without a bitmap (for example when a GIF is fetched by the view itself) a 240dp square
        // is reserved.
        int width = image != null ? image.getWidth() : DeviceUtils.dp2px(240);
        int height = image != null ? image.getHeight() : DeviceUtils.dp2px(240);
        // no wider than 4/5 of the screen, keeping the image's proportions
        if (width > screenWidth * 4 / 5) {
            // Height is scaled first because it needs the original width. On a 1080 px screen a
            // 1000x500 image gets a cap of 864, so height = 500 * 864 / 1000 = 432 and width =
            // 864.
            height = height * (screenWidth * 4 / 5) / width;
            width = screenWidth * 4 / 5;
        }

        ImageView picture;
        // For a GIF the view loads config.icon by itself, and the image bitmap is used only for
        // sizing.
        if (!TextUtils.isEmpty(config.extension) && config.extension.equals("gif")) {
            picture = new HzSDKGifImageView(context);
            ((HzSDKGifImageView) picture).setGifResource(config.icon);
        } else {
            picture = new ImageView(context);
            if (image != null) {
                picture.setImageBitmap(image);
            }
        }
        // The close button's ABOVE and ALIGN_RIGHT rules anchor on this id, so it must be set
        // before those rules read getId().
        picture.setId(3);
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the overlay closes; otherwise the listener's return value
                // decides. The activity page opens in both cases.
                if (listener == null || listener.dismissWithTrigger(true, HzSDKBigFloatViewLayout.this)) {
                    dismiss();
                }
                HzSDKFloatView.getInstance().showH5(context, config.action, listener);
            }
        });
        RelativeLayout.LayoutParams pictureRp = new RelativeLayout.LayoutParams(width, height);
        pictureRp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(picture, pictureRp);

        int closeSize = DeviceUtils.dp2px(30);
        ImageView close = new ImageView(context);
        // loadBitmap returns null when the app has no such drawable; the button then shows nothing
        // but still closes the overlay.
        close.setImageBitmap(ResourceLoader.from(context).loadBitmap("hdhz_close.png"));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout.LayoutParams closeRp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeRp.addRule(RelativeLayout.ABOVE, picture.getId());
        closeRp.addRule(RelativeLayout.ALIGN_RIGHT, picture.getId());
        addView(close, closeRp);

        windowController.addFullScreenView(context, this, 0, 0);

        // iconStay is in seconds; 0 keeps the overlay until it is closed
        if (config.iconStay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, config.iconStay * 1000L);
        }
    }

    private void dismiss() {
        // Clearing the handler stops a pending iconStay timeout from running after a manual close.
        handler.removeCallbacksAndMessages(null);
        windowController.removeView(this, false);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Closing from outside also removes the window, not only the base class's own handling.
        dismiss();
    }
}
