/*
 * Binds OderGoodsFragment's contentLayout field to the required content_layout view and fails if
 * that view is missing. unbind clears the field again, and a second unbind throws because target
 * is already null.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class OderGoodsFragment_ViewBinding implements Unbinder {
  private OderGoodsFragment target;

  public OderGoodsFragment_ViewBinding(OderGoodsFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    OderGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
