/*
 * Binds SomeoneFansActivity's title and content layout fields to their views and sends taps on the
 * back view to click; unbind undoes all three.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class SomeoneFansActivity_ViewBinding implements Unbinder {
  private SomeoneFansActivity target;

  private View view7f08057a;

  /**
   * The decor view is the lookup root, so it must already contain the activity's layout.
   */
  public SomeoneFansActivity_ViewBinding(SomeoneFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SomeoneFansActivity_ViewBinding(final SomeoneFansActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different type, makes these lookups throw.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    // The debouncing listener drops a repeated tap that arrives before the first is handled, so
    // click runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SomeoneFansActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Detaching the listener here relies on the constructor having stored the view in
    // view7f08057a.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
