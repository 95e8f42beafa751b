/*
 * Fills an ImageMeHolder's image, time and avatar fields from the item view given to the
 * constructor; unbind nulls them and may run only once.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingAdapter$ImageMeHolder_ViewBinding implements Unbinder {
  private ConversationMeetingAdapter.ImageMeHolder target;

  public ConversationMeetingAdapter$ImageMeHolder_ViewBinding(ConversationMeetingAdapter.ImageMeHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field in its message, when the id is absent or the view is
    // not of the given class.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ConversationMeetingAdapter.ImageMeHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws rather than touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
