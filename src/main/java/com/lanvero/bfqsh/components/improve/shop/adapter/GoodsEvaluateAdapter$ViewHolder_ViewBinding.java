/*
 * Looks up the six views of a review row under the given root and stores them in the holder's
 * fields. unbind nulls those fields and rejects a second call. No listeners are attached here, so
 * there is nothing else to detach.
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
public class GoodsEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsEvaluateAdapter.ViewHolder target;

  /**
   * source must be the inflated row. Every id is required, and a missing id or a view of the wrong
   * type throws here, naming the field in the message.
   */
  public GoodsEvaluateAdapter$ViewHolder_ViewBinding(GoodsEvaluateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsEvaluateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind reaches the null check
    // above and throws instead of clearing twice.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivPic = null;
  }
}
