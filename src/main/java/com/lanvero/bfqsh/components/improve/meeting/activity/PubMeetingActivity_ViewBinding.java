/*
 * Connects the layout views of PubMeetingActivity to its fields by resource id, and sends clicks
 * on seven views to the activity's click method. A reference to each clickable view is kept so
 * that unbind can remove the listeners and clear every bound field, after which a second unbind
 * throws.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

/**
 * target is null once unbinding has run. Each view field keeps one clickable view so its listener
 * can be removed later.
 */
public class PubMeetingActivity_ViewBinding implements Unbinder {
  private PubMeetingActivity target;

  private View view7f0803e1;

  private View view7f0803ea;

  private View view7f0800c7;

  private View view7f080200;

  private View view7f0801f2;

  private View view7f080147;

  private View view7f08014b;

  /**
   * Uses the activity's decor view as the root for every id lookup.
   */
  public PubMeetingActivity_ViewBinding(PubMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup needs the view to exist, and the description string names the field or method in
   * the error raised when it does not.
   */
  public PubMeetingActivity_ViewBinding(final PubMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.edtOrganizer = Utils.findRequiredViewAsType(source, R.id.edt_organizer, "field 'edtOrganizer'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.gwDetail = Utils.findRequiredViewAsType(source, R.id.gw_detail, "field 'gwDetail'", MyGridView.class);
    // The video image is both a bound field and a click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'click'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view7f0803e1 = view;
    // A debouncing listener drops rapid repeat taps before forwarding the view to click, which
    // then dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "field 'ivVideoDelete' and method 'click'");
    target.ivVideoDelete = Utils.castView(view, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    view7f0803ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are only click targets, so just the listener reference is kept and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm, "method 'click'");
    view7f0801f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_end, "method 'click'");
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_start, "method 'click'");
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches and drops every listener, so the views
   * no longer hold the activity.
   */
  @Override
  public void unbind() {
    PubMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtTitle = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.edtAddress = null;
    target.edtOrganizer = null;
    target.edtIntroduce = null;
    target.llAdd = null;
    target.ivPic = null;
    target.gwDetail = null;
    target.ivVideo = null;
    target.ivVideoDelete = null;

    view7f0803e1.setOnClickListener(null);
    view7f0803e1 = null;
    view7f0803ea.setOnClickListener(null);
    view7f0803ea = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f0801f2.setOnClickListener(null);
    view7f0801f2 = null;
    view7f080147.setOnClickListener(null);
    view7f080147 = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
  }
}
