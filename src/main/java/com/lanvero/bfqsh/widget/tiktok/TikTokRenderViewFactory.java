/*
 * Supplies the feed's VideoView with its render views; create() is a static shorthand for the
 * constructor, and each createRenderView call builds a new TikTokRenderView for the given context.
 */
package com.lanvero.bfqsh.widget.tiktok;

import android.content.Context;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

/**
 * Makes TikTokRenderViews for the feed's VideoView.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TikTokRenderView(context);
    }
}
