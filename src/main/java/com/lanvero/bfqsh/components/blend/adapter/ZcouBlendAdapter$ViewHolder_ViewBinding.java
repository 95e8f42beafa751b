/*
 * Fills the view fields of a ZcouBlendAdapter.ViewHolder from a row view and clears them again.
 * The constructor does the lookups and unbind undoes them, and each runs once per binding.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class ZcouBlendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZcouBlendAdapter.ViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the expected class. A missing or
   * wrongly typed view fails here, and the error names the quoted field.
   */
  public ZcouBlendAdapter$ViewHolder_ViewBinding(ZcouBlendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_cou_money, "field 'tvMoney'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rect_progressbar, "field 'progressBar'", QMUIProgressBar.class);
  }

  @Override
  public void unbind() {
    // Taking target and nulling it first makes a second unbind call throw instead of clearing the
    // fields twice.
    ZcouBlendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvProgress = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.progressBar = null;
  }
}
