/*
 * Wires an OrderCreateSingleActivity's layout to its view fields and sends taps on the back, menu,
 * address and confirm views to its click method. The bound fields include the product and shop
 * views that the activity fills from the settlement reply. Views are found by id under a root
 * view, and an error is thrown when a required id is missing or its type does not match. The four
 * click views are kept here so unbind can remove their listeners; after unbind every bound field
 * is null, and a second unbind throws.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class OrderCreateSingleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private OrderCreateSingleActivity target;

  private View btnEnterView;

  private View rlBackView;

  private View rlMenuView;

  private View llAddrClickView;

  public OrderCreateSingleActivity_ViewBinding(OrderCreateSingleActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCreateSingleActivity_ViewBinding(final OrderCreateSingleActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    View view;
    // Found once as a View so the same instance can become both the btnEnter field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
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
    // tvShopName, tvXj, tvNum, tvGoodsName, tvPrice and ivPic are the views the activity fills
    // once the settlement reply arrives.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_group, "field 'tvShopName'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Only a click target with no field, so the view is kept solely for unbind.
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
    OrderCreateSingleActivity target = this.target;
    // Guards against unbinding twice, since the target reference is gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnEnter = null;
    target.llAllPrice = null;
    target.tvAllPrice = null;
    target.llNoAddress = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvShopName = null;
    target.llStore = null;
    target.tvXj = null;
    target.tvGoodsName = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvNum = null;

    // The listeners hold the target, so they are removed to stop taps from reaching an activity
    // whose fields have been cleared.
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
