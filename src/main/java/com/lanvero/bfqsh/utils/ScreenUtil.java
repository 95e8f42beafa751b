/*
 * Static screen helpers that read the given context's display metrics and resources for pixel
 * sizes, convert dp to px, and ask the input method service to close the keyboard for a view's
 * window; the methods share no state and can be called in any order.
 */
package com.lanvero.bfqsh.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, dp conversion and closing the soft keyboard.
 */
public class ScreenUtil {

    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard of the window the view is attached to, passing no flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(View view) {
        // Same as HideKeyboard, under a lower-camel name.
        HideKeyboard(view);
    }

    /** dp to px, rounded (10 dp at density 3 gives 30). */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10.2 dp at density
        // 3 is 30.6, plus 0.5 is 31.1, giving 31.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name; id 0 means it was not found, and then 0 px is
        // returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The display height the app can use (without the navigation bar).
     */
    public static int getAvailableScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
