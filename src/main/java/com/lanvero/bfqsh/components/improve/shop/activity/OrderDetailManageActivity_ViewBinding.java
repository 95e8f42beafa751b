/*
 * Connects an OrderDetailManageActivity to its layout: the constructor looks up every view the
 * activity uses by resource id and stores it in the activity's fields, and it hooks five clickable
 * views to the activity's single click(View) handler. unbind later undoes all of this. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set when it runs. The binding keeps the target and the five clicked views so that
 * unbind can detach their listeners. After unbind, the activity's bound fields are null and must
 * not be used.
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

public class OrderDetailManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark the bindings as already
   * cleared.
   */
  private OrderDetailManageActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other four ...View fields below serve
   * the same purpose.
   */
  private View tvCancelView;

  private View tvCloseView;

  private View tvFahuoView;

  private View rlBackView;

  private View rlMenuView;

  public OrderDetailManageActivity_ViewBinding(OrderDetailManageActivity target) {
    // Searching from the decor view covers the whole window, so views anywhere in the set content,
    // including the toolbar, are found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailManageActivity_ViewBinding(final OrderDetailManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view has another type. A layout change therefore fails here at bind time
    // rather than as a later null pointer.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_car, "field 'recyclerView'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llLogic = Utils.findRequiredViewAsType(source, R.id.llLogic, "field 'llLogic'", LinearLayout.class);
    target.tvLogicCompany = Utils.findRequiredViewAsType(source, R.id.tvLogicCompany, "field 'tvLogicCompany'", TextView.class);
    target.tvLogicSn = Utils.findRequiredViewAsType(source, R.id.tvLogicSn, "field 'tvLogicSn'", TextView.class);
    // A view that is both a field and a click target is looked up once. That same View object is
    // then cast for the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches click only once. All five listeners call the same
    // method, which has to tell the views apart by id.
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
    view = Utils.findRequiredView(source, R.id.tvFahuo, "field 'tvFahuo' and method 'click'");
    target.tvFahuo = Utils.castView(view, R.id.tvFahuo, "field 'tvFahuo'", TextView.class);
    tvFahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tvProfit, "field 'tvProfit'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvXj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tvXj'", TextView.class);
    target.tvStatusContent = Utils.findRequiredViewAsType(source, R.id.tvStatusContent, "field 'tvStatusContent'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    // rl_back and rl_menu have no field in the activity; the binding keeps them only so it can
    // remove their listeners.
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
    OrderDetailManageActivity target = this.target;
    // A second unbind call fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as spent before any field is cleared.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvStatus = null;
    target.llBottom = null;
    target.llLogic = null;
    target.tvLogicCompany = null;
    target.tvLogicSn = null;
    target.tvCancel = null;
    target.tvClose = null;
    target.tvFahuo = null;
    target.tvPayWay = null;
    target.tvProfit = null;
    target.tvStoreName = null;
    target.tvXj = null;
    target.tvStatusContent = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvCreateTime = null;
    target.tvSn = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer hold a reference back to it.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvFahuoView.setOnClickListener(null);
    tvFahuoView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
