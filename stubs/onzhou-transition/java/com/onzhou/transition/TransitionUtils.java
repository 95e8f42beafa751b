// Stand-in for onzhou transition (com.onzhou.transition, not served by any reachable registry):
// measures a transition's source view at the moment of the call.
package com.onzhou.transition;

import android.view.View;

public class TransitionUtils {

    /** The view's on-screen position and size. */
    public static TransitionParam getSourceViewParam(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        TransitionParam param = new TransitionParam();
        param.left = location[0];
        param.top = location[1];
        param.width = view.getWidth();
        param.height = view.getHeight();
        return param;
    }
}
