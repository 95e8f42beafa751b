/*
 * Binds the seven view fields of a circle row holder to views found by id under a row view, and
 * later clears them. Each lookup uses Utils.findRequiredViewAsType, which throws, naming the
 * field, if a view is missing or has the wrong type. unbind nulls the fields and the stored
 * holder.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CircleMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleMyAdapter.ViewHolder target;

  public CircleMyAdapter$ViewHolder_ViewBinding(CircleMyAdapter.ViewHolder target, View source) {
    this.target = target;

    // The photo view must be a QMUIRadiusImageView; the other lookups expect plain TextView or
    // ImageView types.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_circle_photo, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvCircleInfo'", TextView.class);
    target.tvCircleCost = Utils.findRequiredViewAsType(source, R.id.tv_circle_cost, "field 'tvCircleCost'", TextView.class);
    target.tvCircleMenber = Utils.findRequiredViewAsType(source, R.id.tv_circle_member, "field 'tvCircleMenber'", TextView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleMyAdapter.ViewHolder target = this.target;
    // Throws on a second call, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvCircleName = null;
    target.tvCircleInfo = null;
    target.tvCircleCost = null;
    target.tvCircleMenber = null;
    target.ivOfficial = null;
    target.tvTag = null;
  }
}
