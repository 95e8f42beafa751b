/*
 * Fills the four text fields of a WaterAdapter row holder, including the pay-way label under id
 * tvPayWay, from its item view, and nulls all of them in unbind().
 */
package com.lanvero.bfqsh.components.improve.my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class WaterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WaterAdapter.ViewHolder target;

  @UiThread
  public WaterAdapter$ViewHolder_ViewBinding(WaterAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one that is not a TextView, throws when the holder is created, with the
    // field name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterAdapter.ViewHolder target = this.target;
    // A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvPayWay = null;
  }
}
