/*
 * Connects GoodsEvaluateActivity's views and clicks. The constructor finds the title, menu text
 * and list container in the given root view, or in the window's decor view. It sets filtered click
 * listeners on the back and menu rows, and both call target.click. unbind clears those fields and
 * listeners; calling it a second time throws.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class GoodsEvaluateActivity_ViewBinding implements Unbinder {
  private GoodsEvaluateActivity target;

  /**
   * Kept so unbind can remove the back row's listener.
   */
  private View rlBackView;

  /**
   * Kept so unbind can remove the menu row's listener.
   */
  private View rlMenuView;

  public GoodsEvaluateActivity_ViewBinding(GoodsEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEvaluateActivity_ViewBinding(final GoodsEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the view is missing or has the
    // wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsEvaluateActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
