/*
 * Finds the user-events screen's title and list container under one root view, stores them in the
 * activity, and routes back taps to its click(View), which finishes the screen. unbind clears them
 * and works only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of BusinessmanSjuActivity; a missing id or a view of another class fails at binding time.
 */
public class BusinessmanSjuActivity_ViewBinding implements Unbinder {
  private BusinessmanSjuActivity target;

  private View viewRlBack;

  public BusinessmanSjuActivity_ViewBinding(BusinessmanSjuActivity target) {
    // With only the activity given, lookups start at its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessmanSjuActivity_ViewBinding(final BusinessmanSjuActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // The debouncing listener drops a tap that comes before clicks are re-enabled, so a double tap
    // on back reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessmanSjuActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
