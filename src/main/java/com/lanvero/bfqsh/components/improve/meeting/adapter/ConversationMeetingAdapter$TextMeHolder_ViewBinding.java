/*
 * Looks up the time, avatar and QMUIQQFaceView fields of a TextMeHolder in its inflated view, and
 * on unbind drops them so the holder no longer references those views.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingAdapter$TextMeHolder_ViewBinding implements Unbinder {
  private ConversationMeetingAdapter.TextMeHolder target;

  public ConversationMeetingAdapter$TextMeHolder_ViewBinding(ConversationMeetingAdapter.TextMeHolder target,
      View source) {
    this.target = target;

    // Any of these lookups throws if the layout lacks the id or holds a view of another type
    // there.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.qqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qqFaceView'", QMUIQQFaceView.class);
  }

  @Override
  public void unbind() {
    ConversationMeetingAdapter.TextMeHolder target = this.target;
    // The null check plus the reset below make unbind usable exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.qqFaceView = null;
  }
}
