/*
 * Looks up the ten views of one OrderGoodsManageAdapter row by id, stores them on its ViewHolder,
 * and nulls them again on unbind. The constructor is the only place target is set, and unbind can
 * clear it only once.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class OrderGoodsManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as already cleared.
   */
  private OrderGoodsManageAdapter.ViewHolder target;

  public OrderGoodsManageAdapter$ViewHolder_ViewBinding(OrderGoodsManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class. The
    // quoted field name is used in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_group, "field 'tvName'", TextView.class);
    // The nested item list. The adapter gives it a layout manager and a child adapter on each
    // bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shoppingcar_child, "field 'recyclerView'", RecyclerView.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvFahuo = Utils.findRequiredViewAsType(source, R.id.tv_fahuo, "field 'tvFahuo'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tvProfit, "field 'tvProfit'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderGoodsManageAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.tvXj = null;
    target.tvCancel = null;
    target.tvFahuo = null;
    target.tvClose = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvSn = null;
    target.tvProfit = null;
  }
}
