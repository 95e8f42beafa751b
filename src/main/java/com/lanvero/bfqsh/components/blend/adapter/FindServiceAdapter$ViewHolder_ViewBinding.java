/*
 * Assigns the picture, name, address and VIP views of a FindServiceAdapter.ViewHolder from its row
 * on construction. unbind sets them back to null and throws if run a second time.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Looks up the row views of FindServiceAdapter's ViewHolder; a missing id fails when the holder is created.
 */
public class FindServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what the guard checks.
   */
  private FindServiceAdapter.ViewHolder target;

  public FindServiceAdapter$ViewHolder_ViewBinding(FindServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    // The VIP badge must be an ImageView under iv_vip, or construction fails.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvAddr = null;
    target.ivVip = null;
  }
}
