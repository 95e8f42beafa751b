/*
 * Attaches PubDynamicGxActivity's title, two inputs and two counters to its fields, and forwards
 * clicks on the back view to its click method through a debouncing listener. unbind reverses this
 * and throws if it is called again.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PubDynamicGxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private PubDynamicGxActivity target;

  private View viewRlBack;

  @UiThread
  public PubDynamicGxActivity_ViewBinding(PubDynamicGxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubDynamicGxActivity_ViewBinding(final PubDynamicGxActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.edtApply = Utils.findRequiredViewAsType(source, R.id.edt_apply, "field 'edtApply'", EditText.class);
    target.edtXu = Utils.findRequiredViewAsType(source, R.id.edt_xu, "field 'edtXu'", EditText.class);
    target.tvIndicatorAp = Utils.findRequiredViewAsType(source, R.id.tv_indicator_ap, "field 'tvIndicatorAp'", TextView.class);
    target.tvIndicatorXu = Utils.findRequiredViewAsType(source, R.id.tv_indicator_xu, "field 'tvIndicatorXu'", TextView.class);
    // The back view is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PubDynamicGxActivity target = this.target;
    // Rejects a second unbind, since the target and view references would already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtApply = null;
    target.edtXu = null;
    target.tvIndicatorAp = null;
    target.tvIndicatorXu = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
