/*
 * Binds the eight view fields of a PriseAdapter row holder to the views in its inflated layout,
 * and clears them again on unbind. The constructor fills every field at once. unbind may run only
 * once afterwards, because it drops its own reference to the holder.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class PriseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PriseAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so the row
   * layout must contain all eight ids.
   */
  public PriseAdapter$ViewHolder_ViewBinding(PriseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
  }

  @Override
  public void unbind() {
    PriseAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivPic = null;
    target.tvFocus = null;
    target.tvCompany = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.tvJob = null;
    target.ivWork = null;
  }
}
