/*
 * Binds ModifyPwdActivity's view fields and click handlers against a root view, and undoes that in
 * unbind. Each required view is looked up and checked for type, failing if one is missing. The
 * code, back and enter views get debouncing listeners that forward to the activity's click. Those
 * three views are kept in fields so their listeners can be cleared later; unbind also nulls the
 * activity's view fields and throws if called twice.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View view2131230902;

  private View view2131232122;

  private View view2131230913;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // btn_code is looked up once as a View, then cast for the field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'click'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view2131230902 = view;
    // Debouncing drops rapid repeat clicks, so one tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnCode = null;
    target.edtPwd = null;
    target.edtCode = null;
    target.tvPhone = null;
    target.webView = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
