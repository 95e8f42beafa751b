/*
 * Connects CircleMembersActivity's title, content layout and back click to views in the layout.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * finds each view by id and casts it, and it forwards debounced taps on rl_back to target.click.
 * unbind clears the fields and the listener exactly once and throws if it is called again.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CircleMembersActivity_ViewBinding implements Unbinder {
  private CircleMembersActivity target;

  /**
   * Kept only so unbind can remove the back listener.
   */
  private View rlBackView;

  public CircleMembersActivity_ViewBinding(CircleMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMembersActivity_ViewBinding(final CircleMembersActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // rl_back has no field. It is looked up only to attach the click handler.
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
    CircleMembersActivity target = this.target;
    // A second unbind fails here instead of clearing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
