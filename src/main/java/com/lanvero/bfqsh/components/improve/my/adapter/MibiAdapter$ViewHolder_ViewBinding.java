/*
 * Fills the three text fields of a MibiAdapter row holder from its item view and nulls them in
 * unbind(), which may run only once per binding.
 */
package com.lanvero.bfqsh.components.improve.my.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MibiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MibiAdapter.ViewHolder target;

  @UiThread
  public MibiAdapter$ViewHolder_ViewBinding(MibiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, if tv_name, tv_money or tv_time is missing from
    // the row layout or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MibiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
  }
}
