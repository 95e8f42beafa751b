/*
 * Connects OtherDynamicActivity's title, list container and notice view to views found in the
 * given root, and routes back-button clicks to its click method. The one-argument constructor uses
 * the window's decor view as that root. unbind clears the injected fields and the click listener
 * and may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.ScrollTextView;

public class OtherDynamicActivity_ViewBinding implements Unbinder {
  private OtherDynamicActivity target;

  private View rlBackView;

  public OtherDynamicActivity_ViewBinding(OtherDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherDynamicActivity_ViewBinding(final OtherDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    // The back button is kept in a field so unbind can detach its listener; the debouncing
    // listener drops clicks that arrive right after another.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherDynamicActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;
    target.scrollTextView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
