/*
 * Wires HomeFragment to its layout. The constructor fills eight view fields from the source view
 * and attaches a click listener to eleven views. Each listener forwards the clicked view to
 * target.click, so that one method has to tell the views apart itself. The clickable views are
 * kept in private fields so that unbind can detach their listeners; unbind nulls the fragment's
 * fields and then removes each listener. Construct once per inflated view and unbind once, because
 * a second unbind throws.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvero.bfqsh.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's listener; each of the other private View fields
   * below serves the same purpose for its own view.
   */
  private View rlFindView;

  private View rlLoveView;

  private View rlShanghuiView;

  private View rlCouView;

  private View rlShopView;

  private View rlSjuView;

  private View rlArticleView;

  private View rlActiveView;

  private View tvFilterView;

  private View rlRevealView;

  private View rlSearchView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every lookup of a clickable view; each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout change that
    // drops or retypes one of these views fails at bind time rather than later.
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentViewPager'", ViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabSegment'", QMUITabSegment.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XStateController.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rl_find is both a fragment field and a click target, so it is found untyped first and then
    // cast; the message string names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'click'");
    target.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    rlFindView = view;
    // DebouncingOnClickListener passes a click on to doClick only when it accepts it, so rapid
    // repeats are dropped; the other ten listeners behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on the views are not stored in the fragment; only the private field on the next
    // line keeps each one, for unbind.
    view = Utils.findRequiredView(source, R.id.rl_love, "method 'click'");
    rlLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shanghui, "method 'click'");
    rlShanghuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cou, "method 'click'");
    rlCouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'click'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sju, "method 'click'");
    rlSjuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_article, "method 'click'");
    rlArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_active, "method 'click'");
    rlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'click'");
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reveal, "method 'click'");
    rlRevealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Fails on a repeated call because this.target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.appbar = null;
    target.mContentViewPager = null;
    target.mTabSegment = null;
    target.tvLocation = null;
    // Only the field is cleared here; rlFind's listener is removed further down through
    // rlFindView, which refers to the same view.
    target.rlFind = null;
    target.contentLayout = null;
    target.refreshLayout = null;

    // Clearing the listener releases the anonymous listener, which holds the fragment through the
    // captured target; without this the views would keep the fragment reachable.
    rlFindView.setOnClickListener(null);
    rlFindView = null;
    rlLoveView.setOnClickListener(null);
    rlLoveView = null;
    rlShanghuiView.setOnClickListener(null);
    rlShanghuiView = null;
    rlCouView.setOnClickListener(null);
    rlCouView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlSjuView.setOnClickListener(null);
    rlSjuView = null;
    rlArticleView.setOnClickListener(null);
    rlArticleView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    rlRevealView.setOnClickListener(null);
    rlRevealView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
