/*
 * Attaches PrePayRewardDynamicActivity's layout views to its fields and routes clicks on five
 * views to the activity's click method. The constructor looks up every view by resource id under
 * one root view. Display views are stored as typed fields on the activity. Each clickable view
 * gets a debouncing listener and is also kept in a private field here, so unbind can detach it
 * later. unbind clears both the fields and the listeners and may run only once.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PrePayRewardDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards is the marker that unbind checks to reject a second call.
   */
  private PrePayRewardDynamicActivity target;

  private View viewLlSmpay;

  private View viewRlBack;

  private View viewBtnEnter;

  private View viewLlWechat;

  private View viewLlAlipay;

  @UiThread
  public PrePayRewardDynamicActivity_ViewBinding(PrePayRewardDynamicActivity target) {
    // The window's decor view is the root, so every id anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePayRewardDynamicActivity_ViewBinding(final PrePayRewardDynamicActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message, so the layout must contain all of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // ll_smpay is both a field and a click target. It is looked up once as a plain View, cast to
    // LinearLayout for the field, and the same View is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    viewLlSmpay = view;
    // The debouncing listener ignores a rapid repeat tap, so click is not run twice for one quick
    // double tap; the tapped view is passed on so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    // The back, enter, WeChat and Alipay views are click targets only, with no matching field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    PrePayRewardDynamicActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds on to these views after unbind.
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvPayContent = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // Removing each listener drops the reference from the view back to the activity through the
    // anonymous listener.
    viewLlSmpay.setOnClickListener(null);
    viewLlSmpay = null;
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
