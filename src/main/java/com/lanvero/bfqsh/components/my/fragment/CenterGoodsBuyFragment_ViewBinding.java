/*
 * Connects CenterGoodsBuyFragment's contentLayout field to the view with id content_layout under
 * the given root view, and clears that field again in unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterGoodsBuyFragment_ViewBinding implements Unbinder {
    private CenterGoodsBuyFragment target;

    public CenterGoodsBuyFragment_ViewBinding(CenterGoodsBuyFragment target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        CenterGoodsBuyFragment target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
    }
}
