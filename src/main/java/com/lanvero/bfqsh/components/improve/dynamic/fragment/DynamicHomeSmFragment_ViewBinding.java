/*
 * Attaches the content layout of a DynamicHomeSmFragment to its contentLayout field from the given
 * root view. unbind nulls that field and the fragment reference, and it throws
 * IllegalStateException if called again.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DynamicHomeSmFragment_ViewBinding implements Unbinder {
  private DynamicHomeSmFragment target;

  public DynamicHomeSmFragment_ViewBinding(DynamicHomeSmFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    DynamicHomeSmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
