/*
 * Wires an OrderCreateActivity's layout to its view fields and sends taps on four views to its
 * click method, then undoes all of it in unbind. The constructor finds each view by id under a
 * root view, and throws if a required id is missing or has the wrong type. It keeps the four click
 * views in its own fields so unbind can detach their listeners. Bind once, after the layout is
 * set; unbind may run only once.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class OrderCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null here is how unbind tells that the bindings were already cleared.
   */
  private OrderCreateActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View btnEnterView;

  private View rlBackView;

  private View rlMenuView;

  private View llAddrClickView;

  public OrderCreateActivity_ViewBinding(OrderCreateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be in place or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCreateActivity_ViewBinding(final OrderCreateActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
    View view;
    // btn_enter is both a field and a click source, so it is found once as a plain View, and
    // castView then checks that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    // This listener type drops a tap that arrives before the previous tap's posted reset runs, so
    // a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_all_price, "field 'llAllPrice'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
    // rl_back has no field on the target; the view is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addr_click, "method 'click'");
    llAddrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above and throws.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.btnEnter = null;
    target.llAllPrice = null;
    target.tvAllPrice = null;
    target.llNoAddress = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;

    // Each listener captures the target, so removing it stops taps from reaching an activity whose
    // fields are now null.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    llAddrClickView.setOnClickListener(null);
    llAddrClickView = null;
  }
}
