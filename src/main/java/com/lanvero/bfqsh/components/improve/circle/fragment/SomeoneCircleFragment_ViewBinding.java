/*
 * Links a SomeoneCircleFragment to its layout. The constructor finds content_layout in the source
 * view and assigns it to the fragment's field. unbind clears that field and drops the stored
 * target.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class SomeoneCircleFragment_ViewBinding implements Unbinder {
    private SomeoneCircleFragment target;

    public SomeoneCircleFragment_ViewBinding(SomeoneCircleFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        SomeoneCircleFragment target = this.target;
        // target is nulled right after this check, so a repeated unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
    }
}
