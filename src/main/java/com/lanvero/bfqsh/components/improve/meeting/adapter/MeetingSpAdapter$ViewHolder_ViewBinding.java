/*
 * Attaches the five views of one MeetingSpAdapter.ViewHolder card and releases them. The
 * constructor looks up each required view by id and casts it into the holder's field. unbind nulls
 * the fields again and may be called only once.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.RatioImageView;

public class MeetingSpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingSpAdapter.ViewHolder target;

  public MeetingSpAdapter$ViewHolder_ViewBinding(MeetingSpAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The id is tv_person while the field is tvMember, so renaming either one must keep this
    // pairing.
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvMember'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingSpAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvMember = null;
  }
}
