/*
 * Looks up a goods-grid cell's picture, name, price and share tag under the given root and stores
 * them in the holder. unbind nulls them and throws if it is called again.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds ViewHolder's views; unbind clears them.
 */
public class GoodsPlatformAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsPlatformAdapter.ViewHolder target;

  /**
   * All four views are required. A missing id or a mismatched type throws at bind time, naming the
   * field.
   */
  public GoodsPlatformAdapter$ViewHolder_ViewBinding(GoodsPlatformAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsPlatformAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind fails the check above.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvShare = null;
  }
}
