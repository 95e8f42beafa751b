/*
 * Binds ModPhoneActivity's toolbar, code button and three input fields from the inflated layout.
 * Taps on btn_code and btn_enter go through debounced listeners to target.click. The two clickable
 * views are held in view7f0800b6 and view7f0800c1. This lets unbind, which may run only once, null
 * the activity's fields and detach those listeners.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ModPhoneActivity_ViewBinding implements Unbinder {
  private ModPhoneActivity target;

  private View view7f0800b6;

  private View view7f0800c1;

  /**
   * Looks views up under the activity window's decor view.
   */
  public ModPhoneActivity_ViewBinding(ModPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModPhoneActivity_ViewBinding(final ModPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // btnCode is found once and used both as the field and as a click source; its tap reaches
    // click, which calls getCode.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'click'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // btn_enter has no field, only a listener, so it is kept here for unbind to clear.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModPhoneActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnCode = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.edtPwd = null;

    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
