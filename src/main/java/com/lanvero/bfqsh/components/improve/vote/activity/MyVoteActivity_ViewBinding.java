/*
 * Attaches MyVoteActivity's title view and list container, and routes back-button taps to its
 * click method through a debouncing listener. The one-argument constructor binds against the
 * window's decor view. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.vote.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyVoteActivity_ViewBinding implements Unbinder {
  private MyVoteActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view7f08057a;

  public MyVoteActivity_ViewBinding(MyVoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVoteActivity_ViewBinding(final MyVoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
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
    MyVoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
