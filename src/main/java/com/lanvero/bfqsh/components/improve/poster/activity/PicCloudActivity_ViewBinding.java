/*
 * Binds PicCloudActivity's views by id into its fields, routes clicks on rl_back and rl_menu to
 * onViewClicked through debouncing listeners, and undoes all of it in unbind.
 */
package com.lanvero.bfqsh.components.improve.poster.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class PicCloudActivity_ViewBinding implements Unbinder {
  private PicCloudActivity target;

  private View rlBackView;

  private View rlMenuView;

  /**
   * Searches the window's decor view, so the layout must already be set; each required lookup
   * throws if its id is absent.
   */
  public PicCloudActivity_ViewBinding(PicCloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicCloudActivity_ViewBinding(final PicCloudActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept so unbind can detach the click listener from this exact view.
    rlBackView = view;
    // The debouncing listener ignores clicks that follow too quickly on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'onViewClicked'");
    target.rlMenu = Utils.castView(view, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    PicCloudActivity target = this.target;
    // Calling unbind a second time fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.toolbarTitle = null;
    target.tvMenu = null;
    target.rlMenu = null;
    target.contentLayout = null;

    // Removing the listeners drops the anonymous click handlers, which hold the activity as
    // target, from the views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
