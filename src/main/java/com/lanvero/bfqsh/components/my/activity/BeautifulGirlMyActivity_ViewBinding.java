/*
 * Binds BeautifulGirlMyActivity's pager and tabs, its banner with an indicator text, the header
 * views (avatar, name, sex icon, label, message line, nickname) and the app bar with its toolbar.
 * Six views send taps to the activity's single click method, which must branch on view id: the
 * no-picture placeholder, avatar, publish button, menu icon, back icon and header message row.
 * Each of these six views is kept in a field here, so unbind can detach its listener after the
 * activity's own fields are nulled. All lookups happen in the constructor, so every id must exist
 * in the layout by then or construction fails.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvero.bfqsh.widget.SquareRelativeLayout;
import com.lanvero.bfqsh.widget.banner.BannerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds BeautifulGirlMyActivity's views and click targets; unbind clears them.
 */
public class BeautifulGirlMyActivity_ViewBinding implements Unbinder {
  private BeautifulGirlMyActivity target;

  /**
   * Holds the rl_no_pic view only so unbind can remove its click listener; the activity's own
   * rlNoPic field is cleared separately.
   */
  private View rlNoPicView;

  private View ivHeadView;

  private View btnPubView;

  private View ivMenuView;

  private View ivBackView;

  private View llHeadMsgView;

  public BeautifulGirlMyActivity_ViewBinding(BeautifulGirlMyActivity target) {
    // Searches from the window's decor view, so any view in the window can be found by id; the
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BeautifulGirlMyActivity_ViewBinding(final BeautifulGirlMyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException that quotes the field text if
    // the id is missing or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    // rl_no_pic is both a field and a click source, and castView checks that it is a
    // SquareRelativeLayout; rl_photo below has the same type but gets no listener.
    view = Utils.findRequiredView(source, R.id.rl_no_pic, "field 'rlNoPic' and method 'click'");
    target.rlNoPic = Utils.castView(view, R.id.rl_no_pic, "field 'rlNoPic'", SquareRelativeLayout.class);
    rlNoPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'click'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", SquareRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pub, "field 'btnPub' and method 'click'");
    target.btnPub = Utils.castView(view, R.id.btn_pub, "field 'btnPub'", TextView.class);
    btnPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'click'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLogoNick = Utils.findRequiredViewAsType(source, R.id.tv_logo_nick, "field 'tvLogoNick'", TextView.class);
    // ll_head_msg has no field in the activity; this view reference exists only so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.ll_head_msg, "method 'click'");
    llHeadMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeautifulGirlMyActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.banner = null;
    target.tvIndicator = null;
    target.rlNoPic = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvMsgDes = null;
    target.ivHead = null;
    target.tvLabel = null;
    target.rlPhoto = null;
    target.btnPub = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.ivMenu = null;
    target.ivBack = null;
    target.tvLogoNick = null;

    // Removing the listeners stops a late tap from calling click on an activity whose view fields
    // are now null.
    rlNoPicView.setOnClickListener(null);
    rlNoPicView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btnPubView.setOnClickListener(null);
    btnPubView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llHeadMsgView.setOnClickListener(null);
    llHeadMsgView = null;
  }
}
