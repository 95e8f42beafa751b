/*
 * Binds FcousDynamicFragment to its inflated layout, using the same list id as the other dynamic
 * fragments. Construct it once per view and call unbind once, because a second call throws.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import com.lanvero.bfqsh.R;

public class FcousDynamicFragment_ViewBinding implements Unbinder {
  private FcousDynamicFragment target;

  public FcousDynamicFragment_ViewBinding(FcousDynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FcousDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference stops the fragment from keeping the old list view reachable after its
    // view is gone.
    target.recyclerView = null;
  }
}
