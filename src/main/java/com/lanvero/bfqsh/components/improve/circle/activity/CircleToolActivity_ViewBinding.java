/*
 * Binds CircleToolActivity's title and sends debounced taps on back and the tool rows to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Fills the single title field and gives the four rows the shared click handler. unbind removes
 * every listener added here.
 */
public class CircleToolActivity_ViewBinding implements Unbinder {
  private CircleToolActivity target;

  /**
   * tvTitle is the only field in the activity. These four references exist so unbind can reach the
   * rows.
   */
  private View viewRlBack;

  private View viewLlAd;

  private View viewLlMeeting;

  private View viewLlShare;

  public CircleToolActivity_ViewBinding(CircleToolActivity target) {
    // The one-argument form searches the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CircleToolActivity_ViewBinding(final CircleToolActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming 'tvTitle' if toolbar_title is absent or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // The debouncing listener drops a tap that arrives before the main thread re-enables taps
    // after the previous handled one. A quick double tap on a row therefore opens one screen, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ad, "method 'click'");
    viewLlAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting, "method 'click'");
    viewLlMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleToolActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners breaks the link from each row back to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlAd.setOnClickListener(null);
    viewLlAd = null;
    viewLlMeeting.setOnClickListener(null);
    viewLlMeeting = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
