/*
 * Connects MyJoinSjActivity's titleBar and contentLayout fields to views found by id, and sends
 * clicks on the rl_back view to the activity's click method through a listener that ignores rapid
 * repeat clicks. unbind clears the fields and the listener and may run only once; a second call
 * throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyJoinSjActivity_ViewBinding implements Unbinder {
  private MyJoinSjActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view7f08057a;

  public MyJoinSjActivity_ViewBinding(MyJoinSjActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyJoinSjActivity_ViewBinding(final MyJoinSjActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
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
    MyJoinSjActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call hits the check above.
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
