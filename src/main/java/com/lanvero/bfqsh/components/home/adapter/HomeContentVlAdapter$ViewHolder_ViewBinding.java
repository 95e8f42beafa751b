/*
 * Implements ButterKnife's Unbinder for HomeContentVlAdapter.ViewHolder. The constructor looks up
 * the view pager and tab segment by id in the source view and stores them on the holder, and
 * unbind sets both fields back to null.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class HomeContentVlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeContentVlAdapter.ViewHolder target;

  public HomeContentVlAdapter$ViewHolder_ViewBinding(HomeContentVlAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentViewPager'", ViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabSegment'", QMUITabSegment.class);
  }

  @Override
  public void unbind() {
    HomeContentVlAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentViewPager = null;
    target.mTabSegment = null;
  }
}
