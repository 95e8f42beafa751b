/*
 * Gives a TextMeHolder its tvTime, ivPic and qqFaceView by finding the views with those ids under
 * the root view, with a type check on each. The references last until unbind sets them back to
 * null.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingPubAdapter$TextMeHolder_ViewBinding implements Unbinder {
  private ConversationMeetingPubAdapter.TextMeHolder target;

  public ConversationMeetingPubAdapter$TextMeHolder_ViewBinding(
      ConversationMeetingPubAdapter.TextMeHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.qqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qqFaceView'", QMUIQQFaceView.class);
  }

  /**
   * unbind can run once: it nulls target and then the three fields, and a later call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ConversationMeetingPubAdapter.TextMeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.qqFaceView = null;
  }
}
