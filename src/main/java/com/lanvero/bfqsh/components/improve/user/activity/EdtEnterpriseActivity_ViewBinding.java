/*
 * Looks up EdtEnterpriseActivity's title text, two input fields and delete button in its view tree
 * and stores them in the activity's fields. It then routes taps on the delete, back and enter
 * views to the activity's single click(View). The constructor must run before the activity reads
 * those fields, and unbind undoes the binding once by nulling the fields and detaching the
 * listeners.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds EdtEnterpriseActivity's views and click targets; unbind clears them.
 */
public class EdtEnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its already-cleared guard.
   */
  private EdtEnterpriseActivity target;

  private View rlBackView;

  private View btnEnterView;

  private View btnDeleteView;

  /**
   * Uses the window's decor view as the search root, so every id below must be in the activity's
   * content view.
   */
  public EdtEnterpriseActivity_ViewBinding(EdtEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EdtEnterpriseActivity_ViewBinding(final EdtEnterpriseActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    // btn_delete is both a field and a tap target. findRequiredView throws if the id is absent,
    // and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before it re-enables, so a
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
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
    EdtEnterpriseActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtIntroduce = null;
    target.btnDelete = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
