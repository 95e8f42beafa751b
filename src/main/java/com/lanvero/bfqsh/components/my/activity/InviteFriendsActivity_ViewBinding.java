/*
 * Wires InviteFriendsActivity to its layout. The constructor looks up seven views into the
 * activity's fields and attaches a debounced click listener to six views, each one forwarding to
 * the activity's single click(View). That method must therefore tell the source apart by view id.
 * Only btn_invite is both a field and a click target; the other five clickable views are held only
 * in this binding, so unbind can detach their listeners. The constructor needs the content view
 * already set, and unbind may run once, after which the activity's fields and this binding's
 * references are null.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MarqueeTipView;

/**
 * Binds InviteFriendsActivity's views and click targets; unbind clears them.
 */
public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private InviteFriendsActivity target;

  /**
   * Click targets are held here so unbind can remove their listeners; most of them have no field
   * on the activity.
   */
  private View btnInviteView;

  private View ivRuleView;

  private View rlBackView;

  private View llInviteHistoryView;

  private View llIncomeView;

  private View tvGetMoneyView;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not the
    // requested type. The quoted text only names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleBar'", TextView.class);
    target.tvInviterMoney = Utils.findRequiredViewAsType(source, R.id.tv_inviter_money, "field 'tvInviterMoney'", TextView.class);
    target.tvInviteeMoney = Utils.findRequiredViewAsType(source, R.id.tv_invitee_money, "field 'tvInviteeMoney'", TextView.class);
    target.tvManNum = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tvManNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // btn_invite is looked up once as a plain View and then cast, so the same object serves as the
    // typed field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'click'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", TextView.class);
    btnInviteView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a double tap calls click once. The view passed on lets click switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.advTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'advTip'", MarqueeTipView.class);
    // Views bound only for clicks are fetched as plain View, since the activity holds no typed
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'click'");
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_history, "method 'click'");
    llInviteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'click'");
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_money, "method 'click'");
    tvGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind fails here instead of calling methods on the view references below, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    target.titleBar = null;
    target.tvInviterMoney = null;
    target.tvInviteeMoney = null;
    target.tvManNum = null;
    target.tvMoney = null;
    target.btnInvite = null;
    target.advTip = null;

    // Each listener is removed before its reference is dropped, so a late click cannot reach
    // click() on an activity whose fields are now null.
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llInviteHistoryView.setOnClickListener(null);
    llInviteHistoryView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    tvGetMoneyView.setOnClickListener(null);
    tvGetMoneyView = null;
  }
}
