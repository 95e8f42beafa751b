/*
 * Butterknife binding for the platform shop fragment: it fills contentLayout from the required
 * content_layout view and wires the required float_btn_car view to the fragment's click method.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class PlatformShopFragment_ViewBinding implements Unbinder {
  private PlatformShopFragment target;

  private View viewFloatBtnCar;

  public PlatformShopFragment_ViewBinding(final PlatformShopFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    viewFloatBtnCar = Utils.findRequiredView(source, R.id.float_btn_car, "method 'click'");
    // The debouncing listener drops clicks that come too soon after the previous one, then
    // forwards the clicked view to click.
    viewFloatBtnCar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the field and detaches the click listener so the view no longer calls into the
   * fragment; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    PlatformShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;

    viewFloatBtnCar.setOnClickListener(null);
    viewFloatBtnCar = null;
  }
}
