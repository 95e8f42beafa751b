/*
 * Shows short toasts through the application context from App, so callers need no activity; it
 * takes text or a string resource id.
 */
package com.lanvero.bfqsh.utils;

import android.widget.Toast;

import com.lanvero.bfqsh.app.App;

/**
 * Short toasts through the application context.
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
