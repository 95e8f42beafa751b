/*
 * Binds OrderManageActivity's title, tab layout and view pager by id from its layout, and routes
 * back-button clicks to its click method through a debouncing listener. unbind nulls those fields
 * and removes the listener, and it throws if called a second time. A missing id or a view of the
 * wrong type makes the lookup throw IllegalStateException as soon as the activity is bound.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvero.bfqsh.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  /**
   * The back view is held only so unbind can detach its listener; the activity has no field for
   * it.
   */
  private View rlBackView;

  public OrderManageActivity_ViewBinding(OrderManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderManageActivity_ViewBinding(final OrderManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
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
    OrderManageActivity target = this.target;
    // The null target marks an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
