/*
 * Attaches CodeLoginActivity's fields and click handler to its layout, and detaches them on
 * unbind. Five views forward clicks to target.click. btn_code, tv_rule and tv_policy are also
 * stored in the activity's fields, while btn_login and rl_close are kept only here so their
 * listeners can be removed later. toolbar, edtPhone, edtCode and checkBox are looked up as fields
 * only and get no listener.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View view7f0800b6;

  private View view7f080819;

  private View view7f0807ee;

  private View view7f0800cd;

  private View view7f080585;

  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Using the window's decor view as the root lets the lookups find any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView checks its type, so the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'click'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view7f0800b6 = view;
    // Each debouncing listener ignores repeat clicks until the previous one has been processed, so
    // a rapid double tap on btn_login calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'click'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view7f080819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "field 'tvPolicy' and method 'click'");
    target.tvPolicy = Utils.castView(view, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    view7f0807ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_close is not a field in the activity, so the message passed here names only the click
    // method.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    view7f080585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeLoginActivity target = this.target;
    // Clearing target first turns any later unbind call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnCode = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.tvRule = null;
    target.tvPolicy = null;
    target.checkBox = null;

    // Each listener is removed before its field is nulled, because the listeners hold the activity
    // through target.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f080819.setOnClickListener(null);
    view7f080819 = null;
    view7f0807ee.setOnClickListener(null);
    view7f0807ee = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f080585.setOnClickListener(null);
    view7f080585 = null;
  }
}
