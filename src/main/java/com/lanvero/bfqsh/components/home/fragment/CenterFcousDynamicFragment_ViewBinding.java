/*
 * Connects CenterFcousDynamicFragment to its layout. The constructor looks up one XRecyclerView by
 * id and stores it in the fragment's recyclerView field, and unbind releases it.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import com.lanvero.bfqsh.R;

public class CenterFcousDynamicFragment_ViewBinding implements Unbinder {
  private CenterFcousDynamicFragment target;

  public CenterFcousDynamicFragment_ViewBinding(CenterFcousDynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CenterFcousDynamicFragment target = this.target;
    // The target is read into a local and the field is nulled first, so a second unbind fails here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
