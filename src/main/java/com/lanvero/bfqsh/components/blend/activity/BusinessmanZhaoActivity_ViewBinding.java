/*
 * Connects the activity's title text view and list layout to its fields, sends clicks on the back
 * area to click, and reverses both on unbind. Each required lookup throws if the layout is missing
 * that ID.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class BusinessmanZhaoActivity_ViewBinding implements Unbinder {
  private BusinessmanZhaoActivity target;

  private View rlBackView;

  public BusinessmanZhaoActivity_ViewBinding(BusinessmanZhaoActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessmanZhaoActivity_ViewBinding(final BusinessmanZhaoActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops a click that follows too quickly after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessmanZhaoActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Clearing the listener releases its captured reference to target before the stored view
    // itself is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
