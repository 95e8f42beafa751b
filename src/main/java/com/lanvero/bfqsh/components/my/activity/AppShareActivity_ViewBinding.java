/*
 * Binds AppShareActivity's views for ButterKnife: it fills the activity's title field and wires
 * five clickable views so that each one forwards to target.click. Each listener is a
 * DebouncingOnClickListener, which drops repeat taps that arrive before the current click has
 * finished. unbind reverses the wiring and may be called only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class AppShareActivity_ViewBinding implements Unbinder {
  private AppShareActivity target;

  private View rlBack;

  private View llPhoto;

  private View llWeixin;

  private View llShareWeixinCircle;

  private View llLinkCopy;

  /**
   * Uses the window's decor view as the root, so every id below must be somewhere in the
   * activity's content.
   */
  public AppShareActivity_ViewBinding(AppShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from source, and the quoted text names the field
   * or method in that error.
   */
  public AppShareActivity_ViewBinding(final AppShareActivity target, View source) {
    this.target = target;

    View view;
    // The view is cast to TextView and assigned straight into the activity's field, so that field
    // must not be private.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'click'");
    llPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    llWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_weixin_circle, "method 'click'");
    llShareWeixinCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link_copy, "method 'click'");
    llLinkCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call fails at the null check instead of touching views
   * that were already released.
   */
  @Override
  public void unbind() {
    AppShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removes each listener before dropping the view reference, so the anonymous listeners no
    // longer keep the activity reachable.
    rlBack.setOnClickListener(null);
    rlBack = null;
    llPhoto.setOnClickListener(null);
    llPhoto = null;
    llWeixin.setOnClickListener(null);
    llWeixin = null;
    llShareWeixinCircle.setOnClickListener(null);
    llShareWeixinCircle = null;
    llLinkCopy.setOnClickListener(null);
    llLinkCopy = null;
  }
}
