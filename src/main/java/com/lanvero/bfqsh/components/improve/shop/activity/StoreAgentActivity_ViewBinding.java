/*
 * Connects StoreAgentActivity's toolbar title and recycler content layout to the activity's
 * fields. It also sends clicks on the back row and the menu row to the activity's click method,
 * each through a debouncing listener. The constructor needs the activity layout to be inflated
 * already, because every lookup is required and throws when a view is missing. unbind undoes all
 * of this once and drops the saved listener views.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class StoreAgentActivity_ViewBinding implements Unbinder {
  private StoreAgentActivity target;

  private View rlBackView;
  private View rlMenuView;

  public StoreAgentActivity_ViewBinding(StoreAgentActivity target) {
    // With no root given, views are searched in the window's decor view, so this form only works
    // after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public StoreAgentActivity_ViewBinding(final StoreAgentActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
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
    StoreAgentActivity target = this.target;
    // The first unbind nulls target, so a second call always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // The listener is removed before the reference is dropped, so the back row cannot call into
    // the activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
