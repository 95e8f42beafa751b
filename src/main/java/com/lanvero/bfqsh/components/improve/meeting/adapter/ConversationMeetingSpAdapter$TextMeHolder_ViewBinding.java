/*
 * Binds a TextMeHolder to the tv_time, iv_pic and qqface views of its row when constructed, and
 * undoes that in unbind by nulling the three fields.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingSpAdapter$TextMeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null once unbind has run.
   */
  private ConversationMeetingSpAdapter.TextMeHolder target;

  public ConversationMeetingSpAdapter$TextMeHolder_ViewBinding(ConversationMeetingSpAdapter.TextMeHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.qqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qqFaceView'", QMUIQQFaceView.class);
  }

  @Override
  public void unbind() {
    ConversationMeetingSpAdapter.TextMeHolder target = this.target;
    // A repeat call to unbind lands here and throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.qqFaceView = null;
  }
}
