/*
 * Connects the enterprise-list screen to its layout. It finds the title text view and the list
 * container by id, stores them in the activity's fields, and sends taps on the back area to the
 * activity's click method through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class UserEnterpriseActivity_ViewBinding implements Unbinder {
  private UserEnterpriseActivity target;

  private View backView;

  public UserEnterpriseActivity_ViewBinding(UserEnterpriseActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UserEnterpriseActivity_ViewBinding(final UserEnterpriseActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // A missing rl_back view fails here, at bind time, rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEnterpriseActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
