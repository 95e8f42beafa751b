/*
 * Connects a CarChildAdapter.ViewHolder to its row layout: the constructor looks up each view by
 * resource id inside the given root view and stores it, cast to the expected widget type, in the
 * holder's fields, and unbind later releases them.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.AmountView;

public class CarChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarChildAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a missing id or a view of another type stops construction with an
   * exception whose message carries the quoted field name.
   */
  public CarChildAdapter$ViewHolder_ViewBinding(CarChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_child, "field 'checkBox'", AppCompatCheckBox.class);
    target.ivXiajia = Utils.findRequiredViewAsType(source, R.id.iv_xiajia, "field 'ivXiajia'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarChildAdapter.ViewHolder target = this.target;
    // unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.amountView = null;
    target.checkBox = null;
    target.ivXiajia = null;
  }
}
