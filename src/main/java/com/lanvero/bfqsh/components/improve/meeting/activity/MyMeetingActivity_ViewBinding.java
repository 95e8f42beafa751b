/*
 * Binds MyMeetingActivity's title and list container and sends clicks on the back view to its
 * click method; unbind clears both fields and the listener, and throws if called again.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyMeetingActivity_ViewBinding implements Unbinder {
  private MyMeetingActivity target;

  private View rlBackView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  public MyMeetingActivity_ViewBinding(MyMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMeetingActivity_ViewBinding(final MyMeetingActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    // The back view has no field; it is kept only so unbind can detach its listener, which
    // captures the activity.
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
    MyMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
