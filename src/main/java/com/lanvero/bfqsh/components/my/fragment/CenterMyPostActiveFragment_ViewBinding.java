/*
 * Links CenterMyPostActiveFragment's contentLayout field to the view with id content_layout in the
 * given layout, failing at bind time if that view is missing or is not an XRecyclerContentLayout,
 * and clears the field on unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterMyPostActiveFragment_ViewBinding implements Unbinder {
  private CenterMyPostActiveFragment target;

  public CenterMyPostActiveFragment_ViewBinding(CenterMyPostActiveFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    CenterMyPostActiveFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
