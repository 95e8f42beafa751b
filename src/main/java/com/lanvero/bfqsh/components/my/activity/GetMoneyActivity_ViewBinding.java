/*
 * Wires GetMoneyActivity's twelve view fields and four click targets by resource id, and releases
 * them again in unbind. The constructor looks up each view under the source root, failing if an id
 * is missing or of the wrong type. It gives the four targets debouncing listeners that all forward
 * to the activity's click method. unbind clears the activity's fields and detaches the listeners,
 * and it can run only once because it nulls target first.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvero.bfqsh.R;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already released.
   */
  private GetMoneyActivity target;

  /**
   * These four views are kept only so that unbind can remove their listeners later.
   */
  private View viewRlBack;

  private View viewBtnEnter;

  private View viewLlWechat;

  private View viewLlAlipay;

  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view has another class,
    // so a layout change that drops one of these ids fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.flexboxMoney = Utils.findRequiredViewAsType(source, R.id.flexboxMoney, "field 'flexboxMoney'", FlexboxLayout.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.llAlipayContent = Utils.findRequiredViewAsType(source, R.id.ll_alipay_content, "field 'llAlipayContent'", LinearLayout.class);
    target.llWechatContent = Utils.findRequiredViewAsType(source, R.id.ll_wechat_content, "field 'llWechatContent'", LinearLayout.class);
    target.etNameAlipay = Utils.findRequiredViewAsType(source, R.id.et_name_alipay, "field 'etNameAlipay'", EditText.class);
    target.etPhoneAlipay = Utils.findRequiredViewAsType(source, R.id.et_phone_alipay, "field 'etPhoneAlipay'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoenyAv = Utils.findRequiredViewAsType(source, R.id.tv_money_av, "field 'tvMoenyAv'", TextView.class);
    target.etMMM = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'etMMM'", EditText.class);
    target.lledt = Utils.findRequiredViewAsType(source, R.id.ll_edt, "field 'lledt'", LinearLayout.class);
    // The back row, confirm button and both payout rows share one forwarding pattern; click
    // switches on the view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm button's tap reaches click, which runs the withdrawal flow.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Debouncing filters a rapid second tap on the same payout row before it reaches click.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetMoneyActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbind.
    target.titleBar = null;
    target.flexboxMoney = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.llAlipayContent = null;
    target.llWechatContent = null;
    target.etNameAlipay = null;
    target.etPhoneAlipay = null;
    target.tvMoney = null;
    target.tvMoenyAv = null;
    target.etMMM = null;
    target.lledt = null;

    // Each listener is detached before its view reference is dropped, so later taps no longer
    // reach the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
  }
}
