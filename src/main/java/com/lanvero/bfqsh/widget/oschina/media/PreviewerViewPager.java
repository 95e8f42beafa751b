package com.lanvero.bfqsh.widget.oschina.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of full-screen images. While a zoomed image has not reached its edge, the page's
 * ImagePreviewView says so through isInterceptable(false) and the pager leaves the swipe to it.
 */
public class PreviewerViewPager extends ViewPager {

    private boolean interceptable = true;

    public PreviewerViewPager(Context context) {
        super(context);
    }

    public PreviewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isInterceptable(boolean interceptable) {
        this.interceptable = interceptable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptable) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // a second finger lifted during a pinch
            return false;
        }
    }
}
