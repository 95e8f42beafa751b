/*
 * Connects a CircleGoodsSpAdapter.ViewHolder to its row: the constructor finds six views by id in
 * the row root and stores them, typed, in the holder, and unbind clears them again.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CircleGoodsSpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleGoodsSpAdapter.ViewHolder target;

  /**
   * A missing id or a wrong widget type throws during construction, with the quoted field name in
   * the message.
   */
  public CircleGoodsSpAdapter$ViewHolder_ViewBinding(CircleGoodsSpAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleGoodsSpAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSale = null;
    target.tvAd = null;
    target.tvShare = null;
  }
}
