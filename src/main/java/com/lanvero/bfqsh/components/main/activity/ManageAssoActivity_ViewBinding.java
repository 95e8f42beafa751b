package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of ManageAssoActivity; a missing id or a view of another class fails at binding time.
 */
public class ManageAssoActivity_ViewBinding implements Unbinder {
  private ManageAssoActivity target;

  private View viewRlBack;

  private View viewLlPrivate;

  private View viewLlAgree;

  public ManageAssoActivity_ViewBinding(ManageAssoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssoActivity_ViewBinding(final ManageAssoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.check_box_agree, "field 'checkBoxAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'click'");
    viewLlPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'click'");
    viewLlAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageAssoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.checkBoxAgree = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlPrivate.setOnClickListener(null);
    viewLlPrivate = null;
    viewLlAgree.setOnClickListener(null);
    viewLlAgree = null;
  }
}
