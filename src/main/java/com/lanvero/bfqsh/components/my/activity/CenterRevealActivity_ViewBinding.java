/*
 * Binds CenterRevealActivity's views and click handlers to a view tree and releases them again.
 * The constructor finds the title, the "发布" text and the list layout, assigns them to the
 * activity's fields, and routes clicks on "发布" and the back row to the activity's click method.
 * unbind clears those fields and listeners and may be called only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterRevealActivity_ViewBinding implements Unbinder {
  private CenterRevealActivity target;

  private View tvMenuView;

  private View rlBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public CenterRevealActivity_ViewBinding(CenterRevealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups use the required variants, so a missing or wrongly typed view in the layout fails here
   * rather than leaving a null field.
   */
  public CenterRevealActivity_ViewBinding(final CenterRevealActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'click'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    // Debouncing listeners ignore a second tap that comes right after the first, so a quick double
    // tap on "发布" triggers click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CenterRevealActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;

    // Removing the listeners stops the click handlers from keeping a reference to the activity
    // after unbinding.
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
