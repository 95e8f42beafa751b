/*
 * Binds MettingMsgFragment's views: the constructor looks up each annotated view in the inflated
 * source and assigns it to the matching fragment field. It also routes taps on ll_circle to the
 * fragment's click method through a debouncing listener. unbind reverses this by nulling every
 * field and removing that listener, and it throws if called a second time.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.lanvero.bfqsh.R;

public class MettingMsgFragment_ViewBinding implements Unbinder {
  private MettingMsgFragment target;

  /**
   * Keeps the clickable circle row so that unbind can remove the listener placed on it.
   */
  private View view2131231645;

  @UiThread
  public MettingMsgFragment_ViewBinding(final MettingMsgFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when a required view is missing or has the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tvHost'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'click'");
    view2131231645 = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach click.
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
    MettingMsgFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of acting on freed
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvMember = null;
    target.tvCircleName = null;
    target.tvTime = null;
    target.tvHost = null;
    target.tvLocation = null;
    target.tvIntroduce = null;
    target.recyclerView = null;
    target.mVideoView = null;
    target.llVideo = null;

    view2131231645.setOnClickListener(null);
    view2131231645 = null;
  }
}
