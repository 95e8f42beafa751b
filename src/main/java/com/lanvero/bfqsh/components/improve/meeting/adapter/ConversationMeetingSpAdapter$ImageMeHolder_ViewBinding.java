/*
 * Links an ImageMeHolder to the iv_img, tv_time and iv_pic views of a row in the constructor, and
 * clears those holder fields again in unbind.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingSpAdapter$ImageMeHolder_ViewBinding implements Unbinder {
  private ConversationMeetingSpAdapter.ImageMeHolder target;

  public ConversationMeetingSpAdapter$ImageMeHolder_ViewBinding(ConversationMeetingSpAdapter.ImageMeHolder target,
      View source) {
    this.target = target;

    // These assignments reach the holder's package-private fields directly.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ConversationMeetingSpAdapter.ImageMeHolder target = this.target;
    // Because target is nulled right after this check, unbind works once; a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
