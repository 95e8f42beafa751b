/*
 * Fills the six view fields of a MeetingManageAdapter.ViewHolder from one managed-event row,
 * including the delete icon, and sets them back to null on unbind.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds ViewHolder's views; unbind clears them.
 */
public class MeetingManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder is the only state kept; unbind clears it, so a second call throws.
   */
  private MeetingManageAdapter.ViewHolder target;

  public MeetingManageAdapter$ViewHolder_ViewBinding(MeetingManageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Unlike in MeetingAdapter's holder, the member count here is bound from tv_member and the
    // poster is a plain ImageView rather than a RatioImageView, so the two item layouts cannot be
    // swapped.
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeetingManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvMember = null;
    target.ivDelete = null;
  }
}
