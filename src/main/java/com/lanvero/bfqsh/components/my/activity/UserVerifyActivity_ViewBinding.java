/*
 * Connects UserVerifyActivity's three clickable views to its click method, and releases them
 * again. The constructor looks each view up by id under the given root, keeps it in a field and
 * sets a debouncing listener that forwards to target.click. unbind removes those listeners and
 * drops the references, and may run only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class UserVerifyActivity_ViewBinding implements Unbinder {
  private UserVerifyActivity target;

  private View viewRlBack;

  private View viewBtnWork;

  private View viewBtnName;

  @UiThread
  public UserVerifyActivity_ViewBinding(UserVerifyActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVerifyActivity_ViewBinding(final UserVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id; the description string names the bound
    // method for that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work, "method 'click'");
    viewBtnWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_name, "method 'click'");
    viewBtnName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnWork.setOnClickListener(null);
    viewBtnWork = null;
    viewBtnName.setOnClickListener(null);
    viewBtnName = null;
  }
}
