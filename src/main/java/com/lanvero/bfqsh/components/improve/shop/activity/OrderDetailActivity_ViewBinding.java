/*
 * Binds the views of an order detail screen to fields of an OrderDetailActivity and sends clicks
 * on seven of them to the activity's single click method. The constructor looks up each view by
 * resource id under a root view, stores it on the activity, and attaches debouncing click
 * listeners. unbind reverses this: it clears the activity's fields, removes every listener it
 * attached, and can only run once per binding.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is set to null there, so a second unbind call is
   * caught.
   */
  private OrderDetailActivity target;

  /**
   * These fields keep the views that received listeners, so unbind can detach them even though
   * rl_back and rl_menu have no matching field on the activity.
   */
  private View tvPayView;
  private View tvCloseView;
  private View tvReceiveView;
  private View tvEvaluateView;
  private View llLogicView;
  private View rlBackView;
  private View rlMenuView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below will throw.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws IllegalStateException when the id is missing from source or the view
   * has the wrong type, and the quoted description names the field or method in that error.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
    // This uses findRequiredView followed by castView, not the one-step typed lookup, because the
    // untyped view is also needed for tvPayView and the listener.
    View view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'click'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, and doClick
    // passes the clicked view on so the activity's one click method can tell the seven sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'click'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReceive, "field 'tvReceive' and method 'click'");
    target.tvReceive = Utils.castView(view, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate' and method 'click'");
    target.tvEvaluate = Utils.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // llBottom only gets a field; no listener is attached to it.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llLogic, "field 'llLogic' and method 'click'");
    target.llLogic = Utils.castView(view, R.id.llLogic, "field 'llLogic'", LinearLayout.class);
    llLogicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLogicCompany = Utils.findRequiredViewAsType(source, R.id.tvLogicCompany, "field 'tvLogicCompany'", TextView.class);
    target.tvLogicSn = Utils.findRequiredViewAsType(source, R.id.tvLogicSn, "field 'tvLogicSn'", TextView.class);
    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.ivStep1, "field 'ivStep1'", ImageView.class);
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.ivStep2, "field 'ivStep2'", ImageView.class);
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.ivStep3, "field 'ivStep3'", ImageView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);
    // lin1 and lin2 are bound as plain View with no cast, so any view type in the layout is
    // accepted.
    target.lin1 = Utils.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin2 = Utils.findRequiredView(source, R.id.lin2, "field 'lin2'");
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'tvStatusContent'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    // rl_back and rl_menu are bound only for clicks, so the description mentions just the method
    // and nothing is assigned on the activity.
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
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field is nulled before any clearing, so a repeated
    // unbind fails at the check rather than part way through.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views of the discarded layout, and code
    // that touches these fields afterwards will get null.
    target.titleBar = null;
    target.recyclerView = null;
    target.tvPay = null;
    target.tvClose = null;
    target.tvReceive = null;
    target.tvEvaluate = null;
    target.llBottom = null;
    target.llLogic = null;
    target.tvLogicCompany = null;
    target.tvLogicSn = null;
    target.ivStep1 = null;
    target.ivStep2 = null;
    target.ivStep3 = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.lin1 = null;
    target.lin2 = null;
    target.tvPayWay = null;
    target.tvStatus = null;
    target.tvStatusContent = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvCreateTime = null;
    target.tvSn = null;

    // Each anonymous listener holds a reference to the activity, so removing the listeners and
    // dropping the stored views breaks that link.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    llLogicView.setOnClickListener(null);
    llLogicView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
