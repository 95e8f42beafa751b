/*
 * Binds MyCircleActivity's title and list views and routes clicks on the back row to its click
 * method. unbind drops every reference it set, so it may run at most once.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyCircleActivity_ViewBinding implements Unbinder {
  private MyCircleActivity target;

  private View view7f08057a;

  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    // The window's decor view is used as the search root, so views anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyCircleActivity_ViewBinding(final MyCircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately if the id is missing or has another type, so layout
    // changes surface at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    // The back row is kept in this field so unbind can remove its click listener.
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCircleActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
