/*
 * Butter Knife binding for the sign-up list screen: the constructor looks up the toolbar title and
 * the content layout in the given root view, and routes taps on the back button through a
 * debouncing listener to click. unbind drops those references and that listener.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MeetingJoinListActivity_ViewBinding implements Unbinder {
  private MeetingJoinListActivity target;

  private View rlBackView;

  public MeetingJoinListActivity_ViewBinding(MeetingJoinListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingJoinListActivity_ViewBinding(final MeetingJoinListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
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
    MeetingJoinListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
