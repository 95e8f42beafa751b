/*
 * Binds ImageMeHolder to the same three ids as the received-image row (iv_img, tv_time and
 * iv_pic), so both image layouts must define them with matching view types. unbind nulls the
 * fields once and rejects any later call.
 */
package com.lanvero.bfqsh.components.improve.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter$ImageMeHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ImageMeHolder target;

  /**
   * Each lookup throws IllegalStateException if its id is absent from the inflated row.
   */
  public ConversationAdapter$ImageMeHolder_ViewBinding(ConversationAdapter.ImageMeHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ConversationAdapter.ImageMeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
