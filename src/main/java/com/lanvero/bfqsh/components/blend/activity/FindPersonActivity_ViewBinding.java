/*
 * Connects FindPersonActivity's annotated fields to views found under a given root and routes taps
 * on the four header rows to its click method. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup fails with an error naming the field or method
 * when the id is missing or the view is of the wrong type. unbind clears these fields and
 * listeners, and it may run only once.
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

public class FindPersonActivity_ViewBinding implements Unbinder {
  private FindPersonActivity target;

  /**
   * Each clickable row is kept so that unbind can detach its listener.
   */
  private View rlBackClick;
  private View rlPlaceClick;
  private View rlSexClick;
  private View rlTradeClick;

  public FindPersonActivity_ViewBinding(FindPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPersonActivity_ViewBinding(final FindPersonActivity target, View source) {
    this.target = target;

    View view;
    // Assigning fields directly requires the activity's fields to be at least package-visible.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvArea'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackClick = view;
    // The debouncing listener ignores repeat taps until the current one has been dispatched, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_place, "method 'click'");
    rlPlaceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'click'");
    rlSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade, "method 'click'");
    rlTradeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPersonActivity target = this.target;
    // A second call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields and listeners to null lets the activity's views be released after
    // unbinding.
    target.tvTitle = null;
    target.contentLayout = null;
    target.tvArea = null;
    target.tvSex = null;
    target.tvTrade = null;
    target.scrollTextView = null;

    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    rlPlaceClick.setOnClickListener(null);
    rlPlaceClick = null;
    rlSexClick.setOnClickListener(null);
    rlSexClick = null;
    rlTradeClick.setOnClickListener(null);
    rlTradeClick = null;
  }
}
