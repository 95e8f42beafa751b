/*
 * Connects ResetPwdActivity's annotated fields and click method to its layout. The constructor
 * finds the title, the three input fields and the code button by id. It attaches debouncing
 * listeners to the back, code and submit views, and each listener calls target.click. unbind
 * clears the fields, removes the listeners and forgets its stored views, and it throws if called a
 * second time.
 */
package com.lanvero.bfqsh.components.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private ResetPwdActivity target;

  /**
   * Stored only so that unbind can detach this view's listener.
   */
  private View rlBackView;

  private View btnCodeView;

  private View btnEnterView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // Debouncing drops a click that arrives before the listener re-enables itself, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This one view serves as both a field and a click target; it is found once and cast to
    // TextView for btnCode.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'click'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.edtPwd = null;
    target.btnCode = null;

    // Detaching the listeners means the views no longer keep the activity reachable through
    // target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
