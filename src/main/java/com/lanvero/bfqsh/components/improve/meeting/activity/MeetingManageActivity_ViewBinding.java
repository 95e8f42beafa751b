/*
 * Butter Knife binding for the management console. The constructor looks up five text views and
 * the switch in the root view. It gives the switch and the six tappable rows each a debouncing
 * listener that forwards to the activity's single click method, which tells them apart by view id.
 * Each view with a listener is kept in a field so unbind can detach it; unbind also nulls the
 * activity's view fields and may run only once.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MeetingManageActivity_ViewBinding implements Unbinder {
  private MeetingManageActivity target;

  /**
   * Kept, like the view fields below, only so unbind can remove its click listener.
   */
  private View switchMeetingView;

  private View rlBackView;

  private View llListView;

  private View llUpdateView;

  private View llPosterView;

  private View llDeleteView;

  private View llPubMsgView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public MeetingManageActivity_ViewBinding(MeetingManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingManageActivity_ViewBinding(final MeetingManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so the layout must contain every
    // view listed here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // switch_meeting is both a bound field and a click target, so it is found once and then cast
    // to SwitchCompat for the field.
    view = Utils.findRequiredView(source, R.id.switch_meeting, "field 'switchCompat' and method 'click'");
    target.switchCompat = Utils.castView(view, R.id.switch_meeting, "field 'switchCompat'", SwitchCompat.class);
    switchMeetingView = view;
    // Butter Knife's debouncing listener ignores a second tap that comes before the main thread
    // re-enables clicks, so a quick double tap on the switch sends one toggle request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining rows follow the same pattern: a required lookup, a stored reference and a
    // listener forwarding to click.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list, "method 'click'");
    llListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'click'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_poster, "method 'click'");
    llPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'click'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pub_msg, "method 'click'");
    llPubMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingManageActivity target = this.target;
    // Throws on a second call, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvMember = null;
    target.tvTime = null;
    target.switchCompat = null;

    // Listeners are removed before the stored views are released, so later taps no longer reach
    // the activity.
    switchMeetingView.setOnClickListener(null);
    switchMeetingView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llListView.setOnClickListener(null);
    llListView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llPosterView.setOnClickListener(null);
    llPosterView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llPubMsgView.setOnClickListener(null);
    llPubMsgView = null;
  }
}
