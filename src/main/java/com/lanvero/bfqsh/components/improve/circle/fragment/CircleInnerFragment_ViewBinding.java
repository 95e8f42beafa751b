/*
 * Butter Knife binder for CircleInnerFragment. The constructor finds content_layout in the source
 * view and assigns it to contentLayout, and findRequiredViewAsType throws if the view is absent or
 * of another type. unbind clears the field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.circle.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CircleInnerFragment_ViewBinding implements Unbinder {
  private CircleInnerFragment target;

  @UiThread
  public CircleInnerFragment_ViewBinding(CircleInnerFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleInnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
