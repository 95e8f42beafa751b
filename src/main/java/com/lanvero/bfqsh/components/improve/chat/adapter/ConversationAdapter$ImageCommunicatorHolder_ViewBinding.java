/*
 * Fills ImageCommunicatorHolder's image, time and avatar fields from a row view, and fails with
 * IllegalStateException if any id is missing or has the wrong type. unbind clears the fields
 * again. Unlike the chat screen binding it sets no click listeners; the adapter adds those while
 * binding data.
 */
package com.lanvero.bfqsh.components.improve.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter$ImageCommunicatorHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ImageCommunicatorHolder target;

  public ConversationAdapter$ImageCommunicatorHolder_ViewBinding(
      ConversationAdapter.ImageCommunicatorHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ConversationAdapter.ImageCommunicatorHolder target = this.target;
    // Throws on a second unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
