/*
 * Binds TextCommunicatorHolder's time, avatar and QMUIQQFaceView fields to a received text row,
 * where the adapter later renders message text with faces and links. Lookups fail fast on a
 * missing or wrongly typed view, and unbind clears the fields and may run only once.
 */
package com.lanvero.bfqsh.components.improve.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter$TextCommunicatorHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.TextCommunicatorHolder target;

  public ConversationAdapter$TextCommunicatorHolder_ViewBinding(
      ConversationAdapter.TextCommunicatorHolder target, View source) {
    this.target = target;

    // The qqface id must be a QMUIQQFaceView, not a plain TextView, or the typed lookup throws.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.qqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qqFaceView'", QMUIQQFaceView.class);
  }

  @Override
  public void unbind() {
    ConversationAdapter.TextCommunicatorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.qqFaceView = null;
  }
}
