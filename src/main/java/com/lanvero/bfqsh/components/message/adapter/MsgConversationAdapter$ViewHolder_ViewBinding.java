/*
 * Attaches the view fields of MsgConversationAdapter.ViewHolder to one inflated row and detaches
 * them on unbind. The constructor performs five required lookups by id in source. unbind nulls
 * those fields and the stored holder, so a second call throws an IllegalStateException.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgConversationAdapter.ViewHolder target;

  public MsgConversationAdapter$ViewHolder_ViewBinding(MsgConversationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // faceIn is bound to the qqface id here, while the comment row binds faceIn to qqface_in.
    target.faceIn = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'faceIn'", QMUIQQFaceView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Like each lookup here, this throws if rl_number is missing or is not a RelativeLayout.
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MsgConversationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.faceIn = null;
    target.tvTime = null;
    target.rlNumber = null;
  }
}
