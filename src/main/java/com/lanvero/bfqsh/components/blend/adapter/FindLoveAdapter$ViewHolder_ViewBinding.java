/*
 * Binds and releases the seven views of one FindLoveAdapter.ViewHolder row. The constructor finds
 * each view by id and casts it to the field type, failing if a view is missing. unbind nulls those
 * fields once and throws on any repeated call.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class FindLoveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindLoveAdapter.ViewHolder target;

  public FindLoveAdapter$ViewHolder_ViewBinding(FindLoveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view's class does not match. The quoted
    // field name is only used in the error text.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindLoveAdapter.ViewHolder target = this.target;
    // The first call nulls the target, so a repeated unbind ends at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor so the holder drops its view references.
    target.ivPic = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvHigh = null;
    target.tvAge = null;
    target.tvChat = null;
    target.ivSex = null;
  }
}
