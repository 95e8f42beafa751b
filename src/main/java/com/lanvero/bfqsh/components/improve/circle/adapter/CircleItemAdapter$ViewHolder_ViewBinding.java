/*
 * Attaches each field of a CircleItemAdapter.ViewHolder to its view in the row layout, and
 * detaches them later. The constructor keeps the holder and looks up six views by resource id
 * under the source view with Utils.findRequiredViewAsType, which fails if a view is missing or has
 * the wrong type. unbind then clears the kept holder and nulls the same six fields.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CircleItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleItemAdapter.ViewHolder target;

  public CircleItemAdapter$ViewHolder_ViewBinding(CircleItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_circle_photo, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvCircleInfo'", TextView.class);
    target.tvCircleCost = Utils.findRequiredViewAsType(source, R.id.tv_circle_cost, "field 'tvCircleCost'", TextView.class);
    target.tvCircleMember = Utils.findRequiredViewAsType(source, R.id.tv_circle_member, "field 'tvCircleMember'", TextView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleItemAdapter.ViewHolder target = this.target;
    // Once unbind has run, target is null, so a second call throws; each instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvCircleName = null;
    target.tvCircleInfo = null;
    target.tvCircleCost = null;
    target.tvCircleMember = null;
    target.ivOfficial = null;
  }
}
