/*
 * Binds an activity's title text view and list content layout to views found under a root view,
 * and routes clicks on the back view to the activity's click method. The debouncing listener drops
 * rapid repeat taps. The one-argument constructor uses the window's decor view as root. unbind
 * nulls the bound fields and removes the listener, and throws if called again once target has been
 * cleared.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class BusinessmanDynamicActivity_ViewBinding implements Unbinder {
  private BusinessmanDynamicActivity target;

  /**
   * Held only so that unbind can remove the back view's click listener and release the view.
   */
  private View view7f08057a;

  public BusinessmanDynamicActivity_ViewBinding(BusinessmanDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessmanDynamicActivity_ViewBinding(final BusinessmanDynamicActivity target,
      View source) {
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
    BusinessmanDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;


    view7f08057a.setOnClickListener(null);
    view7f08057a = null;

  }
}
