/*
 * Binds the seven view fields of a CenterGoodsBuyAdapter.ViewHolder to the children of one row
 * view, looking each up by resource id, and sets them back to null on unbind. The constructor
 * stores the holder and fills every field at once. unbind works only once: it clears target first,
 * so a second call finds null and throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CenterGoodsBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CenterGoodsBuyAdapter.ViewHolder target;

  public CenterGoodsBuyAdapter$ViewHolder_ViewBinding(CenterGoodsBuyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterGoodsBuyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind reach the check above.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSale = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvBtn = null;
  }
}
