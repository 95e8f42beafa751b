/*
 * Fills the seven view fields of a distribution-circle row holder from its item view and clears
 * them again in unbind(). The ids used here must stay matched with the holder's @BindView
 * annotations. For example, tvMoney is looked up under tv_circle_price and tvName under
 * tv_user_name.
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

public class DistributionCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DistributionCircleAdapter.ViewHolder target;

  @UiThread
  public DistributionCircleAdapter$ViewHolder_ViewBinding(DistributionCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field, so a bad
    // layout fails when the row holder is built instead of later during binding.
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
    DistributionCircleAdapter.ViewHolder target = this.target;
    // A repeat unbind() throws because the first call cleared target.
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
