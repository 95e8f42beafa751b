// Plain stand-in for UMeng share and third-party login (com.umeng.socialize; not served; sharing and
// login go through the WeChat/QQ/Weibo apps and UMeng's servers, which are not here).
// An image to share: a URL, a Bitmap or a file.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    private final Object image;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public UMImage(Context context, File file) {
        image = file;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
