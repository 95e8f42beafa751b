/*
 * Connects an ActiveBlendAdapter.ViewHolder to the seven views of one row. The constructor finds
 * each view in source by resource id and stores it, cast to its type, in the matching holder
 * field. unbind sets all seven fields back to null and can run only once per instance.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ActiveBlendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActiveBlendAdapter.ViewHolder target;

  public ActiveBlendAdapter$ViewHolder_ViewBinding(ActiveBlendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing from source or the view has another type, with the quoted field
    // name in the message, so layout mismatches appear at bind time.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveBlendAdapter.ViewHolder target = this.target;
    // target doubles as the live flag; a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvAddr = null;
    target.tvTime = null;
    target.tvRmb = null;
  }
}
