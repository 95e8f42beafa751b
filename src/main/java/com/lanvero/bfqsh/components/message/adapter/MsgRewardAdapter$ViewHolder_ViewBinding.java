/*
 * Binds each view field of MsgRewardAdapter.ViewHolder to its view in a row, and clears the fields
 * again later. The constructor looks up every required id under source and casts it to the field's
 * type. It fails with an exception if an id is missing or its view has another type. unbind()
 * nulls the fields and may run only once.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgRewardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind() runs, and is null afterwards.
   */
  private MsgRewardAdapter.ViewHolder target;

  public MsgRewardAdapter$ViewHolder_ViewBinding(MsgRewardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.faceIn = Utils.findRequiredViewAsType(source, R.id.qqface_in, "field 'faceIn'", QMUIQQFaceView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgRewardAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here because the first call already cleared target.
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
