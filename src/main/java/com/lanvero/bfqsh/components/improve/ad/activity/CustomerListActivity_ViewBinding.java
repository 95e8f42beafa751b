/*
 * Connects CustomerListActivity's title, content layout and back-button handler to views under a
 * root view, and releases them again in unbind.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  private View rlBackView;

  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    // The decor view is the root, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerListActivity_ViewBinding(final CustomerListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // A missing id or a view of the wrong type throws here, with the field name in the message.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    // Debouncing drops a second click that comes in quickly, so the back handler runs once per
    // tap.
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerListActivity target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
