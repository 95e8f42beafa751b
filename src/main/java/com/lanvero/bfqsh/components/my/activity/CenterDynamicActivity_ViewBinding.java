/*
 * Wires CenterDynamicActivity: finds the menu text, title, tab segment and pager, and sends clicks
 * on the menu text and back area to onClick through debounced listeners. The two clicked views are
 * held in fields so unbind can detach their listeners after nulling the activity's fields. Every
 * lookup is required, and unbind may run only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class CenterDynamicActivity_ViewBinding implements Unbinder {
  private CenterDynamicActivity target;

  /**
   * Held only so unbind can remove this view's listener, which references the activity.
   */
  private View view7f0902f0;

  private View view7f090157;

  @UiThread
  public CenterDynamicActivity_ViewBinding(CenterDynamicActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterDynamicActivity_ViewBinding(final CenterDynamicActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and serves both as the tvMenu field and as the click source. The
    // cast fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view7f0902f0 = view;
    // The debouncing listener ignores a second click delivered before the main thread runs the
    // re-enable that it posts after the first, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_asso, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterDynamicActivity target = this.target;
    // Throws on a second unbind, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
