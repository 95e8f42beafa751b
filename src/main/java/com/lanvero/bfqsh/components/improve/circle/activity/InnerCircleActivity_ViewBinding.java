/*
 * Binds InnerCircleActivity's toolbar, list layout and floating buttons, and sends debounced taps on them to onViewClicked(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class InnerCircleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it first so that a repeated unbind throws.
   */
  private InnerCircleActivity target;

  /**
   * Each clickable view is kept so unbind can detach exactly the listeners set here.
   */
  private View viewRlBack;

  private View viewFloatBtn;

  private View viewFloatTop;

  public InnerCircleActivity_ViewBinding(InnerCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InnerCircleActivity_ViewBinding(final InnerCircleActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast to the field's
    // type. The same object gets the listener, and the description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // All three clickable views route to the one onViewClicked(View), each passing itself as the
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar_title is only a field, so it is looked up with no listener; a missing view throws
    // here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'onViewClicked'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    viewFloatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_top, "field 'floatTop' and method 'onViewClicked'");
    target.floatTop = Utils.castView(view, R.id.float_top, "field 'floatTop'", ImageView.class);
    viewFloatTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content_layout has no click handler, so only its field is set.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    InnerCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the field nulling and the listener removal use the local copy taken above, because
    // this.target is already null.
    target.rlBack = null;
    target.toolbarTitle = null;
    target.floatBtn = null;
    target.floatTop = null;
    target.contentLayout = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewFloatTop.setOnClickListener(null);
    viewFloatTop = null;
  }
}
