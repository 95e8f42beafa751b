/*
 * Binds MyArticleActivity's title text and list layout from a root view and sends debounced taps
 * on rl_back to the activity's click(View). The one-argument constructor uses the window's decor
 * view, so the content view must already be set. unbind() nulls the two fields and detaches the
 * back listener. It can run only once.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyArticleActivity_ViewBinding implements Unbinder {
  private MyArticleActivity target;

  private View viewRlBack;

  public MyArticleActivity_ViewBinding(MyArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyArticleActivity_ViewBinding(final MyArticleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyArticleActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null viewRlBack.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Removing the listener drops its hold on the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
