/*
 * Binds the activity's layout to its fields and routes clicks to its click method. The constructor
 * looks up six views into the target's fields and attaches debounced listeners to four views: the
 * smpay row, the wechat row, the alipay row and the enter button. Those four views are kept here
 * so unbind can detach their listeners. unbind then clears the target's fields and may run only
 * once per binding.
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

public class ZcouBuyMomoActivity_ViewBinding implements Unbinder {
  private ZcouBuyMomoActivity target;

  /**
   * Kept only so unbind can remove the listener from the smpay row.
   */
  private View view2131231865;

  private View view2131231858;

  private View view2131231841;

  private View view2131231827;

  public ZcouBuyMomoActivity_ViewBinding(ZcouBuyMomoActivity target) {
    // With no explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZcouBuyMomoActivity_ViewBinding(final ZcouBuyMomoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at once, with the quoted field name in the
    // message, instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMomoMoney = Utils.findRequiredViewAsType(source, R.id.et_momo_money, "field 'etMomoMoney'", EditText.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // One lookup serves both the llSmpay field and its click listener; castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    view2131231865 = view;
    // The debouncing listener drops a second click posted before the first has been handled, so a
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    // The wechat row has no field on the target, only a listener.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    view2131231858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    view2131231841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view2131231827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZcouBuyMomoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etMomoMoney = null;
    target.etInput = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // Removing each listener drops the views' reference to the target, so the views no longer call
    // click on it.
    view2131231865.setOnClickListener(null);
    view2131231865 = null;
    view2131231858.setOnClickListener(null);
    view2131231858 = null;
    view2131231841.setOnClickListener(null);
    view2131231841 = null;
    view2131231827.setOnClickListener(null);
    view2131231827 = null;
  }
}
