/*
 * Connects an ActiveAdapter.ViewHolder to the views of one row. The constructor looks up each of
 * the nine views in source by resource id and stores it, cast to the expected type, in the
 * matching holder field. unbind later sets all of those fields back to null. The holder's fields
 * stay null until this constructor has run, and each instance can be unbound only once.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ActiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActiveAdapter.ViewHolder target;

  public ActiveAdapter$ViewHolder_ViewBinding(ActiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and the quoted field name goes into the error text. A layout change that drops one of
    // these ids therefore fails here, when the row is bound.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveAdapter.ViewHolder target = this.target;
    // target also records whether the binding is live: the first unbind clears it, so any second
    // call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvAddr = null;
    target.tvStatus = null;
    target.tvRmb = null;
    target.tvAd = null;
    target.tvTime = null;
  }
}
