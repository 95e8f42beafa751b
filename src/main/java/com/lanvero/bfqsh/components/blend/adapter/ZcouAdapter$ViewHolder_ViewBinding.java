/*
 * Connects a fundraising row's cover, title, progress text and bar, supporter count, amount, ad
 * tag and status to its holder, then clears them again. The constructor finds each view by id and
 * casts it. unbind nulls the target first, so a second call throws, and then nulls all eight
 * fields.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class ZcouAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZcouAdapter.ViewHolder target;

  public ZcouAdapter$ViewHolder_ViewBinding(ZcouAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // This field reads tv_cou_money, an id that does not match the field name. Renaming that
    // layout id means changing this line.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_cou_money, "field 'tvMoney'", TextView.class);
    // The view under rect_progressbar must be a QMUIProgressBar, or the cast fails at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rect_progressbar, "field 'progressBar'", QMUIProgressBar.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ZcouAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvProgress = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.progressBar = null;
    target.tvAd = null;
    target.tvStatus = null;
  }
}
