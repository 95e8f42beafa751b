/*
 * Connects CircleNoticeActivity's title, menu icon and list container fields to views under a root
 * view. It also attaches debouncing listeners on the back and menu views that forward to the
 * activity's click method. unbind clears the fields and detaches both listeners, and a second call
 * throws.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CircleNoticeActivity_ViewBinding implements Unbinder {
  private CircleNoticeActivity target;

  private View rlBackView;

  private View rlMenuView;

  /**
   * Searches from the window's decor view, so the activity layout must be in place first.
   */
  public CircleNoticeActivity_ViewBinding(CircleNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleNoticeActivity_ViewBinding(final CircleNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivMenu'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // The back and menu views have no matching field in the activity, so these listener-holder
    // fields are the only references kept for them.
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
    CircleNoticeActivity target = this.target;
    // Nulling target before clearing makes any repeat call fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMenu = null;
    target.contentLayout = null;

    // Removing the listeners drops the views' references back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
