/*
 * Looks up ActiveEnrollListActivity's list layout and title in a root view, stores them in its
 * fields, and sends taps on the back row to its click method; unbind undoes both. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set when
 * it runs.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/**
 * Binds ActiveEnrollListActivity's views and click targets; unbind clears them.
 */
public class ActiveEnrollListActivity_ViewBinding implements Unbinder {
  private ActiveEnrollListActivity target;

  private View rlBackView;

  public ActiveEnrollListActivity_ViewBinding(ActiveEnrollListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveEnrollListActivity_ViewBinding(final ActiveEnrollListActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the id is missing or the view has another type, ButterKnife
    // throws an IllegalStateException that quotes the field text.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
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
    ActiveEnrollListActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.titleBar = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
