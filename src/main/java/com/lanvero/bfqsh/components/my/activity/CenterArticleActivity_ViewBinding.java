/*
 * Binds CenterArticleActivity's title, menu text and content layout from the inflated view tree.
 * Clicks on the menu text and on the back area both go to the activity's click method through
 * debounced listeners. Every lookup is required, so a layout missing any of these ids fails when
 * the binding is built. unbind clears the fields and listeners and may run only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CenterArticleActivity_ViewBinding implements Unbinder {
  private CenterArticleActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the anonymous listener holds the
   * activity, so it must not outlive the binding.
   */
  private View view7f0902f0;

  private View view7f090157;

  @UiThread
  public CenterArticleActivity_ViewBinding(CenterArticleActivity target) {
    // The decor view is the search root, so the activity's content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterArticleActivity_ViewBinding(final CenterArticleActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'click'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterArticleActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;

    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
