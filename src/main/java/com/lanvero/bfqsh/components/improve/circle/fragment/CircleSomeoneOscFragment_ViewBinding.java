/*
 * Finds the list, refresh layout and empty-state view of a CircleSomeoneOscFragment by id in the
 * given root and stores them in the fragment's fields. unbind nulls them again and can run only
 * once.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class CircleSomeoneOscFragment_ViewBinding implements Unbinder {
  private CircleSomeoneOscFragment target;

  public CircleSomeoneOscFragment_ViewBinding(CircleSomeoneOscFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws here, so the layout must contain all three
    // views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  public void unbind() {
    CircleSomeoneOscFragment target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of silently
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
