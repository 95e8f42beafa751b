package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * Root of a view added straight to the WindowManager (the bottom comment input). Such a window
 * gets the key events itself, so they are handed to the listener set with setKeyEvent.
 */
public class WindowManagerView extends LinearLayout {

    private OnKeyListener keyListener;

    public WindowManagerView(Context context) {
        super(context);
    }

    public WindowManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEvent(OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyListener != null && event.getAction() == KeyEvent.ACTION_UP
                && keyListener.onKey(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
