/*
 * Connects SomeoneZcouPostFragment to its layout. The constructor finds the required XRecyclerView
 * by id in the source view and stores it on the fragment. unbind clears both that field and the
 * held target.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class SomeoneZcouPostFragment_ViewBinding implements Unbinder {
    private SomeoneZcouPostFragment target;

    public SomeoneZcouPostFragment_ViewBinding(SomeoneZcouPostFragment target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'xRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        SomeoneZcouPostFragment target = this.target;
        // A second call to unbind finds the target already gone and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRecyclerView = null;
    }
}
