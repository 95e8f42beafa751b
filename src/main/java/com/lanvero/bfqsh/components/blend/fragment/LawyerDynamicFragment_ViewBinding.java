/*
 * Binds the content_layout view of a LawyerDynamicFragment to its contentLayout field, failing if
 * the view is absent. unbind nulls the field and the target, and throws IllegalStateException when
 * called a second time.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LawyerDynamicFragment_ViewBinding implements Unbinder {
  private LawyerDynamicFragment target;

  public LawyerDynamicFragment_ViewBinding(LawyerDynamicFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    LawyerDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
