/*
 * Fills a MeetingAdapter.ViewHolder's five view fields from one list-item view and sets them back
 * to null on unbind; the holder is kept only so that a repeated unbind can be detected.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.RatioImageView;

/**
 * Binds ViewHolder's views; unbind clears them.
 */
public class MeetingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingAdapter.ViewHolder target;

  public MeetingAdapter$ViewHolder_ViewBinding(MeetingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The poster view under iv_pic must be a RatioImageView in the layout; a plain ImageView under
    // this id makes binding throw.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RatioImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field tvMember is looked up under the id tv_person, so the item layout must carry that
    // id.
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvMember'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvMember = null;
  }
}
