/*
 * Connects MyAssoActivity's annotated fields and its click method to views in the inflated layout.
 * The constructor finds each required view by id, assigns the activity's fields, and sends clicks
 * on the menu text and the back area to the activity's click(View). unbind reverses this exactly
 * once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyAssoActivity_ViewBinding implements Unbinder {
  private MyAssoActivity target;

  private View tvMenuView;
  private View rlBackView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public MyAssoActivity_ViewBinding(MyAssoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAssoActivity_ViewBinding(final MyAssoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // The menu view is stored as a field and also gets a debounced click listener, which ignores
    // quick repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'click'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // The back area has no field on the activity; the reference is kept only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAssoActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;

    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
