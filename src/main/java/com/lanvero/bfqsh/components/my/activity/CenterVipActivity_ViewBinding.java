/*
 * Binds CenterVipActivity's views by id and wires clicks on tv_btn and tv_web to its click method
 * through debouncing listeners. tv_btn is stored in a field as well as given a listener, while
 * tv_web only gets a listener. Both clickable views are kept here so that unbind can detach their
 * listeners after it clears the activity's fields; a second unbind throws.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CenterVipActivity_ViewBinding implements Unbinder {
  private CenterVipActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View tvBtnView;
  private View tvWebView;

  @UiThread
  public CenterVipActivity_ViewBinding(CenterVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterVipActivity_ViewBinding(final CenterVipActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'click'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap opens VipBuyActivity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    // tv_web has no field in the activity; it is looked up only so that its click can be
    // forwarded.
    view = Utils.findRequiredView(source, R.id.tv_web, "method 'click'");
    tvWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CenterVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvBtn = null;
    target.ivHead = null;
    target.tvName = null;

    // Removing the listeners breaks the link from the views back to the activity.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvWebView.setOnClickListener(null);
    tvWebView = null;
  }
}
