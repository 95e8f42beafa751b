/*
 * Looks up the fragment's recycler view, refresh layout and empty layout by id in the inflated
 * view and assigns them to its fields; unbind sets them back to null.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class VideoSomeoneOscFragment_ViewBinding implements Unbinder {
  private VideoSomeoneOscFragment target;

  public VideoSomeoneOscFragment_ViewBinding(VideoSomeoneOscFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout needs all three ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  public void unbind() {
    VideoSomeoneOscFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
