/*
 * Connects a BlackAdapter.ViewHolder to its row. The constructor finds the name text, the rounded
 * avatar image and the tv_focus text in the source view and stores them in the holder, failing if
 * any is missing or has another type. unbind nulls the fields again, once per binding.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class BlackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlackAdapter.ViewHolder target;

  public BlackAdapter$ViewHolder_ViewBinding(BlackAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackAdapter.ViewHolder target = this.target;
    // A repeated unbind fails because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
    target.tvFocus = null;
  }
}
