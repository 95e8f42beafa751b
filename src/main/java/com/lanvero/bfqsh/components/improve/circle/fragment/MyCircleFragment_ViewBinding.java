/*
 * Links a MyCircleFragment to its layout. The constructor looks up content_layout in the source
 * view and stores it in the fragment's field. unbind nulls both that field and the stored target.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyCircleFragment_ViewBinding implements Unbinder {
    private MyCircleFragment target;

    public MyCircleFragment_ViewBinding(MyCircleFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        MyCircleFragment target = this.target;
        // Because target is nulled below, a second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
    }
}
