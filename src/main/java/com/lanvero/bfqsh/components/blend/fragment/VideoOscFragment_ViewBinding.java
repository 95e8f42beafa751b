/*
 * Assigns VideoOscFragment's recycler view, refresh layout and empty layout from an inflated
 * layout. unbind clears them and throws if called a second time.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class VideoOscFragment_ViewBinding implements Unbinder {
  private VideoOscFragment target;

  public VideoOscFragment_ViewBinding(VideoOscFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    // The empty layout comes from R.id.error_layout; a missing view, or one that is not an
    // EmptyLayout1, makes this lookup throw, naming the field.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  public void unbind() {
    // Clearing target first and then the three fields lets the views be released once the
    // fragment's view is gone.
    VideoOscFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
