/*
 * Wires LoginActivity's views from a root view into its fields, and attaches to each of the eight
 * clickable views a listener that forwards to the activity's single click(View) method, where the
 * view id picks the action. Each clickable view is also kept here, including forget password and
 * register, which have no activity field, so that unbind can remove the listeners and null the
 * activity's fields; after that the binding is spent.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivWechatView;

  private View tvCodeLoginView;

  private View tvNorLoginView;

  private View btnCodeView;

  private View btnLoginView;

  private View ivEyeView;

  private View tvForgetPwdView;

  private View tvRegisterView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step; a missing id or a view of another
    // class throws at bind time, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // rlBack is bound as a field only, with no listener; the activity hides it in initData.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    View view;
    // The "field ... and method ..." text only feeds the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'click'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
    // repeat tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'click'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nor_login, "field 'tvNorLogin' and method 'click'");
    target.tvNorLogin = Utils.castView(view, R.id.tv_nor_login, "field 'tvNorLogin'", TextView.class);
    tvNorLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'llCodeLogin'", LinearLayout.class);
    target.llNorLogin = Utils.findRequiredViewAsType(source, R.id.ll_nor_login, "field 'llNorLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'click'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'click'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The WebView needs no listener here; the activity configures it in initData.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Forget password and register are bound for clicks only, so their views live just in this
    // class.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'click'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of running twice on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity holds no view references after unbind; removing the
    // listeners below also drops their captured reference to the activity.
    target.tvTitle = null;
    target.rlBack = null;
    target.edtAccount = null;
    target.edtPwd = null;
    target.edtCode = null;
    target.ivWechat = null;
    target.tvCodeLogin = null;
    target.tvNorLogin = null;
    target.llCodeLogin = null;
    target.llNorLogin = null;
    target.btnCode = null;
    target.btnLogin = null;
    target.ivEye = null;
    target.webView = null;

    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvNorLoginView.setOnClickListener(null);
    tvNorLoginView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
