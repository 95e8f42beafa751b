/*
 * Binds the eight views of a store distribution row onto the holder: seven text views for user
 * name, name tag, price, time, reward, order number and product name, plus a product image. Each
 * id must exist in the inflated item view with the expected type or construction fails. Unbind
 * nulls every field and throws IllegalStateException if called again.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class DistributionStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DistributionStoreAdapter.ViewHolder target;

  public DistributionStoreAdapter$ViewHolder_ViewBinding(DistributionStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    // Field and id names differ here: tvMoney is found by tv_circle_price, and the adapter writes
    // the product price into it.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_circle_price, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvNameTag = Utils.findRequiredViewAsType(source, R.id.tv_name_tag, "field 'tvNameTag'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvReward = null;
    target.tvSn = null;
    target.tvCircleName = null;
    target.ivPic = null;
    target.tvNameTag = null;
  }
}
