/*
 * Connects an ActiveActivity to its layout. Each annotated field is found by id and checked
 * against its expected class. The five header rows get debouncing click listeners that all forward
 * to the activity's click method. Every lookup is required, so a missing id or wrong view class
 * fails at binding time. unbind undoes this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.ScrollTextView;

public class ActiveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ActiveActivity target;

  /**
   * Each clickable row is kept in its own field so unbind can remove its listener.
   */
  private View view7f08057a;

  private View view7f08059e;

  private View view7f0805db;

  private View view7f0805d5;

  private View view7f080584;

  /**
   * Binds against the activity's decor view, so the whole window hierarchy is searched.
   */
  public ActiveActivity_ViewBinding(ActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // DebouncingOnClickListener drops taps that come too close together, so a quick double tap
    // does not reach click twice.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    view7f08059e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade, "method 'click'");
    view7f0805db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'click'");
    view7f0805d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'click'");
    view7f080584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveActivity target = this.target;
    // A second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;
    target.scrollTextView = null;
    target.tvTrade = null;
    target.tvCity = null;
    target.tvTime = null;

    // Removing the listeners means the rows no longer reach the activity through the anonymous
    // listener classes.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f08059e.setOnClickListener(null);
    view7f08059e = null;
    view7f0805db.setOnClickListener(null);
    view7f0805db = null;
    view7f0805d5.setOnClickListener(null);
    view7f0805d5 = null;
    view7f080584.setOnClickListener(null);
    view7f080584 = null;
  }
}
