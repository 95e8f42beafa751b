/*
 * Binds the nine view fields of a circle-member row holder to views found by id under a row view,
 * and later clears them. The constructor resolves each id with Utils.findRequiredViewAsType, which
 * throws, naming the field, if a view is missing or of the wrong type. unbind drops every
 * reference so the holder no longer keeps the views.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleMemberSpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleMemberSpAdapter.ViewHolder target;

  /**
   * Keeps the target so unbind can clear it, then fills each field from the views under source.
   */
  public CircleMemberSpAdapter$ViewHolder_ViewBinding(CircleMemberSpAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar id is iv_avatar, but the field is ivPic and must be a CircleImageView.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComp = Utils.findRequiredViewAsType(source, R.id.tv_comp, "field 'tvComp'", TextView.class);
    target.ivOp = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'ivOp'", ImageView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.ivRealVerify = Utils.findRequiredViewAsType(source, R.id.iv_real_verify, "field 'ivRealVerify'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleMemberSpAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so the binding drops the holder even though
    // the fields are nulled through the local copy.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvComp = null;
    target.ivOp = null;
    target.tvManager = null;
    target.tvTag = null;
    target.tvFocus = null;
    target.ivRealVerify = null;
    target.tvVip = null;
  }
}
