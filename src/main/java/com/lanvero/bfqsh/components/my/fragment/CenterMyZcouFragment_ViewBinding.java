/*
 * Assigns the view with id content_layout to CenterMyZcouFragment's contentLayout, throwing at
 * bind time when it is missing or of another type, and clears that field when unbind is called.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterMyZcouFragment_ViewBinding implements Unbinder {
  private CenterMyZcouFragment target;

  public CenterMyZcouFragment_ViewBinding(CenterMyZcouFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    CenterMyZcouFragment target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
