/*
 * Binds the title and list container of LawyerDynamicActivity and routes taps on the back view to
 * its click method. When only the activity is given, the decor view is the root. Every lookup is
 * required, so a layout without one of these ids fails at construction. unbind clears the fields
 * and the listener and can run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LawyerDynamicActivity_ViewBinding implements Unbinder {
  private LawyerDynamicActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view7f08057a;

  public LawyerDynamicActivity_ViewBinding(LawyerDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerDynamicActivity_ViewBinding(final LawyerDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    // Repeated quick taps are debounced, so finish is triggered once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerDynamicActivity target = this.target;
    // target is nulled below, which makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
