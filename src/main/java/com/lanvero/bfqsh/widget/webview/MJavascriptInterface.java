/*
 * Called from page JavaScript through the WebView bridge. openImage looks up the tapped URL in the
 * list given at construction and opens the gallery at its index, or with that single URL when no
 * list was given.
 */
package com.lanvero.bfqsh.widget.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

/**
 * Registered as "imagelistener": a tapped image of the page opens the gallery of all the page's
 * images at that image.
 */
public class MJavascriptInterface {

    private Context context;
    private String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(String img) {
        // A URL not found in the list keeps position 0, so the gallery opens at the first image.
        int position = 0;
        if (imageUrls != null) {
            for (int i = 0; i < imageUrls.length; i++) {
                if (imageUrls[i].equals(img)) {
                    position = i;
                    break;
                }
            }
        }
        if (imageUrls == null || imageUrls.length == 0) {
            ImageGalleryActivity.show(context, img, position);
        } else {
            ImageGalleryActivity.show(context, imageUrls, position);
        }
    }
}
