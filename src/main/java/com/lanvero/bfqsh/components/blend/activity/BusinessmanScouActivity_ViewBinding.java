/*
 * Connects an activity's title text view and list content layout to views under a root view, and
 * sends back-view clicks through a debouncing listener to the activity's click method. The
 * one-argument constructor takes the window's decor view as the root. unbind clears the bound
 * fields and the listener, and fails with an exception on any call after the first because target
 * is then null.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class BusinessmanScouActivity_ViewBinding implements Unbinder {
  private BusinessmanScouActivity target;

  /**
   * Stored only so that unbind can clear the back view's click listener and drop the view.
   */
  private View view7f08057a;

  public BusinessmanScouActivity_ViewBinding(BusinessmanScouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessmanScouActivity_ViewBinding(final BusinessmanScouActivity target, View source) {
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
    BusinessmanScouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;


    view7f08057a.setOnClickListener(null);
    view7f08057a = null;

  }
}
