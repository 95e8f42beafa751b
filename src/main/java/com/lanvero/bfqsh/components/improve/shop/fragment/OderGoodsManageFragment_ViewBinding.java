/*
 * Butterknife binding for the order list fragment: the constructor looks up the required
 * content_layout view and stores it in the fragment's contentLayout field, and unbind clears that
 * field again.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class OderGoodsManageFragment_ViewBinding implements Unbinder {
  private OderGoodsManageFragment target;

  public OderGoodsManageFragment_ViewBinding(OderGoodsManageFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    OderGoodsManageFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
