/*
 * Fills CenterAskActivity's toolbar, title, tab segment and pager fields from the view tree. There
 * are no click bindings, so unbind only nulls fields. Every lookup is required, so a layout
 * missing one of these ids fails when the binding is constructed.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class CenterAskActivity_ViewBinding implements Unbinder {
  private CenterAskActivity target;

  @UiThread
  public CenterAskActivity_ViewBinding(CenterAskActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterAskActivity_ViewBinding(CenterAskActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_asso, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterAskActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
