/*
 * Binds the six views of a circle-audit row into a MsgCircleAuditAdapter.ViewHolder and releases
 * them again. The constructor resolves each id under the source view and casts it, throwing if a
 * view is missing or of the wrong type. unbind nulls the same fields after dropping its holder
 * reference, and it refuses a second call.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgCircleAuditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgCircleAuditAdapter.ViewHolder target;

  public MsgCircleAuditAdapter$ViewHolder_ViewBinding(MsgCircleAuditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar view's id is iv_avatar, while the holder field it fills is named ivPic.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgCircleAuditAdapter.ViewHolder target = this.target;
    // The holder reference is cleared before the fields, so any later call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvCircleName = null;
    target.tvMsg = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
