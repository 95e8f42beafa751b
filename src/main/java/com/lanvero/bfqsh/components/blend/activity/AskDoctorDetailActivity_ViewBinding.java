/*
 * Binds AskDoctorDetailActivity's views and clicks. The constructor looks up the toolbar title,
 * content layout and reply button in the source view, assigns them to the activity's fields, and
 * sends clicks on the reply button and back area to click(View). unbind clears those fields and
 * listeners and may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class AskDoctorDetailActivity_ViewBinding implements Unbinder {
  private AskDoctorDetailActivity target;

  private View llReplayView;

  private View rlBackView;

  @UiThread
  public AskDoctorDetailActivity_ViewBinding(AskDoctorDetailActivity target) {
    // Uses the window's decor view as the source, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskDoctorDetailActivity_ViewBinding(final AskDoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // ll_replay is both a field and a click target, so the view is also kept in llReplayView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_replay, "field 'llReplay' and method 'click'");
    target.llReplay = Utils.castView(view, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    llReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_back is bound only for its click, with no field on the activity.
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
  @CallSuper
  public void unbind() {
    AskDoctorDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;
    target.llReplay = null;

    llReplayView.setOnClickListener(null);
    llReplayView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
