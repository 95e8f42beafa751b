/*
 * Connects a VipPackageAdapter row holder to the eight views of its layout: the constructor finds
 * each one by id in the row view and stores it in the matching holder field, and unbind clears the
 * same eight fields.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class VipPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipPackageAdapter.ViewHolder target;

  public VipPackageAdapter$ViewHolder_ViewBinding(VipPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or the view is not of the requested
    // class, so the layout must contain all eight.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyAv = Utils.findRequiredViewAsType(source, R.id.tv_money_av, "field 'tvMoneyAv'", TextView.class);
    // The divider is fetched without a type check because the holder only needs a plain View to
    // set its background color.
    target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.llBj = Utils.findRequiredViewAsType(source, R.id.ll_bj, "field 'llBj'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VipPackageAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvMoneyAv = null;
    target.divider = null;
    target.tvRecommend = null;
    target.cardView = null;
    target.llBj = null;
  }
}
