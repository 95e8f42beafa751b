/*
 * Fills the thirteen view fields of a MeetingDynamicSpAdapter.TextHolder from one post row and
 * sets them back to null on unbind. It binds the same author header, chat, focus, content and
 * delete views as the NiePicHolder and VideoHolder bindings. It binds no media view, so this row's
 * layout needs no viewStub, iv_video_thumb or rl_video id.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds TextHolder's views; unbind clears them.
 */
public class MeetingDynamicSpAdapter$TextHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder; it is the only state in this class.
   */
  private MeetingDynamicSpAdapter.TextHolder target;

  public MeetingDynamicSpAdapter$TextHolder_ViewBinding(MeetingDynamicSpAdapter.TextHolder target, View source) {
    this.target = target;

    // Every lookup runs against the row view passed in, and each throws if its id is missing or
    // the view has another class, so a layout edit breaks when the holder is created.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingDynamicSpAdapter.TextHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.ivVip = null;
    target.tvChat = null;
    target.tvFocus = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDelete = null;
  }
}
