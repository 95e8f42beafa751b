/*
 * Connects MyWalletActivity to its inflated layout. The constructor finds the title, money and
 * coin text views by id and assigns them to the activity's fields. It then attaches a debouncing
 * click listener to each of the five tappable views, all forwarding to the activity's single click
 * method, which dispatches by view id. Each tappable view is kept in a field so unbind can detach
 * its listener later.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View rlBackView;

  private View llMibiView;

  private View tvGoGetView;

  private View llAccountView;

  private View llGetView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMibi = Utils.findRequiredViewAsType(source, R.id.tvMibi, "field 'tvMibi'", TextView.class);
    // Every listener below calls the same click method, so adding a tappable view means adding
    // both a binding here and a case in click's switch.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mibi, "method 'click'");
    llMibiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoGet, "method 'click'");
    tvGoGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'click'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get, "method 'click'");
    llGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMoney = null;
    target.tvMibi = null;

    // Detaching each listener before nulling the field removes the listeners' references to the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llMibiView.setOnClickListener(null);
    llMibiView = null;
    tvGoGetView.setOnClickListener(null);
    tvGoGetView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llGetView.setOnClickListener(null);
    llGetView = null;
  }
}
