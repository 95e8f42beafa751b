// Stand-in for dkplayer (com.dueeeke.videoplayer, not served by any reachable registry): makes the
// render view of a VideoView (VideoView.setRenderViewFactory).
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
