/*
 * Links the six view fields of a like-message row holder to its item layout. The holder has two
 * face views, qqface_in and qqface, so the layout must hold QMUIQQFaceView at both ids. unbind
 * nulls every field and drops the target, and it may run only once.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgPriseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgPriseAdapter.ViewHolder target;

  public MsgPriseAdapter$ViewHolder_ViewBinding(MsgPriseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.faceIn = Utils.findRequiredViewAsType(source, R.id.qqface_in, "field 'faceIn'", QMUIQQFaceView.class);
    // Each face view field takes the view with its own id, so the two are never the same view.
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgPriseAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, because the target was already cleared on the first call.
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
