/*
 * Looks up every view the event detail screen needs under one root view, writes them into the
 * activity's fields, and wires five tappable views to the activity's single click(View) method.
 * The activity constructor uses the window's decor view as that root, so it must run after the
 * content view is set. unbind reverses the work: it nulls each field, then removes each listener,
 * and it can run only once per binding.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of ActiveDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class ActiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so a second unbind is detected and the activity
   * is no longer reachable from this object.
   */
  private ActiveDetailActivity target;

  /**
   * These five view references exist so unbind can detach the listeners set on them.
   */
  private View viewBtnEnter;

  private View viewRlBack;

  private View viewLlAlipay;

  private View viewLlWechat;

  private View viewLlSmpay;

  public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target) {
    // Delegates with the decor view, so lookups span the whole window, including the toolbar
    // title.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveDetailActivity_ViewBinding(final ActiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvOrganizers = Utils.findRequiredViewAsType(source, R.id.tv_organizers, "field 'tvOrganizers'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    target.tvSmMoney = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoney'", TextView.class);
    // btn_enter is both a field and a click target. It is found once as a plain View and cast to
    // Button for the field, while the uncast view gets the listener; a view of another class fails
    // in castView.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap on enter reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the tapped view, so click must tell the
        // views apart by that argument.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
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
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smpay, "method 'click'");
    viewLlSmpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveDetailActivity target = this.target;
    // A second unbind fails here instead of failing on the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAddr = null;
    target.tvOrganizers = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.webView = null;
    target.etName = null;
    target.etPhone = null;
    target.llPay = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.tvSmMoney = null;
    target.btnEnter = null;

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive the binding no longer keep the activity reachable.
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlSmpay.setOnClickListener(null);
    viewLlSmpay = null;
  }
}
