package com.lanvero.bfqsh.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * QMUI tip dialogs: short messages with an icon, and loading tips.
 */
public class QMUtil {
    private static final long MSG_DURATION = 1500;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows msg with the icon type (QMUITipDialog.Builder.ICON_TYPE_*: 2 success, 3 fail, 4 info) and closes it
     * after 1.5 s.
     */
    public static void showMsg(Context context, String msg, int type) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(type)
                .setTipWord(msg)
                .create();
        dialog.show();
        dismissLater(context, dialog, MSG_DURATION);
    }

    /**
     * Shows a loading tip that stays until the caller dismisses it.
     */
    public static QMUITipDialog showLoading(Context context, String msg) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows a loading tip that closes itself after duration ms.
     */
    public static QMUITipDialog showLoading(Context context, String msg, long duration) {
        QMUITipDialog dialog = showLoading(context, msg);
        dismissLater(context, dialog, duration);
        return dialog;
    }

    /**
     * Callers often show a tip and then finish the screen; a tip of a finished screen went away with its window.
     */
    private static void dismissLater(Context context, QMUITipDialog dialog, long delay) {
        handler.postDelayed(() -> {
            if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                return;
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, delay);
    }
}
