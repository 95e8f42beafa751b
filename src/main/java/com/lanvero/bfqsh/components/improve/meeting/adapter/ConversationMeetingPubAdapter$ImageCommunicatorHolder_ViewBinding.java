/*
 * Connects an ImageCommunicatorHolder to its item layout by setting its ivImg, tvTime and ivPic
 * fields to the views with the matching ids under the root view. Each lookup also checks the
 * view's type. The fields stay set from construction until unbind clears them.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingPubAdapter$ImageCommunicatorHolder_ViewBinding implements Unbinder {
  private ConversationMeetingPubAdapter.ImageCommunicatorHolder target;

  public ConversationMeetingPubAdapter$ImageCommunicatorHolder_ViewBinding(
      ConversationMeetingPubAdapter.ImageCommunicatorHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
  }

  /**
   * Nulls target before clearing the fields, so a second call finds nothing and throws
   * IllegalStateException instead of touching the holder again.
   */
  @Override
  public void unbind() {
    ConversationMeetingPubAdapter.ImageCommunicatorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
