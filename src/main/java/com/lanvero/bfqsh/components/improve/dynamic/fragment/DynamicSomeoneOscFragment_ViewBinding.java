/*
 * Binds the fragment's three view fields to views in its layout and clears them again on unbind;
 * unbind can run only once per binding.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class DynamicSomeoneOscFragment_ViewBinding implements Unbinder {
  private DynamicSomeoneOscFragment target;

  /**
   * Each lookup fails if the id is missing or the view has the wrong type, naming the field in the
   * message.
   */
  public DynamicSomeoneOscFragment_ViewBinding(DynamicSomeoneOscFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  public void unbind() {
    DynamicSomeoneOscFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
