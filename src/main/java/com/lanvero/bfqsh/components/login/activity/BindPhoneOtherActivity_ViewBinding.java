/*
 * Connects BindPhoneOtherActivity's annotated fields and its click method to views in the inflated
 * layout, and undoes that on unbind. The one-argument constructor searches the window's decor
 * view. Each clickable view is kept in a field so that unbind can remove its listener later.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class BindPhoneOtherActivity_ViewBinding implements Unbinder {
  private BindPhoneOtherActivity target;

  private View view7f0800b6;

  private View view7f08057a;

  private View view7f0800c1;

  public BindPhoneOtherActivity_ViewBinding(BindPhoneOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneOtherActivity_ViewBinding(final BindPhoneOtherActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing from the layout or the view has the wrong type,
    // and the quoted text names the field or method in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'click'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view7f0800b6 = view;
    // The debouncing listener drops further clicks until the previous one has been handled and
    // re-enabled on the main thread, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    BindPhoneOtherActivity target = this.target;
    // A second unbind fails fast here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnCode = null;
    target.edtPhone = null;
    target.edtCode = null;

    // Detaching the listeners drops their references to target, so the activity can be collected
    // even if these views outlive it.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
