package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llTabHomeView;

  private View llTabExploreView;

  private View rlTabMsgView;

  private View llTabMyView;

  private View llTabBlendView;

  private View llTabCategoryView;

  private View llTabFeedView;

  private View llTabProfileView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    target.tvTabExplore = Utils.findRequiredViewAsType(source, R.id.tv_tab_explore, "field 'tvTabExplore'", TextView.class);
    target.tvTabMsg = Utils.findRequiredViewAsType(source, R.id.tv_tab_msg, "field 'tvTabMsg'", TextView.class);
    target.tvTabMy = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tvTabMy'", TextView.class);
    target.tvTabBlend = Utils.findRequiredViewAsType(source, R.id.tv_tab_blend, "field 'tvTabBlend'", TextView.class);
    target.tvTabCategory = Utils.findRequiredViewAsType(source, R.id.tv_tab_category, "field 'tvTabCategory'", TextView.class);
    target.tvTabFeed = Utils.findRequiredViewAsType(source, R.id.tv_tab_feed, "field 'tvTabFeed'", TextView.class);
    target.tvTabProfile = Utils.findRequiredViewAsType(source, R.id.tv_tab_profile, "field 'tvTabProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab_msg, "field 'rlTabMsg' and method 'click'");
    target.rlTabMsg = Utils.castView(view, R.id.rl_tab_msg, "field 'rlTabMsg'", RelativeLayout.class);
    rlTabMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_home, "method 'click'");
    llTabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_explore, "method 'click'");
    llTabExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_my, "method 'click'");
    llTabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_blend, "method 'click'");
    llTabBlendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_category, "method 'click'");
    llTabCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_feed, "method 'click'");
    llTabFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_profile, "method 'click'");
    llTabProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHome = null;
    target.tvTabExplore = null;
    target.tvTabMsg = null;
    target.tvTabMy = null;
    target.tvTabBlend = null;
    target.tvTabCategory = null;
    target.tvTabFeed = null;
    target.tvTabProfile = null;
    target.rlTabMsg = null;

    rlTabMsgView.setOnClickListener(null);
    rlTabMsgView = null;
    llTabHomeView.setOnClickListener(null);
    llTabHomeView = null;
    llTabExploreView.setOnClickListener(null);
    llTabExploreView = null;
    llTabMyView.setOnClickListener(null);
    llTabMyView = null;
    llTabBlendView.setOnClickListener(null);
    llTabBlendView = null;
    llTabCategoryView.setOnClickListener(null);
    llTabCategoryView = null;
    llTabFeedView.setOnClickListener(null);
    llTabFeedView = null;
    llTabProfileView.setOnClickListener(null);
    llTabProfileView = null;
  }
}
