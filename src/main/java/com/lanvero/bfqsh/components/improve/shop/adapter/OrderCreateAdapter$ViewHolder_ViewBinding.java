/*
 * Connects the four annotated fields of OrderCreateAdapter.ViewHolder to views found inside an
 * item layout, and later clears them. The constructor looks up each id under source and casts it
 * to the field's type; unbind may run only once, and after it the holder's four fields are null.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class OrderCreateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCreateAdapter.ViewHolder target;

  public OrderCreateAdapter$ViewHolder_ViewBinding(OrderCreateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // has another class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_group, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shoppingcar_child, "field 'recyclerView'", RecyclerView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCreateAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.llStore = null;
    target.tvXj = null;
  }
}
