/*
 * Connects the fragment's three annotated view fields to the views with matching ids in the given
 * layout, and clears them again on unbind. findRequiredViewAsType fails if a view is missing or
 * has another type, and a second unbind throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class CircleArticleOscTempFragment_ViewBinding implements Unbinder {
    private CircleArticleOscTempFragment target;

    public CircleArticleOscTempFragment_ViewBinding(CircleArticleOscTempFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
    }

    @Override
    public void unbind() {
        CircleArticleOscTempFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind reaches the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.emptyLayout = null;
    }
}
