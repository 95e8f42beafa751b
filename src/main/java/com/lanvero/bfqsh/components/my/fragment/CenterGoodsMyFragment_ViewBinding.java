/*
 * Butter Knife binding for CenterGoodsMyFragment. The constructor finds content_layout in the
 * inflated view and assigns it to contentLayout, and fails if that view is missing or has the
 * wrong type. unbind clears the field and throws if it is called a second time.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterGoodsMyFragment_ViewBinding implements Unbinder {
  private CenterGoodsMyFragment target;

  public CenterGoodsMyFragment_ViewBinding(CenterGoodsMyFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    CenterGoodsMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
