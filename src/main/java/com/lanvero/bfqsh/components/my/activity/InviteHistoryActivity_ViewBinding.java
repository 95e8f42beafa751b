/*
 * Wires InviteHistoryActivity to its layout. Four fields are looked up in the activity's window,
 * and the back view gets a debounced listener that forwards to the activity's click, which
 * finishes the screen. unbind nulls those fields, detaches the listener and throws if called a
 * second time.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds InviteHistoryActivity's views and click targets; unbind clears them.
 */
public class InviteHistoryActivity_ViewBinding implements Unbinder {
  private InviteHistoryActivity target;

  /**
   * Kept only so unbind can remove the back listener; the activity has no field for it.
   */
  private View rlBackView;

  public InviteHistoryActivity_ViewBinding(InviteHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteHistoryActivity_ViewBinding(final InviteHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of another type, so a layout change surfaces when
    // the screen opens rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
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
    InviteHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.llList = null;

    // Detaching the listener stops a late click from reaching an activity whose fields were just
    // nulled.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
