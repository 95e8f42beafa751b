/*
 * Binds the six annotated fields of OrderDetailChildAdapter.ViewHolder, the four goods views plus
 * two after-sale labels, to views under the given source. unbind nulls all six again, so the
 * holder is usable only between the constructor and unbind.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class OrderDetailChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailChildAdapter.ViewHolder target;

  public OrderDetailChildAdapter$ViewHolder_ViewBinding(OrderDetailChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Both after-sale ids are required, so any layout inflated for this holder must contain
    // tvAfterSale and tvAfterSaleStatus as TextViews, or binding throws.
    target.tvAfterSale = Utils.findRequiredViewAsType(source, R.id.tvAfterSale, "field 'tvAfterSale'", TextView.class);
    target.tvAfterSaleStatus = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleStatus, "field 'tvAfterSaleStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailChildAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvAfterSale = null;
    target.tvAfterSaleStatus = null;
  }
}
