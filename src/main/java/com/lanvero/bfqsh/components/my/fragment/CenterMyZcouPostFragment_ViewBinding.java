/*
 * Binds the content_layout view to CenterMyZcouPostFragment's contentLayout field, throwing at
 * bind time if it is missing or of the wrong type, and sets the field back to null on unbind.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterMyZcouPostFragment_ViewBinding implements Unbinder {
  private CenterMyZcouPostFragment target;

  public CenterMyZcouPostFragment_ViewBinding(CenterMyZcouPostFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    CenterMyZcouPostFragment target = this.target;
    // Once target has been cleared by the first unbind, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
