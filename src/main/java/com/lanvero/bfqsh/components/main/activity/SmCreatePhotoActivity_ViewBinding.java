/*
 * Binds SmCreatePhotoActivity's title, save button and CustomViewPager fields from its layout and
 * routes clicks on save, back and ll_weixin to the activity's click method. unbind nulls the
 * fields and removes the three listeners. The click views are kept in private fields only so
 * unbind can reach them. A second unbind call throws because the target is cleared first.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.CustomViewPager;

public class SmCreatePhotoActivity_ViewBinding implements Unbinder {
  private SmCreatePhotoActivity target;

  private View view7f080457;

  private View view7f08057a;

  private View view7f0804a9;

  public SmCreatePhotoActivity_ViewBinding(SmCreatePhotoActivity target) {
    // Lookups run against the window's decor view, so the content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SmCreatePhotoActivity_ViewBinding(final SmCreatePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // The save view is fetched untyped because it serves both as the llSave field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'click'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    view7f080457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The pager has no click binding, so unbind only needs to null the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_loop, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    view7f0804a9 = view;
    // Each listener forwards the tapped view, and click must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmCreatePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSave = null;
    target.viewPager = null;

    // Detaching listeners releases the references the anonymous listeners hold to the activity.
    view7f080457.setOnClickListener(null);
    view7f080457 = null;
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0804a9.setOnClickListener(null);
    view7f0804a9 = null;
  }
}
