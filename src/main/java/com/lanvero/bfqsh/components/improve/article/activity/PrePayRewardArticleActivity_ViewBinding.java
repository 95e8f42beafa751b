/*
 * Connects the payment screen's layout to PrePayRewardArticleActivity. The constructor looks up
 * each view by id and assigns the annotated fields. It also attaches a debouncing click listener
 * to the five clickable views, and each listener forwards to the activity's click method. unbind
 * reverses this by nulling the fields and removing the listeners, and it may run only once per
 * binding.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PrePayRewardArticleActivity_ViewBinding implements Unbinder {
  private PrePayRewardArticleActivity target;

  private View viewSmpay;

  private View viewBack;

  private View viewEnter;

  private View viewWechat;

  private View viewAlipay;

  public PrePayRewardArticleActivity_ViewBinding(PrePayRewardArticleActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PrePayRewardArticleActivity_ViewBinding(final PrePayRewardArticleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // ll_smpay is both a field and a click source, so it is found once, cast for the field and
    // kept in viewSmpay for unbind.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    viewSmpay = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    // These views have no field; they are kept only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrePayRewardArticleActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvPayContent = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // Removing the listeners drops their references to the activity.
    viewSmpay.setOnClickListener(null);
    viewSmpay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
  }
}
