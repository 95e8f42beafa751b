package com.lanvero.bfqsh.widget.tiktok;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers for moving the one video player between list items.
 */
public class Utils {

    /**
     * Takes the view out of its parent, if it has one.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
