/*
 * Binds CenterTeamActivity's title, tab bar and pager from a view tree, and sends clicks on the
 * back row to the activity's click method. unbind clears the fields and the listener and must not
 * be called twice.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class CenterTeamActivity_ViewBinding implements Unbinder {
  private CenterTeamActivity target;

  private View backView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public CenterTeamActivity_ViewBinding(CenterTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails at once if the view is missing or has the wrong type, so the fields
   * are never left null after binding.
   */
  public CenterTeamActivity_ViewBinding(final CenterTeamActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_asso, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    backView = view;
    // A debouncing listener ignores a second tap that arrives right after the first, so a quick
    // double tap on back calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CenterTeamActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;

    // Removing the listener stops the back row from keeping a reference to the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
