/*
 * Connects MsgReplyActivity to its layout: it assigns the title and list views, routes back-area
 * clicks to click(), and undoes all of this in unbind.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgReplyActivity_ViewBinding implements Unbinder {
  private MsgReplyActivity target;

  private View rlBackView;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * window.
   */
  public MsgReplyActivity_ViewBinding(MsgReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgReplyActivity_ViewBinding(final MsgReplyActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgReplyActivity target = this.target;
    // Unbinding twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Removes the listener so the view no longer refers back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
