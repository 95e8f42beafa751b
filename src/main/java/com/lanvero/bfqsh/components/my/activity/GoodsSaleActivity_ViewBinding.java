/*
 * Connects `GoodsSaleActivity`'s views and back click to the activity. The constructor looks up
 * `toolbar_title` and `content_layout` as required views of their declared types. It also puts a
 * debouncing click listener on `rl_back` that forwards to `target.click`. The one-argument
 * constructor uses the window's decor view as the search root. `unbind` clears these fields and
 * the listener.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class GoodsSaleActivity_ViewBinding implements Unbinder {
  private GoodsSaleActivity target;

  private View rlBackView;

  public GoodsSaleActivity_ViewBinding(GoodsSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSaleActivity_ViewBinding(final GoodsSaleActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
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
    GoodsSaleActivity target = this.target;
    // `target` is nulled below, so a second `unbind` call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
