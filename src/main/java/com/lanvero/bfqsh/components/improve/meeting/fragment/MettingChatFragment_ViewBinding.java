/*
 * Binds the fragment's mRecyclerView, mRefreshLayout and emptyLayout fields to the views with ids
 * recyclerView, refreshLayout and error_layout. Each lookup is required and fails if its view is
 * missing. unbind sets all three fields back to null.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class MettingChatFragment_ViewBinding implements Unbinder {
  private MettingChatFragment target;

  public MettingChatFragment_ViewBinding(MettingChatFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  public void unbind() {
    MettingChatFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
