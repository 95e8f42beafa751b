package com.lanvero.bfqsh.widget.tiktok;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Controller of the full-screen video feed: no controls of its own; the TikTokView of the playing
 * item is added as a private component and follows the player (cover, pause sign, tap to pause).
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
