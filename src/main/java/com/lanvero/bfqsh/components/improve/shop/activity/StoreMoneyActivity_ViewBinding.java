/*
 * Binds StoreMoneyActivity to its layout. The constructor looks up the title and balance TextViews
 * under the given root and writes them into the activity's fields. It then attaches click
 * listeners on the back, flow, unsettled and settled views, and each one forwards to target.click.
 * unbind undoes all of this once.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class StoreMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private StoreMoneyActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View rlBackView;
  private View llWaterView;
  private View llUnAccountView;
  private View llAccountView;

  public StoreMoneyActivity_ViewBinding(StoreMoneyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreMoneyActivity_ViewBinding(final StoreMoneyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, instead of leaving the field
    // null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tvTotalBalance, "field 'tvTotalBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_water, "method 'click'");
    llWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_un_account, "method 'click'");
    llUnAccountView = view;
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
  }

  @Override
  public void unbind() {
    StoreMoneyActivity target = this.target;
    // A second unbind call fails here instead of dereferencing already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTotalBalance = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llWaterView.setOnClickListener(null);
    llWaterView = null;
    llUnAccountView.setOnClickListener(null);
    llUnAccountView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
  }
}
