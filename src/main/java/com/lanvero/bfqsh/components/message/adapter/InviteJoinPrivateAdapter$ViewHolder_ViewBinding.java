/*
 * Attaches an InviteJoinPrivateAdapter.ViewHolder to the nine child views of one row and detaches
 * it again. The constructor resolves each id under the source view, casts the view to the field's
 * type and stores it in the holder. unbind forgets the holder and nulls every one of those fields.
 * The constructor must come first, and unbind works a single time.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class InviteJoinPrivateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind nulls this reference, and a null value means the bindings are
   * gone.
   */
  private InviteJoinPrivateAdapter.ViewHolder target;

  public InviteJoinPrivateAdapter$ViewHolder_ViewBinding(InviteJoinPrivateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has another type. The quoted text
    // identifies the field in that message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InviteJoinPrivateAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails at this check rather than touching an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvMsg = null;
    target.tvAgree = null;
    target.tvReject = null;
    target.tvStatus = null;
    target.llOp = null;
  }
}
