/*
 * Fills CenterAssoActivity's menu text, title, tab segment and pager fields from the view tree,
 * with no click bindings, so unbind only nulls fields. Every lookup is required, so a layout
 * missing one of these ids fails when the binding is constructed.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class CenterAssoActivity_ViewBinding implements Unbinder {
  private CenterAssoActivity target;

  @UiThread
  public CenterAssoActivity_ViewBinding(CenterAssoActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterAssoActivity_ViewBinding(CenterAssoActivity target, View source) {
    this.target = target;

    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_asso, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterAssoActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
