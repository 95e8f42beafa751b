/*
 * Binds DistributionCircleRecordActivity's title and list views into its fields and routes clicks
 * on the back row to click through a debouncing listener. unbind clears both fields and detaches
 * that listener.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DistributionCircleRecordActivity_ViewBinding implements Unbinder {
  private DistributionCircleRecordActivity target;

  private View view7f08057a;

  public DistributionCircleRecordActivity_ViewBinding(DistributionCircleRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source; a missing id or a wrong view type makes the lookup throw,
   * naming the field or method in the message.
   */
  public DistributionCircleRecordActivity_ViewBinding(
      final DistributionCircleRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DistributionCircleRecordActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
