/*
 * Connects a LoveAdapter.ViewHolder to the picture, name, age and place views of its row and later
 * releases them. The constructor must complete before the adapter binds data, and unbind clears
 * the fields once.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Looks up the row views of LoveAdapter's ViewHolder; a missing id fails when the holder is created.
 */
public class LoveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and used to reject a second unbind.
   */
  private LoveAdapter.ViewHolder target;

  public LoveAdapter$ViewHolder_ViewBinding(LoveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
  }

  @Override
  public void unbind() {
    LoveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call throws rather than silently
    // succeeding.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvAddr = null;
  }
}
