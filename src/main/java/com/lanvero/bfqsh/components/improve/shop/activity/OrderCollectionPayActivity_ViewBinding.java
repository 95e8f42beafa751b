/*
 * Connects an OrderCollectionPayActivity to its layout. The constructor finds the title, list,
 * confirm button, price and address views by id and writes them into the activity's fields. Taps
 * on the confirm button, back container and menu container go to the activity's click method
 * through debouncing listeners. The views with listeners are kept so unbind can detach them, and
 * unbind works once only.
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

public class OrderCollectionPayActivity_ViewBinding implements Unbinder {
  private OrderCollectionPayActivity target;

  private View btnEnterView;

  private View rlBackView;

  private View rlMenuView;

  public OrderCollectionPayActivity_ViewBinding(OrderCollectionPayActivity target) {
    // Searching from the window's decor view means each required id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCollectionPayActivity_ViewBinding(final OrderCollectionPayActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
    View view;
    // btn_enter is both a bound field and a click target, so one lookup feeds both: the view is
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    // castView checks the found view's type, and its description text appears in the error if the
    // view is not a TextView.
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.click(p0);
              }
          });
    // findRequiredViewAsType throws when the id is missing or the type differs, so a layout change
    // breaks binding as soon as the screen opens.
    target.llAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_all_price, "field 'llAllPrice'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'tvStatusContent'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.click(p0);
              }
          });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.click(p0);
              }
          });
  }

  @Override
  public void unbind() {
    OrderCollectionPayActivity target = this.target;
    // Clearing target first makes any further unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.btnEnter = null;
    target.llAllPrice = null;
    target.tvAllPrice = null;
    target.tvStatusContent = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;

    // Removing the listeners stops a late tap from calling click on an activity whose views are
    // now null.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
