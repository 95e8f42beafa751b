/*
 * Connects CircleAdActivity's annotated fields and back-button handler to views found under a root
 * view, and undoes that wiring in unbind.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CircleAdActivity_ViewBinding implements Unbinder {
  private CircleAdActivity target;

  private View rlBackView;

  public CircleAdActivity_ViewBinding(CircleAdActivity target) {
    // Uses the activity's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CircleAdActivity_ViewBinding(final CircleAdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, and names the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    // The debouncing listener ignores a second click that follows quickly, so finish is not
    // triggered twice.
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleAdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
