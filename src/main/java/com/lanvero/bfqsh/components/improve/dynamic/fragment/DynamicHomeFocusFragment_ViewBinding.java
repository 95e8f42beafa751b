/*
 * Binds the fragment's contentLayout field to the view with id R.id.content_layout and sets it
 * back to null on unbind.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DynamicHomeFocusFragment_ViewBinding implements Unbinder {
  private DynamicHomeFocusFragment target;

  public DynamicHomeFocusFragment_ViewBinding(DynamicHomeFocusFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    DynamicHomeFocusFragment target = this.target;
    // unbind works only once: target is nulled here, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
