/*
 * Binds the fragment's content_layout view into its contentLayout field and clears it on unbind.
 * The lookup fails at once if the layout has no view with that id. unbind nulls its own reference
 * first, so a second call throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CircleDynamicFragment_ViewBinding implements Unbinder {
  private CircleDynamicFragment target;

  public CircleDynamicFragment_ViewBinding(CircleDynamicFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    CircleDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
