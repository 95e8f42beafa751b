/*
 * Binds and releases the views of one DynamicBeautyOscAdapter.ViewHolder row. The constructor
 * looks up sixteen child views of the inflated row by resource id and assigns each to the matching
 * holder field. unbind later nulls those same fields so the holder stops referencing the row's
 * views. The holder constructor must run this binding before any of its fields are read.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.FolderTextView;

/**
 * Maps each layout id to one holder field. The field name and the id can differ, for example
 * llPrise is taken from R.id.rl_price.
 */
public class DynamicBeautyOscAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set back to null by unbind, which marks this binding as spent.
   */
  private DynamicBeautyOscAdapter.ViewHolder target;

  public DynamicBeautyOscAdapter$ViewHolder_ViewBinding(DynamicBeautyOscAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // requested class. The quoted field name only appears in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyPo = Utils.findRequiredViewAsType(source, R.id.tv_company_po, "field 'tvCompanyPo'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FolderTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so that the field can be cleared before the holder's
    // views are released.
    DynamicBeautyOscAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the holder keeps no
    // reference to the row's views.
    target.ivHead = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvCompanyPo = null;
    target.tvContent = null;
    target.tvShare = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.llShare = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.tvRead = null;
    target.ivVip = null;
    target.ivReal = null;
  }
}
