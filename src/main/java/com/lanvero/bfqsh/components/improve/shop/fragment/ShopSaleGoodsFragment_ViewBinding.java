/*
 * Connects and clears ShopSaleGoodsFragment's contentLayout field: the constructor looks up
 * content_layout in the given view and assigns it, and unbind nulls both the field and the held
 * fragment.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ShopSaleGoodsFragment_ViewBinding implements Unbinder {
  private ShopSaleGoodsFragment target;

  public ShopSaleGoodsFragment_ViewBinding(ShopSaleGoodsFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    ShopSaleGoodsFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
