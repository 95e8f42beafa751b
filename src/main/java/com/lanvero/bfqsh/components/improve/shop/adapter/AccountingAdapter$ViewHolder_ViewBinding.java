/*
 * Fills AccountingAdapter.ViewHolder's name, price, time, status and picture views from an item
 * view, and nulls them again on unbind. Each lookup fails with a message naming the field if the
 * id is missing or holds another view type. unbind may run only once.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class AccountingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountingAdapter.ViewHolder target;

  @UiThread
  public AccountingAdapter$ViewHolder_ViewBinding(AccountingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names do not match the ids: tvName reads tv_goods_name and tvMoney reads tv_all_price.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountingAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.ivPic = null;
  }
}
