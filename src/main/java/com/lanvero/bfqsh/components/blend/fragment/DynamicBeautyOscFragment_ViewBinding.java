/*
 * Finds the fragment's list, refresh layout and empty layout by id in the inflated view and
 * assigns them to its fields, throwing if any is missing or of the wrong type; unbind nulls those
 * fields so the fragment holds no views afterward.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class DynamicBeautyOscFragment_ViewBinding implements Unbinder {
  private DynamicBeautyOscFragment target;

  @UiThread
  public DynamicBeautyOscFragment_ViewBinding(DynamicBeautyOscFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicBeautyOscFragment target = this.target;
    // Only the first unbind succeeds; target is cleared next, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
