// Stand-in for dkplayer (com.dueeeke.videoplayer, not served by any reachable registry): makes
// TextureRenderViews, the VideoView's default.
package com.dueeeke.videoplayer.render;

import android.content.Context;

public class TextureRenderViewFactory extends RenderViewFactory {

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}
