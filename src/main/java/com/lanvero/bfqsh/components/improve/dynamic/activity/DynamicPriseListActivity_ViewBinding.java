/*
 * Connects DynamicPriseListActivity to its layout: it assigns the title and list-container fields
 * and routes back-button clicks to the activity's click method. unbind clears both fields and
 * removes the listener, and it may run only once.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DynamicPriseListActivity_ViewBinding implements Unbinder {
  private DynamicPriseListActivity target;

  private View rlBackView;

  public DynamicPriseListActivity_ViewBinding(DynamicPriseListActivity target) {
    // The lookup starts at the decor view, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicPriseListActivity_ViewBinding(final DynamicPriseListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back triggers click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPriseListActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Clearing the listener releases the anonymous class that holds the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
