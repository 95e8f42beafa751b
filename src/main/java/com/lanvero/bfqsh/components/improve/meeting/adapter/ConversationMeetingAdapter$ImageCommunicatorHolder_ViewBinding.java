/*
 * Copies the image, time and avatar views of an inflated item into an ImageCommunicatorHolder, and
 * unbind later sets those holder fields back to null.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingAdapter$ImageCommunicatorHolder_ViewBinding implements Unbinder {
  private ConversationMeetingAdapter.ImageCommunicatorHolder target;

  public ConversationMeetingAdapter$ImageCommunicatorHolder_ViewBinding(ConversationMeetingAdapter.ImageCommunicatorHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the quoted field, so the layout must
    // hold all three ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ConversationMeetingAdapter.ImageCommunicatorHolder target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
