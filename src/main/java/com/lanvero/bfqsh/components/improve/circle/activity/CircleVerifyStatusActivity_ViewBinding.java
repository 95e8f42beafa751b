/*
 * Binds CircleVerifyStatusActivity's status texts and button and sends debounced taps on back and the button to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Fills six activity fields and gives btn_enter and rl_back the shared click handler. unbind
 * clears both.
 */
public class CircleVerifyStatusActivity_ViewBinding implements Unbinder {
  private CircleVerifyStatusActivity target;

  /**
   * Kept so unbind can remove the listeners. rl_back has no field of its own in the activity.
   */
  private View viewBtnEnter;

  private View viewRlBack;

  public CircleVerifyStatusActivity_ViewBinding(CircleVerifyStatusActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleVerifyStatusActivity_ViewBinding(final CircleVerifyStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // Each lookup throws if its id is missing or has the wrong type, so the layout must keep all
    // five text ids.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.tvEnterpriseNo = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_no, "field 'tvEnterpriseNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One view becomes btnEnter, after castView checks it is a Button, and is also the click
    // source. The activity hides it through the field and handles its taps by id.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
    // Debounced, so a second tap that comes before taps are re-enabled is dropped and the
    // certification form opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
  public void unbind() {
    CircleVerifyStatusActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvEnterpriseName = null;
    target.tvEnterpriseNo = null;
    target.tvName = null;
    target.btnEnter = null;

    // Removing the listeners ends each listener's hold on the activity.
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
