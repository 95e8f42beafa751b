/*
 * Binds the five text views of a distribution-record row (user name, share name, time, reward and
 * order number) from an item view onto the holder's fields. Every id is looked up as required and
 * cast to TextView, so a missing or differently typed view fails here. Unbind clears all five
 * fields and throws IllegalStateException on a second call, since the stored holder is then null.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class DistributionCircleRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DistributionCircleRecordAdapter.ViewHolder target;

  public DistributionCircleRecordAdapter$ViewHolder_ViewBinding(
      DistributionCircleRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionCircleRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvShareName = null;
    target.tvTime = null;
    target.tvReward = null;
    target.tvSn = null;
  }
}
