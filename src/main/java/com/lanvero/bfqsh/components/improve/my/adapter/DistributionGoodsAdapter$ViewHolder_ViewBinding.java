/*
 * Fills the seven view fields of a distribution-goods row holder from its item view and nulls them
 * in unbind(). It reuses the circle-record ids, so tvCircleName and tvMoney bind to tv_circle_name
 * and tv_circle_price, even though the goods adapter puts a product's name and price in them.
 */
package com.lanvero.bfqsh.components.improve.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class DistributionGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DistributionGoodsAdapter.ViewHolder target;

  @UiThread
  public DistributionGoodsAdapter$ViewHolder_ViewBinding(DistributionGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing view or one of the wrong type throws, with the field
    // name in the message, as soon as the holder is built.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_circle_price, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionGoodsAdapter.ViewHolder target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvReward = null;
    target.tvSn = null;
    target.tvCircleName = null;
    target.ivPic = null;
  }
}
