// Stand-in for XDroidMvp's StatusBarUtil (not served by any reachable registry), written from its callers.
package cn.droidlover.xdroidmvp.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {

    /** Sets fitsSystemWindows on the root of the activity's layout (the content frame's first child). */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }
}
