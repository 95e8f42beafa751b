/*
 * Connects MyGoodsActivity's annotated fields and its click method to views under the given root.
 * The title, menu text and content layout are looked up as required views. Clicks on the menu text
 * and on the back area are passed to click through debounced listeners. The one-argument
 * constructor searches the window's decor view, so it needs the activity layout set first.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyGoodsActivity_ViewBinding implements Unbinder {
  private MyGoodsActivity target;

  private View tvMenuView;
  private View rlBackView;

  public MyGoodsActivity_ViewBinding(MyGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGoodsActivity_ViewBinding(final MyGoodsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    View view;
    // tv_menu is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'click'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoodsActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;

    // Detaching the listeners drops the references the click callbacks hold to the activity.
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
