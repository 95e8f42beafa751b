/*
 * Finds the fragment's recycler, refresh layout and empty layout by id in the given root view and
 * stores them in its fields; each lookup fails if the view is missing or has another type. unbind
 * clears the same fields and may run only once.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class DouyinDynamicFragment_ViewBinding implements Unbinder {
    private DouyinDynamicFragment target;

    public DouyinDynamicFragment_ViewBinding(DouyinDynamicFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);

    }

    @Override
    public void unbind() {
        DouyinDynamicFragment target = this.target;
        // After the first unbind target is null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout =null;
        target.emptyLayout = null;
    }
}
