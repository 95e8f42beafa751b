/*
 * Connects CircleShopOscFragment's view fields to the views in its inflated layout and routes taps
 * on the cart button to its click method. The constructor looks up each required view by id and
 * type and fails if one is missing. unbind reverses every assignment.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

public class CircleShopOscFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws instead of running twice.
   */
  private CircleShopOscFragment target;

  private View viewFloatBtnCar;

  public CircleShopOscFragment_ViewBinding(final CircleShopOscFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout1.class);
    view = Utils.findRequiredView(source, R.id.float_btn_car, "field 'ivCar' and method 'click'");
    target.ivCar = Utils.castView(view, R.id.float_btn_car, "field 'ivCar'", ImageView.class);
    viewFloatBtnCar = view;
    // DebouncingOnClickListener drops taps that follow in quick succession, so a burst of taps
    // calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleShopOscFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
    target.ivCar = null;

    // Removing the listener releases the view's reference to the fragment.
    viewFloatBtnCar.setOnClickListener(null);
    viewFloatBtnCar = null;
  }
}
