/*
 * Connects ZhaoListActivity's title, tab segment and view pager to its fields and its back button
 * to click, and reverses that in unbind, which may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Binds the views and clicks of ZhaoListActivity; a missing id or a view of another class fails at binding time.
 */
public class ZhaoListActivity_ViewBinding implements Unbinder {
  private ZhaoListActivity target;

  private View viewRlBack;

  public ZhaoListActivity_ViewBinding(ZhaoListActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ZhaoListActivity_ViewBinding(final ZhaoListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // The tab segment must be a QMUITabSegment; a view of another class in the layout makes
    // binding fail with an error naming mTabSegment.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", ViewPager.class);
    // rl_back has no field on the activity; it is kept in viewRlBack only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhaoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;

    // Detaching the listener removes the back button's reference to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
