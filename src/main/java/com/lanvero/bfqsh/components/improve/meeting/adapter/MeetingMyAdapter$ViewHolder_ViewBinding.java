/*
 * Attaches the views of one MeetingMyAdapter.ViewHolder row and releases them. The constructor
 * looks up each child of the row view by id and stores it in the matching holder field. unbind
 * later clears those same fields, so the holder no longer references the views.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeetingMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingMyAdapter.ViewHolder target;

  public MeetingMyAdapter$ViewHolder_ViewBinding(MeetingMyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row view and to have the given type, otherwise
    // it throws. The quoted field name is used in that error message.
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_circle_icon, "field 'ivPic'", CircleImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'tvMeetingTitle'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetingMyAdapter.ViewHolder target = this.target;
    // Bindings can be released only once: a second unbind call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCircleName = null;
    target.ivPic = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvMeetingTitle = null;
    target.tvMeetingTime = null;
    target.tvAddress = null;
    target.llCircle = null;
  }
}
