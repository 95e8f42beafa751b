/*
 * ButterKnife view binding for MembersFragment. The constructor looks up the fragment's recycler
 * view, refresh layout and empty layout in the inflated view by id, failing if any is missing.
 * unbind clears those fields so the fragment no longer holds the views.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class MembersFragment_ViewBinding implements Unbinder {
  private MembersFragment target;

  public MembersFragment_ViewBinding(MembersFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  public void unbind() {
    MembersFragment target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
