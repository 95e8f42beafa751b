/*
 * Connects CommerceActivity's title and detail text views to their layout ids and routes the back,
 * edit and change views to the activity's click method. Each listener view is kept in a field so
 * that unbind can detach it and drop the reference. unbind clears the activity fields first and
 * then the listeners, and it can run only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds CommerceActivity's views and click targets; unbind clears them.
 */
public class CommerceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated call is detected.
   */
  private CommerceActivity target;

  private View rlBackView;

  private View llEditView;

  private View tvChangeView;

  /**
   * Binds against the decor view, so setContentView must already have run.
   */
  public CommerceActivity_ViewBinding(CommerceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing required id throws during construction with the description string naming the
   * field or method.
   */
  public CommerceActivity_ViewBinding(final CommerceActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // Debounced clicks stop a double tap from opening UserInfoActivity or SelectRoleActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'click'");
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'click'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvPosition = null;

    // Removing listeners breaks the link from the views back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
