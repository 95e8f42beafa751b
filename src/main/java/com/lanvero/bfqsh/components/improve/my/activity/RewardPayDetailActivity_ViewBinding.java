/*
 * Wires the reward payment detail screen's six text views and its back row into the activity. The
 * constructors look up each id under a root view and store the view in the target's fields. unbind
 * nulls those fields and detaches the back listener, and it may run only once per binding.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds RewardPayDetailActivity's views and click targets; unbind clears them.
 */
public class RewardPayDetailActivity_ViewBinding implements Unbinder {
  private RewardPayDetailActivity target;

  private View rlBackView;

  /**
   * Starts the search from the window's decor view, so the activity must already have set its
   * content, or the first required lookup throws.
   */
  public RewardPayDetailActivity_ViewBinding(RewardPayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardPayDetailActivity_ViewBinding(final RewardPayDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not a TextView, so a
    // layout change fails here at bind time instead of later on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity's click
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardPayDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvOrderNo = null;
    target.tvTime = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
