/*
 * Binds the row views of DynamicBeautyMyOscAdapter.ViewHolder to its fields by resource id, and
 * clears them again on unbind. The constructor looks up each view in the given source view and
 * writes it straight into the holder's package-visible fields. unbind() drops the holder reference
 * first and then nulls each of those fields.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.FolderTextView;

public class DynamicBeautyMyOscAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind() sets it to null, which is how a second unbind is
   * detected.
   */
  private DynamicBeautyMyOscAdapter.ViewHolder target;

  /**
   * Every lookup is required. If an id is absent from source, or the view found is not of the
   * requested class, Butter Knife throws an exception naming the field in the quoted description.
   * So the layout must contain all 22 ids with matching view classes.
   */
  public DynamicBeautyMyOscAdapter$ViewHolder_ViewBinding(DynamicBeautyMyOscAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyPo = Utils.findRequiredViewAsType(source, R.id.tv_company_po, "field 'tvCompanyPo'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FolderTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // The rl_share, rl_price, rl_comment and rl_sang ids feed the llShare, llPrise, llComment and
    // llSang fields and are cast as LinearLayout, so those layout views must be LinearLayouts.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    target.tvOp = Utils.findRequiredViewAsType(source, R.id.tv_op, "field 'tvOp'", TextView.class);
    target.ivOP = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'ivOP'", ImageView.class);
    target.tvStick = Utils.findRequiredViewAsType(source, R.id.tv_stick, "field 'tvStick'", TextView.class);
    // The ViewStub is stored un-inflated; the holder's constructor inflates it afterwards.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call has already set target
   * to null before clearing the fields.
   */
  @Override
  public void unbind() {
    DynamicBeautyMyOscAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row views, even if the holder
    // itself stays reachable.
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
    target.ivReal1 = null;
    target.llOp = null;
    target.tvOp = null;
    target.ivOP = null;
    target.tvStick = null;
    target.viewStub = null;
  }
}
