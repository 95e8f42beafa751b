/*
 * Sets the ivImg, tvTime and iv_pic-based ivPic fields of an ImageMeHolder to views looked up by
 * id under the given root view, checking each view's class as it goes. unbind drops these
 * references and the stored holder.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationMeetingPubAdapter$ImageMeHolder_ViewBinding implements Unbinder {
  private ConversationMeetingPubAdapter.ImageMeHolder target;

  public ConversationMeetingPubAdapter$ImageMeHolder_ViewBinding(
      ConversationMeetingPubAdapter.ImageMeHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
  }

  /**
   * The stored target is the only record of the binding, so once it is nulled any further unbind
   * call fails with IllegalStateException.
   */
  @Override
  public void unbind() {
    ConversationMeetingPubAdapter.ImageMeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
