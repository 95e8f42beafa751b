/*
 * Binds CircleContentActivity2's header, tabs, pager and publish panel, and sends debounced taps on its buttons to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import com.lanvero.bfqsh.R;

/**
 * Fills twenty fields of CircleContentActivity2 from one view tree and puts the same click handler
 * on eleven views. unbind reverses both, field by field and listener by listener.
 */
public class CircleContentActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null to detect a second call.
   */
  private CircleContentActivity2 target;

  /**
   * Each view* field holds a clickable view only so unbind can remove its listener. Six of them
   * (rl_back, float_btn, ll_close, ll_info, tv_invite, rl_blank) have no matching field in the
   * activity.
   */
  private View viewRlMenu;

  private View viewFloatBtnCar;

  private View viewLlDy;

  private View viewLlArticle;

  private View viewLlTemp;

  private View viewRlBack;

  private View viewFloatBtn;

  private View viewLlClose;

  private View viewLlInfo;

  private View viewTvInvite;

  private View viewRlBlank;

  public CircleContentActivity2_ViewBinding(CircleContentActivity2 target) {
    // Uses the window's decor view as the root, so every id looked up below must already be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CircleContentActivity2_ViewBinding(final CircleContentActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if its id is absent or
    // has the wrong type. A layout that drops one of these ids therefore fails at bind time rather
    // than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleId = Utils.findRequiredViewAsType(source, R.id.tv_circle_id, "field 'tvCircleId'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_content_delete, "field 'llDelete'", LinearLayout.class);
    // line is stored as a plain View, so there is no cast and any view type with this id is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'click'");
    target.rlMenu = Utils.castView(view, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    viewRlMenu = view;
    // All DebouncingOnClickListener instances share one on/off flag. After a handled tap, further
    // taps are dropped until the main thread turns the flag back on, so a fast double tap reaches
    // click(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click(View) gets the tapped view and tells the eleven sources apart by its id.
        target.click(p0);
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.float_btn_car, "field 'floatBtnCar' and method 'click'");
    target.floatBtnCar = Utils.castView(view, R.id.float_btn_car, "field 'floatBtnCar'", ImageView.class);
    viewFloatBtnCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // mPanelView, ll_dy, ll_article and llTemp are plain View fields in the activity, so they are
    // stored without castView.
    target.mPanelView = Utils.findRequiredView(source, R.id.panel, "field 'mPanelView'");
    view = Utils.findRequiredView(source, R.id.ll_dy, "field 'll_dy' and method 'click'");
    target.ll_dy = view;
    viewLlDy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article, "field 'll_article' and method 'click'");
    target.ll_article = view;
    viewLlArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTemp, "field 'llTemp' and method 'click'");
    target.llTemp = view;
    viewLlTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on, the views are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn, "method 'click'");
    viewFloatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'click'");
    viewLlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'click'");
    viewLlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'click'");
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blank, "method 'click'");
    viewRlBlank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleContentActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that a repeated unbind stops at the check above.
    this.target = null;

    // Nulling the activity's fields lets the view tree be released even while the activity object
    // is still referenced.
    target.toolbar = null;
    target.ivBack = null;
    target.tvCircleName = null;
    target.tvCircleId = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.llDelete = null;
    target.line = null;
    target.ivPhoto = null;
    target.ivOfficial = null;
    target.rlMenu = null;
    target.coordinatorLayout = null;
    target.floatBtnCar = null;
    target.mPanelView = null;
    target.ll_dy = null;
    target.ll_article = null;
    target.llTemp = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity as target.
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewFloatBtnCar.setOnClickListener(null);
    viewFloatBtnCar = null;
    viewLlDy.setOnClickListener(null);
    viewLlDy = null;
    viewLlArticle.setOnClickListener(null);
    viewLlArticle = null;
    viewLlTemp.setOnClickListener(null);
    viewLlTemp = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewLlClose.setOnClickListener(null);
    viewLlClose = null;
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewRlBlank.setOnClickListener(null);
    viewRlBlank = null;
  }
}
