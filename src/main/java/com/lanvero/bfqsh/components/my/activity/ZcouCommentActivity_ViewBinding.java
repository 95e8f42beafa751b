/*
 * Binds the toolbar title and the content layout into ZcouCommentActivity's fields, and routes
 * rl_back clicks to its click method. Both lookups throw if a view is missing or has the wrong
 * type, so the activity's layout must provide these ids. unbind clears the fields and the
 * listener.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ZcouCommentActivity_ViewBinding implements Unbinder {
  private ZcouCommentActivity target;

  private View rlBackView;

  public ZcouCommentActivity_ViewBinding(ZcouCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZcouCommentActivity_ViewBinding(final ZcouCommentActivity target, View source) {
    this.target = target;

    View view;
    // The fields are assigned directly, so they must not be private.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target is nulled. A second
    // unbind throws.
    ZcouCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, titleBar and contentLayout are null in the activity, so code that touches them
    // later would throw NullPointerException.
    target.titleBar = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
