/*
 * Binds the activity's toolbar, title and content layout fields to views by id. It also routes
 * taps on ll_replay to the activity's click method through a debouncing listener. The lookups are
 * required, so a missing id fails at bind time. unbind clears those fields and the listener and
 * may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LawyerDynamicDetailActivity_ViewBinding implements Unbinder {
  private LawyerDynamicDetailActivity target;

  private View llReplayView;

  public LawyerDynamicDetailActivity_ViewBinding(LawyerDynamicDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LawyerDynamicDetailActivity_ViewBinding(final LawyerDynamicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_replay, "method 'click'");
    llReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerDynamicDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;

    llReplayView.setOnClickListener(null);
    llReplayView = null;
  }
}
