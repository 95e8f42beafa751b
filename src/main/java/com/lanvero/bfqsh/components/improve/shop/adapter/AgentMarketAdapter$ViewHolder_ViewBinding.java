/*
 * Fills AgentMarketAdapter.ViewHolder's picture, name, cost, profit and agent-icon views from an
 * item view, and nulls them on unbind. Each lookup fails with a message naming the field if its id
 * is missing or has another view type. unbind throws if called after the target was already
 * cleared.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class AgentMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgentMarketAdapter.ViewHolder target;

  @UiThread
  public AgentMarketAdapter$ViewHolder_ViewBinding(AgentMarketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both image views are required, so an item layout without iv_agent fails here instead of at
    // bind time.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvProfitPrice = Utils.findRequiredViewAsType(source, R.id.tv_profit_price, "field 'tvProfitPrice'", TextView.class);
    target.ivAgent = Utils.findRequiredViewAsType(source, R.id.iv_agent, "field 'ivAgent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentMarketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvCostPrice = null;
    target.tvProfitPrice = null;
    target.ivAgent = null;
  }
}
