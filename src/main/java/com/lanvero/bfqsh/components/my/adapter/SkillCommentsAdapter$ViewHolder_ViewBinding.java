/*
 * Fills the four views of a SkillCommentsAdapter row holder (the QMUIRadiusImageView picture,
 * name, content and time) and clears them on unbind.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class SkillCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkillCommentsAdapter.ViewHolder target;

  public SkillCommentsAdapter$ViewHolder_ViewBinding(SkillCommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // iv_pic must be a QMUIRadiusImageView, not a plain ImageView; the type check in
    // findRequiredViewAsType throws otherwise.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SkillCommentsAdapter.ViewHolder target = this.target;
    // Throws on a second call. target is nulled before the fields are cleared, so a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
