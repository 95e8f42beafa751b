/*
 * Binds InnerCircleManageActivity's title and sends debounced taps on back and the menu rows to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class InnerCircleManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so a repeated unbind throws IllegalStateException.
   */
  private InnerCircleManageActivity target;

  /**
   * One field per clickable row or button, kept only so unbind can strip its listener again.
   */
  private View viewRlBack;

  private View viewLlInfo;

  private View viewLlJoinWay;

  private View viewLlMember;

  private View viewBtnExit;

  public InnerCircleManageActivity_ViewBinding(InnerCircleManageActivity target) {
    // Binds against the activity's decor view, so every id must be present somewhere in its window
    // or binding throws.
    this(target, target.getWindow().getDecorView());
  }

  public InnerCircleManageActivity_ViewBinding(final InnerCircleManageActivity target, View source) {
    this.target = target;

    View view;
    // Only the title is assigned to a field; the other five views are looked up just to attach
    // click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // Each of the five listeners forwards to the single click(View), which switches on the view
    // id. Debouncing keeps a quick double tap from opening a screen or the dissolve dialog twice.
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
    view = Utils.findRequiredView(source, R.id.ll_join_way, "method 'click'");
    viewLlJoinWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'click'");
    viewLlMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_exit is bound last; its click opens the confirmation dialog before any dissolve request
    // is made.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'click'");
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InnerCircleManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only tvTitle needs nulling, as it is the sole bound field.
    target.tvTitle = null;

    // Listeners are removed so the views no longer keep the activity reachable.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewLlJoinWay.setOnClickListener(null);
    viewLlJoinWay = null;
    viewLlMember.setOnClickListener(null);
    viewLlMember = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
