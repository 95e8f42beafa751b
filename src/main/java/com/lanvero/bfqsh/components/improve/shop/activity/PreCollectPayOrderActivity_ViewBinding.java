/*
 * Connects the activity's annotated fields to views looked up by resource id and routes clicks on
 * five views to target.click through debouncing listeners. The single-argument constructor uses
 * the window's decor view as the lookup root. Required lookups fail at bind time when a view is
 * missing. unbind nulls the fields, detaches every listener and allows only one call.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PreCollectPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then sees null and throws.
   */
  private PreCollectPayOrderActivity target;

  /**
   * These fields hold each clickable view so that unbind can remove the listener it attached.
   */
  private View view2131231599;

  private View view2131231911;

  private View view2131230913;

  private View view2131232122;

  private View view2131231868;

  public PreCollectPayOrderActivity_ViewBinding(PreCollectPayOrderActivity target) {
    // Delegates with the decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PreCollectPayOrderActivity_ViewBinding(final PreCollectPayOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // ll_smpay is both a bound field and a click source, so it is looked up once, cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    view2131231868 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    view2131231911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    view2131231599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreCollectPayOrderActivity target = this.target;
    // Guards against a repeated unbind.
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

    // Removing the listeners drops the anonymous listeners' references to target, so the views no
    // longer keep the activity reachable.
    view2131231868.setOnClickListener(null);
    view2131231868 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231911.setOnClickListener(null);
    view2131231911 = null;
    view2131231599.setOnClickListener(null);
    view2131231599 = null;
  }
}
