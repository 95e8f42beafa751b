/*
 * Connects GoodsListActivity's annotated fields and its click handler to views in the activity's
 * layout, and detaches them again. The one-argument constructor searches the window's decor view.
 * Each lookup is required, so a missing id or a view of the wrong type fails while binding. The
 * four clickable views all call clcik through debouncing listeners, and each view is kept in a
 * field so unbind can remove its listener. unbind runs once; a second call throws.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private GoodsListActivity target;

  /**
   * These references exist only so unbind can detach the click listeners.
   */
  private View view7f0800c4;

  private View view7f0805c3;

  private View view7f0805b7;

  private View view7f080582;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a failed lookup says which binding broke.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.ivSaleUp = Utils.findRequiredViewAsType(source, R.id.iv_sale_up, "field 'ivSaleUp'", ImageView.class);
    target.ivSaleDown = Utils.findRequiredViewAsType(source, R.id.iv_sale_down, "field 'ivSaleDown'", ImageView.class);
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'clcik'");
    view7f0800c4 = view;
    // Debouncing drops rapid repeat taps, so one burst of taps sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sale, "method 'clcik'");
    view7f0805c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "method 'clcik'");
    view7f0805b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category, "method 'clcik'");
    view7f080582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.tvCategory = null;
    target.ivSaleUp = null;
    target.ivSaleDown = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;

    // Removing the listeners stops the views from calling back into an activity that has already
    // been released.
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f0805c3.setOnClickListener(null);
    view7f0805c3 = null;
    view7f0805b7.setOnClickListener(null);
    view7f0805b7 = null;
    view7f080582.setOnClickListener(null);
    view7f080582 = null;
  }
}
