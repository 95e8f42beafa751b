/*
 * Connects SelectGoodsActivity's title, menu label and content layout to views in its layout and
 * sends taps on the back and menu views to its click method. It keeps both clickable views so
 * unbind can remove their listeners, and unbind may run only once.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class SelectGoodsActivity_ViewBinding implements Unbinder {
  private SelectGoodsActivity target;

  private View view7f08057a;

  private View view7f08059e;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, during binding.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_menu is the confirm action that returns the checked goods.
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view7f08059e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectGoodsActivity target = this.target;
    // A second call fails instead of passing through silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;

    // Detaching the listeners drops their references to the activity.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f08059e.setOnClickListener(null);
    view7f08059e = null;
  }
}
