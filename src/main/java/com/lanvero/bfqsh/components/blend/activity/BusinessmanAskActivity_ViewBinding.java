/*
 * Binds an activity's title text view and list content layout to views found under a root view.
 * Clicks on the back view go through a debouncing listener to the activity's click method. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * the listener and may run only once, because a second call finds target already null and throws.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class BusinessmanAskActivity_ViewBinding implements Unbinder {
  private BusinessmanAskActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back view and drop the
   * reference.
   */
  private View view7f08057a;

  public BusinessmanAskActivity_ViewBinding(BusinessmanAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessmanAskActivity_ViewBinding(final BusinessmanAskActivity target, View source) {
    this.target = target;

    View view;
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
    BusinessmanAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;


    view7f08057a.setOnClickListener(null);
    view7f08057a = null;

  }
}
