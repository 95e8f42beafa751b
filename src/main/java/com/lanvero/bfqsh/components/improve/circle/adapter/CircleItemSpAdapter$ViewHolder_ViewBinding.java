/*
 * Attaches each field of a CircleItemSpAdapter.ViewHolder to its view in the row layout, and
 * detaches them later. The constructor keeps the holder and looks up six views, including the
 * tv_tag role label, with Utils.findRequiredViewAsType, which fails if a view is missing or has
 * the wrong type. unbind clears the kept holder and nulls the same six fields.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CircleItemSpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleItemSpAdapter.ViewHolder target;

  public CircleItemSpAdapter$ViewHolder_ViewBinding(CircleItemSpAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_circle_photo, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvCircleInfo'", TextView.class);
    target.tvCircleCost = Utils.findRequiredViewAsType(source, R.id.tv_circle_cost, "field 'tvCircleCost'", TextView.class);
    target.tvCircleMember = Utils.findRequiredViewAsType(source, R.id.tv_circle_member, "field 'tvCircleMember'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleItemSpAdapter.ViewHolder target = this.target;
    // Once unbind has run, target is null, so a second call throws; each instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvCircleName = null;
    target.tvCircleInfo = null;
    target.tvCircleCost = null;
    target.tvCircleMember = null;
    target.tvTag = null;
  }
}
