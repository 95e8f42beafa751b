/*
 * Connects MyAskActivity's annotated fields and its click method to views in the inflated layout.
 * The constructor looks up each required view by id, writes it into the activity's fields, and
 * routes clicks on the menu text and back area to the activity's click(View). unbind undoes this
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

public class MyAskActivity_ViewBinding implements Unbinder {
  private MyAskActivity target;

  private View tvMenuView;
  private View rlBackView;

  /**
   * Uses the window's decor view as the root to search, so the layout must already be set.
   */
  public MyAskActivity_ViewBinding(MyAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAskActivity_ViewBinding(final MyAskActivity target, View source) {
    this.target = target;

    View view;
    // The menu view is both stored as a field and wired to click, with a debounced listener that
    // drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'click'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // The back area is never stored on the activity; it is kept here only so unbind can detach its
    // listener.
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
    MyAskActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.titleBar = null;
    target.contentLayout = null;

    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
