/*
 * Attaches the view fields of MsgCommentAdapter.ViewHolder to the views of one inflated row, and
 * later detaches them. The constructor looks up six views by id in source and stores each one on
 * the holder. unbind clears those same six fields and drops the holder reference, so calling
 * unbind a second time throws.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgCommentAdapter.ViewHolder target;

  public MsgCommentAdapter$ViewHolder_ViewBinding(MsgCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws when the id is missing or the view
    // has another type, and the quoted field name goes into that error. Note the id mapping: ivPic
    // uses iv_avatar, faceIn uses qqface_in, and qmuiqqFaceView uses qqface.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.faceIn = Utils.findRequiredViewAsType(source, R.id.qqface_in, "field 'faceIn'", QMUIQQFaceView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPosition = null;
    target.faceIn = null;
    target.qmuiqqFaceView = null;
    target.tvTime = null;
  }
}
