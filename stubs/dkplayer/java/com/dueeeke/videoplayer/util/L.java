// Stand-in for dkplayer (com.dueeeke.videoplayer, not served by any reachable registry): its log helper.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {
    private static final String TAG = "DKPlayer";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
