/*
 * Resolves the time text, avatar and QMUIQQFaceView of a TextCommunicatorHolder by id from its
 * item view, and unbind releases those references exactly once.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingAdapter$TextCommunicatorHolder_ViewBinding implements Unbinder {
  private ConversationMeetingAdapter.TextCommunicatorHolder target;

  public ConversationMeetingAdapter$TextCommunicatorHolder_ViewBinding(ConversationMeetingAdapter.TextCommunicatorHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    // The qqface id must resolve to a QMUIQQFaceView; a missing id or a different view class
    // throws with the quoted field name.
    target.qqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qqFaceView'", QMUIQQFaceView.class);
  }

  @Override
  public void unbind() {
    ConversationMeetingAdapter.TextCommunicatorHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.qqFaceView = null;
  }
}
