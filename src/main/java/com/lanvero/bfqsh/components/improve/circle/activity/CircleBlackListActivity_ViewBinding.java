/*
 * Binds CircleBlackListActivity's title and list layout and sends debounced taps on back to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

/**
 * Holds the activity from construction until unbind(), and keeps the back view only so its
 * listener can be removed then.
 */
public class CircleBlackListActivity_ViewBinding implements Unbinder {
  private CircleBlackListActivity target;

  private View viewRlBack;

  public CircleBlackListActivity_ViewBinding(CircleBlackListActivity target) {
    // Looks up views from the window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleBlackListActivity_ViewBinding(final CircleBlackListActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here, and the quoted text names the field in the
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // Taps in quick succession are collapsed into one, so back is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleBlackListActivity target = this.target;
    // unbind() may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
