/*
 * Binds MyJoinAssoActivity's title text and list layout, and sends back-view clicks to its click
 * method. unbind reverses this and throws if it is called again.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyJoinAssoActivity_ViewBinding implements Unbinder {
  private MyJoinAssoActivity target;

  private View view7f08057a;

  public MyJoinAssoActivity_ViewBinding(MyJoinAssoActivity target) {
    // Searches the whole window by starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyJoinAssoActivity_ViewBinding(final MyJoinAssoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // Each lookup throws, naming the quoted field, if the id is absent or the view has the wrong
    // type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    // The debouncing listener filters a rapid repeat tap before it reaches click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyJoinAssoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Detaching the listener means the view no longer references the activity.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
