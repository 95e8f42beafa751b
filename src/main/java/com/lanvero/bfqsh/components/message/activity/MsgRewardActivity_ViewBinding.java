/*
 * Wires MsgRewardActivity's title and list views and its back-area click, and unbind releases
 * those references.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgRewardActivity_ViewBinding implements Unbinder {
  private MsgRewardActivity target;

  private View rlBackView;

  public MsgRewardActivity_ViewBinding(MsgRewardActivity target) {
    // Searches the activity's decor view, which covers every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public MsgRewardActivity_ViewBinding(final MsgRewardActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener filters out quick repeat taps before forwarding them to click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgRewardActivity target = this.target;
    // A second unbind throws, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Detaches the click listener so the back view stops holding the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
