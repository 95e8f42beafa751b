/*
 * Connects the five view fields of AskBlendAdapter.ViewHolder to the row layout and later clears
 * them. The constructor throws if a required id is missing or has the wrong type. unbind can run
 * only once: it drops the target reference, and a second call throws.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class AskBlendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskBlendAdapter.ViewHolder target;

  public AskBlendAdapter$ViewHolder_ViewBinding(AskBlendAdapter.ViewHolder target, View source) {
    this.target = target;

    // ivPic comes from the iv_head id. The other fields match their ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.askCount = Utils.findRequiredViewAsType(source, R.id.ask_count, "field 'askCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is nulled first, so a repeated unbind reaches
    // the guard.
    AskBlendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.askCount = null;
    target.tvMoney = null;
  }
}
