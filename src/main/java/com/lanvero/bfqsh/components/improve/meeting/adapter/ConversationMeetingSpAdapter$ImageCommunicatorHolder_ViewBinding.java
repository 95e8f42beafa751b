/*
 * Connects an ImageCommunicatorHolder to its row views and later releases them. The constructor
 * finds iv_img, tv_time and iv_pic inside source and stores them in the holder's fields. unbind
 * nulls those fields and the stored holder.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingSpAdapter$ImageCommunicatorHolder_ViewBinding implements Unbinder {
  private ConversationMeetingSpAdapter.ImageCommunicatorHolder target;

  public ConversationMeetingSpAdapter$ImageCommunicatorHolder_ViewBinding(ConversationMeetingSpAdapter.ImageCommunicatorHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if source has no view
    // with that id or the view is not of the given class.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ConversationMeetingSpAdapter.ImageCommunicatorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
