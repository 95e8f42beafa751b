// Stand-in for Matisse (com.zhihu.matisse, not served by any reachable registry): loads the picker's
// thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /** Loads {@code uri} into {@code imageView}, centre-cropped to {@code resize} px square. */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
