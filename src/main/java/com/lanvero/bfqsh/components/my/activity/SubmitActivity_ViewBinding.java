package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

/**
 * Connects SubmitActivity's annotated fields to views found under a root view and sends taps on
 * btn_enter and rl_back to its click(View) method through debouncing listeners. unbind() clears
 * those fields and listeners again, and can run only once per binding.
 */
public class SubmitActivity_ViewBinding implements Unbinder {
  private SubmitActivity target;

  private View btnEnterView;
  private View rlBackView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public SubmitActivity_ViewBinding(SubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitActivity_ViewBinding(final SubmitActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    // Both clickable views call the same click(View). They are kept in fields so unbind() can
    // detach them.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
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
  }

  @Override
  public void unbind() {
    SubmitActivity target = this.target;
    // Unbinding a second time is an error, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.gw = null;
    target.edtContent = null;
    target.flexboxLayout = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
