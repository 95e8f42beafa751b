/*
 * Binds ModifyPhoneActivity's view fields and click handlers against a root view, and undoes that
 * in unbind. The constructor looks up each required view, failing if one is absent or of the wrong
 * type. It then wires the code, back and enter views to the activity's click through debouncing
 * listeners. Those three views are kept in fields so unbind can remove their listeners; unbind
 * also nulls the activity's view fields and may run only once.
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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View view2131230902;

  private View view2131232122;

  private View view2131230913;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // btn_code is both a field and a click target, so it is looked up once as a View, then cast
    // for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'click'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view2131230902 = view;
    // Debouncing listeners drop rapid repeat clicks, so a double tap does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtNewPhone = Utils.findRequiredViewAsType(source, R.id.edt_new_phone, "field 'edtNewPhone'", EditText.class);
    target.edtOldPhone = Utils.findRequiredViewAsType(source, R.id.edt_old_phone, "field 'edtOldPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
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
    ModifyPhoneActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnCode = null;
    target.edtNewPhone = null;
    target.edtOldPhone = null;
    target.edtCode = null;
    target.webView = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners that capture it.
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
