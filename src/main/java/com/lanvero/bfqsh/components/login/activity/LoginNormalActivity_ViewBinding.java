/*
 * Connects LoginNormalActivity's annotated fields and click handler to views in the inflated
 * layout, and removes those links again. The constructor looks up each required view under source
 * and casts it to the field's type. It gives the four clickable views a DebouncingOnClickListener
 * that forwards to target.click. Those views are kept in the view7f… fields so unbind can later
 * detach their listeners. unbind may run only once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class LoginNormalActivity_ViewBinding implements Unbinder {
  private LoginNormalActivity target;

  private View view7f080819;

  private View view7f0807ee;

  private View view7f0800cd;

  private View view7f080585;

  /**
   * Uses the activity window's decor view as the root, so lookups cover the whole window content.
   */
  public LoginNormalActivity_ViewBinding(LoginNormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNormalActivity_ViewBinding(final LoginNormalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // tvRule serves as both a field and a click source, so it is found once as a plain View, cast
    // for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'click'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view7f080819 = view;
    // Debouncing drops rapid repeat taps, so a double tap reaches click only once.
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
    // btn_login and rl_close have no field; they are stored only so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    LoginNormalActivity target = this.target;
    // Guards against a second unbind; target is copied to a local first so the activity's fields
    // can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtAccount = null;
    target.edtPwd = null;
    target.ivLogo = null;
    target.tvRule = null;
    target.tvPolicy = null;
    target.checkBox = null;

    // Clearing the listeners drops the references the anonymous listeners hold to target.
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
