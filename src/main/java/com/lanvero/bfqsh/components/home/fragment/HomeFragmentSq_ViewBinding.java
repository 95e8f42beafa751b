/*
 * Connects the fragment's annotated fields and click handler to views in its layout. The
 * constructor looks up the tab layout, pager and share icon by id into the fragment's fields and
 * sends iv_channel clicks to click(). unbind reverses this once, nulling the fields and removing
 * the listener.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvero.bfqsh.R;

public class HomeFragmentSq_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private HomeFragmentSq target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivChannelView;

  public HomeFragmentSq_ViewBinding(final HomeFragmentSq target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivMiShare = Utils.findRequiredViewAsType(source, R.id.iv_mi_share, "field 'ivMiShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_channel, "method 'click'");
    ivChannelView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap does not open
    // the channel editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentSq target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivMiShare = null;

    ivChannelView.setOnClickListener(null);
    ivChannelView = null;
  }
}
