/*
 * Binds a SharePosterActivity to its layout with ButterKnife. The constructor looks up the title
 * text view and five check images and stores them in the activity's fields. It then attaches
 * debounced click listeners to five type rows and the back row, and every one of them forwards to
 * the activity's single click(View) method. Each clicked view is also kept in a private field so
 * unbind() can detach its listener later. Every lookup is required and fails if the view is
 * missing, and unbind() may run only once.
 */
package com.lanvero.bfqsh.components.improve.poster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private SharePosterActivity target;

  /**
   * Each of these six fields holds one clickable view, kept only so unbind() can remove the
   * listener it was given.
   */
  private View view2131232321;

  private View view2131232322;

  private View view2131232323;

  private View view2131232324;

  private View view2131232325;

  private View view2131232122;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check_1, "field 'ivCheck1'", ImageView.class);
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check_2, "field 'ivCheck2'", ImageView.class);
    target.ivCheck3 = Utils.findRequiredViewAsType(source, R.id.iv_check_3, "field 'ivCheck3'", ImageView.class);
    target.ivCheck4 = Utils.findRequiredViewAsType(source, R.id.iv_check_4, "field 'ivCheck4'", ImageView.class);
    target.ivCheck5 = Utils.findRequiredViewAsType(source, R.id.iv_check_5, "field 'ivCheck5'", ImageView.class);
    // The five type rows and the back row share one handler, so target.click has to tell them
    // apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.sr_type1, "method 'click'");
    view2131232321 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not call
    // click twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type2, "method 'click'");
    view2131232322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type3, "method 'click'");
    view2131232323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type4, "method 'click'");
    view2131232324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type5, "method 'click'");
    view2131232325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharePosterActivity target = this.target;
    // Clearing target first makes unbinding one-shot: a repeated call finds null and throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives on.
    target.toolbarTitle = null;
    target.ivCheck1 = null;
    target.ivCheck2 = null;
    target.ivCheck3 = null;
    target.ivCheck4 = null;
    target.ivCheck5 = null;

    // Listeners are removed because the anonymous listeners capture target and would keep the
    // activity reachable from the views.
    view2131232321.setOnClickListener(null);
    view2131232321 = null;
    view2131232322.setOnClickListener(null);
    view2131232322 = null;
    view2131232323.setOnClickListener(null);
    view2131232323 = null;
    view2131232324.setOnClickListener(null);
    view2131232324 = null;
    view2131232325.setOnClickListener(null);
    view2131232325 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
  }
}
