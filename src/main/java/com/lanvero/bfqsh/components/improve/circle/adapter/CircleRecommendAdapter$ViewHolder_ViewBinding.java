/*
 * Looks up the recommend-row views inside a given item view and stores them on the holder's two
 * fields, then clears them again on unbind. Each lookup is required, so a layout without either id
 * fails at construction; unbind may run only once, as a second call throws because the stored
 * holder is already null.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CircleRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleRecommendAdapter.ViewHolder target;

  public CircleRecommendAdapter$ViewHolder_ViewBinding(CircleRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvCircleName'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvCircleName = null;
  }
}
