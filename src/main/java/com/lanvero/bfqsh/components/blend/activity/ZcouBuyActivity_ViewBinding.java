/*
 * Connects the views of a ZcouBuyActivity layout to that activity's fields and sends clicks on six
 * views to the activity's single click method. The constructor must run after the layout is in
 * place, because every lookup is required and fails when an id or type does not match. The six
 * clickable views are also kept here so that unbind can remove their listeners. unbind clears the
 * activity's fields and those listeners, and it may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.AmountView;

public class ZcouBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, so a null value means the bindings have already been cleared.
   */
  private ZcouBuyActivity target;

  /**
   * The clickable views are stored only so unbind can detach their listeners; the activity gets no
   * field for most of them.
   */
  private View llSmpayView;

  private View wechatView;

  private View alipayView;

  private View enterView;

  private View checkMomoView;

  private View checkReView;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * activity window.
   */
  public ZcouBuyActivity_ViewBinding(ZcouBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZcouBuyActivity_ViewBinding(final ZcouBuyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view has the wrong class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLift = Utils.findRequiredViewAsType(source, R.id.tv_lift, "field 'tvLift'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxMomo = Utils.findRequiredViewAsType(source, R.id.check_box_momo, "field 'checkBoxMomo'", CheckBox.class);
    target.checkBoxRe = Utils.findRequiredViewAsType(source, R.id.check_box_re, "field 'checkBoxRe'", CheckBox.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMomoMoney = Utils.findRequiredViewAsType(source, R.id.et_momo_money, "field 'etMomoMoney'", EditText.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llRe = Utils.findRequiredViewAsType(source, R.id.ll_re, "field 'llRe'", LinearLayout.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // ll_smpay is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    llSmpayView = view;
    // The debouncing listener drops rapid repeated taps before forwarding the view to the
    // activity's click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    // ll_wechat, ll_alipay, btn_enter, ll_check_momo and ll_check_re only get a click listener and
    // are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_momo, "method 'click'");
    checkMomoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_re, "method 'click'");
    checkReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and nulled first, so a second unbind fails with
    // IllegalStateException instead of clearing fields twice.
    ZcouBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.toolbar = null;
    target.tvLift = null;
    target.tvSingle = null;
    target.amountView = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxMomo = null;
    target.checkBoxRe = null;
    target.tvTotal = null;
    target.etName = null;
    target.etPhone = null;
    target.etMomoMoney = null;
    target.etInput = null;
    target.tvDetail = null;
    target.llRe = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // The anonymous listeners capture the activity, so they are removed from each view to break
    // the view-to-activity reference before the views are dropped.
    llSmpayView.setOnClickListener(null);
    llSmpayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    checkMomoView.setOnClickListener(null);
    checkMomoView = null;
    checkReView.setOnClickListener(null);
    checkReView = null;
  }
}
