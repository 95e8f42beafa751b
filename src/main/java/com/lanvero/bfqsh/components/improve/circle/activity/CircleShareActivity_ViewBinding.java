/*
 * Binds CircleShareActivity's title field and attaches debouncing click listeners to the back,
 * photo and WEIXIN rows, each forwarding to click. Each row is kept so that unbind can remove its
 * listener. unbind clears the title field and the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CircleShareActivity_ViewBinding implements Unbinder {
  private CircleShareActivity target;

  private View view2131231584;

  private View view2131231622;

  private View view2131231645;

  public CircleShareActivity_ViewBinding(CircleShareActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CircleShareActivity_ViewBinding(final CircleShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // These three rows have no activity field. Their only reference is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'click'");
    view2131231622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    view2131231645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleShareActivity target = this.target;
    // target becomes null on the first unbind, so this detects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231622.setOnClickListener(null);
    view2131231622 = null;
    view2131231645.setOnClickListener(null);
    view2131231645 = null;
  }
}
