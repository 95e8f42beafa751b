/*
 * Populates the six view fields of an AssoListAdapter.ViewHolder from a row view when constructed,
 * and nulls them in unbind. Unbind can succeed only once, because it clears the stored holder and
 * throws if that holder is already null.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Looks up the row views of AssoListAdapter's ViewHolder; a missing id fails when the holder is created.
 */
public class AssoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private AssoListAdapter.ViewHolder target;

  public AssoListAdapter$ViewHolder_ViewBinding(AssoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row or its view
    // is of another type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    AssoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the null check instead of touching the
    // holder again.
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvTrade = null;
    target.tvCount = null;
    target.tvIntro = null;
    target.tvMoney = null;
  }
}
