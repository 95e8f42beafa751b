// Stand-in for dkplayer (com.dueeeke.videoplayer, not served by any reachable registry): the view the
// video is drawn on.
package com.dueeeke.videoplayer.render;

import android.view.View;

public interface IRenderView {
    View getView();

    /** The video's size in px, once known. */
    void setVideoSize(int videoWidth, int videoHeight);

    void release();
}
