/*
 * Binds MeetingTicketActivity's ticket views to its fields and routes clicks on the sign row, back
 * button, circle row and modify link to its click method. The constructor looks up every view
 * under the given root. Each lookup throws when the id is absent or the view has the wrong type.
 * The four clickable views are kept so their listeners can be removed later. unbind reverses this
 * once: it nulls the activity's fields and detaches the listeners, and it must not be called a
 * second time.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeetingTicketActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MeetingTicketActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View llSignView;

  private View rlBackView;

  private View llCircleView;

  private View tvModifyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public MeetingTicketActivity_ViewBinding(MeetingTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingTicketActivity_ViewBinding(final MeetingTicketActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'tvMeetingTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_circle_icon, "field 'ivPic'", CircleImageView.class);
    // ll_sign is both a field and a click source, so it is looked up once as a plain View for the
    // listener and then cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'click'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    llSignView = view;
    // Every listener here is debounced and forwards to the same click method, which tells the
    // sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.tvSeatNum = Utils.findRequiredViewAsType(source, R.id.tv_seat_num, "field 'tvSeatNum'", TextView.class);
    target.tvEatNum = Utils.findRequiredViewAsType(source, R.id.tv_eat_num, "field 'tvEatNum'", TextView.class);
    // Views used only for clicks get no activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'click'");
    llCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'click'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingTicketActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSn = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvEmail = null;
    target.tvMeetingTitle = null;
    target.tvAddress = null;
    target.tvMeetingTime = null;
    target.tvStatus = null;
    target.tvCircleName = null;
    target.ivPic = null;
    target.llSign = null;
    target.tvSignStatus = null;
    target.tvSeatNum = null;
    target.tvEatNum = null;

    // Listeners are removed because each one captures the activity; leaving them would keep the
    // activity reachable through the views.
    llSignView.setOnClickListener(null);
    llSignView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llCircleView.setOnClickListener(null);
    llCircleView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
  }
}
