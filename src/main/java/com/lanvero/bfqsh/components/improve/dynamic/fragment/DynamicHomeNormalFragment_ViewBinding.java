/*
 * Binds the content_layout view from the root into the target's contentLayout field, and fails if
 * the view is missing or has another type; unbind clears the field and throws on a second call.
 */
package com.lanvero.bfqsh.components.improve.dynamic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DynamicHomeNormalFragment_ViewBinding implements Unbinder {
  private DynamicHomeNormalFragment target;

  public DynamicHomeNormalFragment_ViewBinding(DynamicHomeNormalFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    DynamicHomeNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
