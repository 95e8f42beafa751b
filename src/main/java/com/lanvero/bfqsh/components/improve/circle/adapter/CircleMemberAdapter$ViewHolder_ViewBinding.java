/*
 * Attaches each field of a CircleMemberAdapter.ViewHolder to its view in the member row layout,
 * and detaches them later. The constructor keeps the holder and looks up nine views, namely the
 * avatar, the text labels, the verification icon and the operation area. It uses
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind
 * clears the kept holder and then nulls all nine fields.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleMemberAdapter.ViewHolder target;

  public CircleMemberAdapter$ViewHolder_ViewBinding(CircleMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComp = Utils.findRequiredViewAsType(source, R.id.tv_comp, "field 'tvComp'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.ivRealVerify = Utils.findRequiredViewAsType(source, R.id.iv_real_verify, "field 'ivRealVerify'", ImageView.class);
    target.rlOp = Utils.findRequiredViewAsType(source, R.id.rl_op, "field 'rlOp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CircleMemberAdapter.ViewHolder target = this.target;
    // Once unbind has run, target is null, so a second call throws; each instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvComp = null;
    target.tvVip = null;
    target.tvManager = null;
    target.tvTag = null;
    target.tvFocus = null;
    target.ivRealVerify = null;
    target.rlOp = null;
  }
}
