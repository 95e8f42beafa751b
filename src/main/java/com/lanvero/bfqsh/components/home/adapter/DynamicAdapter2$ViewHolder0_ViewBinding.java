/*
 * Connects each view field of a DynamicAdapter2.ViewHolder0 to a view found by resource id inside
 * one row's root view, and later disconnects them. The constructor does every lookup at once, so
 * the holder is fully filled before any bind code reads its fields. unbind releases the holder and
 * all of its fields, and it may succeed only once per binding object.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.FolderTextView;

public class DynamicAdapter2$ViewHolder0_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object fills; it is set to null by unbind, and that null marks
   * the bindings as already cleared.
   */
  private DynamicAdapter2.ViewHolder0 target;

  /**
   * Each Utils.findRequiredViewAsType call looks up the id under source and casts the view to the
   * given class. A missing view or a wrong type fails here, and the quoted field description names
   * the field in the error.
   */
  public DynamicAdapter2$ViewHolder0_ViewBinding(DynamicAdapter2.ViewHolder0 target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FolderTextView.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // These four ll fields take rl_ ids, and llPrise takes rl_price. Each pairing must match the
    // @BindView id on the same field in ViewHolder0.
    target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    // The field llDmand is paired with the id ll_demand, so the name and the id spellings differ.
    target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
    target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
    target.ll_more2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.tvCompanyPo = Utils.findRequiredViewAsType(source, R.id.tv_company_po, "field 'tvCompanyPo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before this.target is cleared, so the field resets below
    // still reach it. A second call finds null and throws instead of running again.
    DynamicAdapter2.ViewHolder0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps them reachable after unbinding.
    target.ivHead = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvContent = null;
    target.tvGong = null;
    target.tvXu = null;
    target.tvTime = null;
    target.tvShare = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.llShare = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.tvLabel = null;
    target.tvFocus = null;
    target.tvRead = null;
    target.llSupply = null;
    target.llDmand = null;
    target.ll_more1 = null;
    target.ll_more2 = null;
    target.ivMore = null;
    target.ivVip = null;
    target.ivReal = null;
    target.tvCompanyPo = null;
  }
}
