/*
 * Binds the replay fragment's content layout from the inflated view and clears it on unbind.
 * unbind drops its target reference first, so a second call finds null and throws instead of
 * clearing twice.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LawyerReplayFragment_ViewBinding implements Unbinder {

    private LawyerReplayFragment target;

    public LawyerReplayFragment_ViewBinding(LawyerReplayFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        LawyerReplayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
    }
}
