/*
 * Binds TextMeHolder to tv_time, iv_pic and qqface in a sent text row, mirroring the received text
 * binding field for field. unbind drops the target reference first, so a repeat call throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter$TextMeHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.TextMeHolder target;

  public ConversationAdapter$TextMeHolder_ViewBinding(ConversationAdapter.TextMeHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.qqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qqFaceView'", QMUIQQFaceView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the fields be cleared after this.target is nulled.
    ConversationAdapter.TextMeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivPic = null;
    target.qqFaceView = null;
  }
}
