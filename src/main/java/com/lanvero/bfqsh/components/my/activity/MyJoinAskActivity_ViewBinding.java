/*
 * Binds MyJoinAskActivity's title TextView and list layout, and routes back-view clicks to its
 * click method. unbind clears all three and may run only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyJoinAskActivity_ViewBinding implements Unbinder {
  private MyJoinAskActivity target;

  private View view7f08057a;

  public MyJoinAskActivity_ViewBinding(MyJoinAskActivity target) {
    // The decor view is the search root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MyJoinAskActivity_ViewBinding(final MyJoinAskActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // Throws, naming the quoted field, if the id is absent or the view is not an
    // XRecyclerContentLayout.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    // The debouncing listener ignores a rapid repeat tap, so one double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyJoinAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Removing the listener drops its captured reference to the activity.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
