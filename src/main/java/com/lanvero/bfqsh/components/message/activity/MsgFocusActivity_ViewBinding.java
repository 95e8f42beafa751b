/*
 * Binds MsgFocusActivity's title and list-container fields to views under a source view and sends
 * back-area clicks to the activity's click method. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind nulls the fields, detaches
 * the listener, and may run only once.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgFocusActivity_ViewBinding implements Unbinder {
  private MsgFocusActivity target;

  private View rlBackView;

  public MsgFocusActivity_ViewBinding(MsgFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgFocusActivity_ViewBinding(MsgFocusActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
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
    MsgFocusActivity target = this.target;
    // A repeated unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
