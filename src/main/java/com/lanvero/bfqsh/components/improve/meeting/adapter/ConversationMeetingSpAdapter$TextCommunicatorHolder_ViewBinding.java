/*
 * Fills a TextCommunicatorHolder's tvTime, ivPic and qqFaceView from the ids tv_time, iv_pic and
 * qqface in the row, and releases them on unbind. The row layout must contain all three ids or
 * construction fails.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingSpAdapter$TextCommunicatorHolder_ViewBinding implements Unbinder {
  private ConversationMeetingSpAdapter.TextCommunicatorHolder target;

  public ConversationMeetingSpAdapter$TextCommunicatorHolder_ViewBinding(ConversationMeetingSpAdapter.TextCommunicatorHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    // qqface must be a QMUIQQFaceView; otherwise findRequiredViewAsType throws with the quoted
    // field in its message.
    target.qqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qqFaceView'", QMUIQQFaceView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the holder's fields be cleared after this.target is nulled.
    ConversationMeetingSpAdapter.TextCommunicatorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.qqFaceView = null;
  }
}
