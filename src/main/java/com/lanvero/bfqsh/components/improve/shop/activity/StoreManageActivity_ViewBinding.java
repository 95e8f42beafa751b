/*
 * Binds the store management screen's text views, number row and marquee onto
 * StoreManageActivity's fields, and gives every tappable section a listener that forwards to the
 * activity's single click method. Each tappable view is also kept in its own field so unbind can
 * detach its listener, and unbind nulls both the activity's fields and these references. The
 * constructor must run after the content view exists, because every lookup is required and fails
 * when a view is absent.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.textview.MarqueeTextView;

public class StoreManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private StoreManageActivity target;

  private View llNumberView;

  private View rlBackView;

  private View llAddGoodsView;

  private View llShopVerifyView;

  private View llShopSetView;

  private View llGoodsManageView;

  private View llOrderManageView;

  private View llMoneyView;

  private View llOpenStoreView;

  private View llSaleHelpView;

  public StoreManageActivity_ViewBinding(StoreManageActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public StoreManageActivity_ViewBinding(final StoreManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvOpenStore = Utils.findRequiredViewAsType(source, R.id.tvOpenStore, "field 'tvOpenStore'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tvTodayMoney, "field 'tvTodayMoney'", TextView.class);
    target.tvYesterdayMoney = Utils.findRequiredViewAsType(source, R.id.tvYesterdayMoney, "field 'tvYesterdayMoney'", TextView.class);
    target.tvTodayOrderNum = Utils.findRequiredViewAsType(source, R.id.tvTodayOrderNum, "field 'tvTodayOrderNum'", TextView.class);
    target.tvYesterdayOrderNum = Utils.findRequiredViewAsType(source, R.id.tvYesterdayOrderNum, "field 'tvYesterdayOrderNum'", TextView.class);
    // llNumber is both a bound field and a click source, so it is found once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.llNumber, "field 'llNumber' and method 'click'");
    target.llNumber = Utils.castView(view, R.id.llNumber, "field 'llNumber'", LinearLayout.class);
    llNumberView = view;
    // Forwards to click, which picks the action by the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rlNumber and the marquee are plain fields with no listener; the activity attaches its
    // shipped-order badge to rlNumber.
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
    target.mTvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'mTvMarquee'", MarqueeTextView.class);
    // From here on, each view only triggers click and has no matching field on the activity, so
    // the view itself is stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_goods, "method 'click'");
    llAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_verify, "method 'click'");
    llShopVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_set, "method 'click'");
    llShopSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_manage, "method 'click'");
    llGoodsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_manage, "method 'click'");
    llOrderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'click'");
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The open/close entry is bound like the others; the check for a missing store lives in the
    // activity's click, not here.
    view = Utils.findRequiredView(source, R.id.llOpenStore, "method 'click'");
    llOpenStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_help, "method 'click'");
    llSaleHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreManageActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they stop pointing at the unbound views.
    target.titleBar = null;
    target.tvOpenStore = null;
    target.tvTodayMoney = null;
    target.tvYesterdayMoney = null;
    target.tvTodayOrderNum = null;
    target.tvYesterdayOrderNum = null;
    target.llNumber = null;
    target.rlNumber = null;
    target.mTvMarquee = null;

    // Each stored view loses its listener before its reference is dropped, so later taps no longer
    // reach click.
    llNumberView.setOnClickListener(null);
    llNumberView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAddGoodsView.setOnClickListener(null);
    llAddGoodsView = null;
    llShopVerifyView.setOnClickListener(null);
    llShopVerifyView = null;
    llShopSetView.setOnClickListener(null);
    llShopSetView = null;
    llGoodsManageView.setOnClickListener(null);
    llGoodsManageView = null;
    llOrderManageView.setOnClickListener(null);
    llOrderManageView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llOpenStoreView.setOnClickListener(null);
    llOpenStoreView = null;
    llSaleHelpView.setOnClickListener(null);
    llSaleHelpView = null;
  }
}
