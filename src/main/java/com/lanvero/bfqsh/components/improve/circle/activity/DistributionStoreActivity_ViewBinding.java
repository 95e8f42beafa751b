/*
 * Binds DistributionStoreActivity's title and list layout, and sends debounced taps on rl_back to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DistributionStoreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds it null and throws.
   */
  private DistributionStoreActivity target;

  private View viewRlBack;

  public DistributionStoreActivity_ViewBinding(DistributionStoreActivity target) {
    // Uses the activity's decor view as the root, so views are searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DistributionStoreActivity_ViewBinding(final DistributionStoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // A missing content_layout, or one that is not an XRecyclerContentLayout, makes binding throw
    // here, before the activity can use the field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DistributionStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.titleBar = null;
    target.contentLayout = null;

    // Removing the listener drops the view's reference, through the anonymous listener, to the
    // target activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
