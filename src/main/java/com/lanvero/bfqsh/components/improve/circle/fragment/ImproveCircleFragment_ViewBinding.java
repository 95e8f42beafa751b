/*
 * Binds the fragment's XRecyclerContentLayout from the given root into contentLayout and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ImproveCircleFragment_ViewBinding implements Unbinder {
  private ImproveCircleFragment target;

  public ImproveCircleFragment_ViewBinding(ImproveCircleFragment target, View source) {
    this.target = target;

    // Throws if the layout has no content_layout view of this type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    ImproveCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
