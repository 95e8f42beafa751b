/*
 * Wires a MeetingCreatePhotoActivity to its layout. The constructor looks up seven display views
 * by id and stores them in the activity's fields. It then attaches a debounced listener to four
 * clickable views, and each listener forwards to the activity's single click(View) method, which
 * has to tell the views apart by the view it is given. Those four views are also kept here so that
 * unbind can detach their listeners. Construction must come after the activity's content view is
 * set, because each required lookup throws when its id is missing, and unbind may run only once.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds MeetingCreatePhotoActivity's views and click targets; unbind clears them.
 */
public class MeetingCreatePhotoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private MeetingCreatePhotoActivity target;

  /**
   * Kept only so that unbind can remove the back view's click listener; the same holds for the
   * three view fields below.
   */
  private View rlBackView;

  private View llSaveView;

  private View llWeixinView;

  private View llShareWeixinCircleView;

  public MeetingCreatePhotoActivity_ViewBinding(MeetingCreatePhotoActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingCreatePhotoActivity_ViewBinding(final MeetingCreatePhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws an exception naming the field when the id is absent or the view has
    // another class, so a layout edit fails at bind time instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'tvMeetingTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // again after the current one, so a fast double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'click'");
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_weixin_circle, "method 'click'");
    llShareWeixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingCreatePhotoActivity target = this.target;
    // Target is cleared right after this check, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cardView = null;
    target.ivPic = null;
    target.tvMeetingTitle = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.ivCode = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // anonymous listeners that point at the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    llSaveView.setOnClickListener(null);
    llSaveView = null;

    llWeixinView.setOnClickListener(null);
    llWeixinView = null;

    llShareWeixinCircleView.setOnClickListener(null);
    llShareWeixinCircleView = null;
  }
}
