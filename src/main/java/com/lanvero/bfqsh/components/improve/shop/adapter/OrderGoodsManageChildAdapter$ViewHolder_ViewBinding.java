/*
 * Looks up an order line's name, picture, price and quantity under the given root and stores them
 * in the holder. unbind nulls them and throws if it is called twice.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds ViewHolder's views; unbind clears them.
 */
public class OrderGoodsManageChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsManageChildAdapter.ViewHolder target;

  public OrderGoodsManageChildAdapter$ViewHolder_ViewBinding(OrderGoodsManageChildAdapter.ViewHolder target, View source) {
    this.target = target;

    // The name field reads the tv_goods_name id rather than tv_name. A layout without that id
    // fails here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderGoodsManageChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind reaches the null check above and
    // throws.
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvNum = null;
  }
}
