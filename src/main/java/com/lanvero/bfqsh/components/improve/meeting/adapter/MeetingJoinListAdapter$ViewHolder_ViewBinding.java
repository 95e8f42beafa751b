/*
 * Fills the four text fields of a MeetingJoinListAdapter.ViewHolder (name, phone, time and status)
 * from one sign-up row and sets them back to null on unbind.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds ViewHolder's views; unbind clears them.
 */
public class MeetingJoinListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The only state kept. Unbind sets it to null and throws if it is already null, so unbind may
   * run only once.
   */
  private MeetingJoinListAdapter.ViewHolder target;

  public MeetingJoinListAdapter$ViewHolder_ViewBinding(MeetingJoinListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a TextView under its id and throws, naming the field, if the row layout
    // lacks it.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingJoinListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
