/*
 * Looks up each of the four text views of an OrderWaterAdapter.ViewHolder in the row view and
 * stores it on the holder's fields; unbind later drops those references and the holder itself, and
 * can run only once per binding.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds ViewHolder's views; unbind clears them.
 */
public class OrderWaterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderWaterAdapter.ViewHolder target;

  public OrderWaterAdapter$ViewHolder_ViewBinding(OrderWaterAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // missing one of these ids fails here at bind time, not later at setText.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWaterAdapter.ViewHolder target = this.target;
    // The first call sets target to null, so any second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvPayWay = null;
  }
}
