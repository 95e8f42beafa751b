/*
 * Binds the fragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class DynamicBeautyMyOscFragment_ViewBinding implements Unbinder {
  private DynamicBeautyMyOscFragment target;

  public DynamicBeautyMyOscFragment_ViewBinding(DynamicBeautyMyOscFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, fails with a message
    // naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  public void unbind() {
    DynamicBeautyMyOscFragment target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
