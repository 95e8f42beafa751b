/*
 * Binds a TextCommunicatorHolder to its layout by assigning the time label, the avatar and the
 * qqface emoji text view from views found by id under the root view, each cast to its declared
 * type. unbind releases all three fields and the holder.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingPubAdapter$TextCommunicatorHolder_ViewBinding implements Unbinder {
  private ConversationMeetingPubAdapter.TextCommunicatorHolder target;

  public ConversationMeetingPubAdapter$TextCommunicatorHolder_ViewBinding(
      ConversationMeetingPubAdapter.TextCommunicatorHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.qqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qqFaceView'", QMUIQQFaceView.class);
  }

  /**
   * Clearing this.target first makes unbind one-shot: a repeat call throws IllegalStateException
   * because the bindings are already gone.
   */
  @Override
  public void unbind() {
    ConversationMeetingPubAdapter.TextCommunicatorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.qqFaceView = null;
  }
}
