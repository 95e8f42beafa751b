package com.lanvero.bfqsh.widget.tiktok;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dueeeke.videoplayer.render.IRenderView;

/**
 * Render view of the feed (video drawing itself is a plain stand-in in dkplayer): a portrait video
 * fills the screen (cropped at the sides), any other video fits the width.
 */
public class TikTokRenderView extends View implements IRenderView {

    private int videoWidth;
    private int videoHeight;

    public TikTokRenderView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    public void release() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            boolean portrait = videoHeight > videoWidth;
            boolean videoWider = (long) videoWidth * height > (long) width * videoHeight;
            if (portrait == videoWider) {
                // crop: cover the whole view
                if (videoWider) {
                    width = (int) ((long) height * videoWidth / videoHeight);
                } else {
                    height = (int) ((long) width * videoHeight / videoWidth);
                }
            } else {
                // fit inside the view
                if (videoWider) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    width = (int) ((long) height * videoWidth / videoHeight);
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
