/*
 * Watches the activity's decor view on every layout pass and compares the visible window frame
 * height with the last recorded one; a shrink or growth of more than 200 px is reported as the
 * keyboard showing or hiding, with the difference as its height, and becomes the new baseline.
 */
package com.lanvero.bfqsh.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from changes of the window's visible height.
 */
public class SoftKeyBoardListener {
    /** Changes smaller than this (px) are layout noise, not the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * Last visible height that counted as a keyboard state; 0 until the first layout pass.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first pass has nothing to compare with, so it only sets the baseline.
            if (visibleHeight == 0) {
                visibleHeight = height;
                return;
            }
            // E.g. 2000 px shrinking to 1200 px is a drop of 800, so keyBoardShow(800) is called
            // and the baseline becomes 1200.
            if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                if (listener != null) {
                    listener.keyBoardShow(visibleHeight - height);
                }
                visibleHeight = height;
            } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                if (listener != null) {
                    listener.keyBoardHide(height - visibleHeight);
                }
                visibleHeight = height;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call registers one more layout observer; the callback is attached after
        // registration, so any pass before then sees a null listener and only updates the height.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
