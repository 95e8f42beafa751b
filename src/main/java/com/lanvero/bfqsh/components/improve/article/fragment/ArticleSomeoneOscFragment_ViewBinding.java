/*
 * Binds the fragment's three annotated view fields by id from the inflated layout and sets them
 * back to null on unbind. findRequiredViewAsType fails when a view is missing or has the wrong
 * type.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class ArticleSomeoneOscFragment_ViewBinding implements Unbinder {
    private ArticleSomeoneOscFragment target;

    public ArticleSomeoneOscFragment_ViewBinding(ArticleSomeoneOscFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
    }

    @Override
    public void unbind() {
        ArticleSomeoneOscFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.emptyLayout = null;
    }
}
