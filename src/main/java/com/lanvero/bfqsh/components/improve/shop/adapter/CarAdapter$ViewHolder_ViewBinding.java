/*
 * Fills CarAdapter.ViewHolder's store name, child list, group checkbox and store layout from an
 * item view, and nulls them on unbind. Each lookup fails with a message naming the field if its id
 * is missing or has another view type. A second unbind throws, because the target is cleared the
 * first time.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarAdapter.ViewHolder target;

  @UiThread
  public CarAdapter$ViewHolder_ViewBinding(CarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_group, "field 'tvName'", TextView.class);
    // The nested RecyclerView is required here; CarAdapter sets its layout manager and adapter on
    // every bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shoppingcar_child, "field 'recyclerView'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_group, "field 'checkBox'", AppCompatCheckBox.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.checkBox = null;
    target.llStore = null;
  }
}
