/*
 * Binds EdtEduActivity's title, delete button, text fields and date views, and sends every
 * clickable view to one click method. Views that are both a field and a click target are looked up
 * once with findRequiredView and then cast, so they share a single lookup. The school, major and
 * special rows are click targets only, while their text views are plain fields. unbind nulls the
 * fields and then removes each listener, and it can run only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds EdtEduActivity's views and click targets; unbind clears them.
 */
public class EdtEduActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private EdtEduActivity target;

  /**
   * Each of these view fields holds a click target only so that unbind can remove its listener
   * later.
   */
  private View btnDeleteView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View btnEnterView;

  private View llSchoolView;

  private View llMasterView;

  private View llSpView;

  private View rlBackView;

  /**
   * Uses the decor view, so the layout must already be inflated into the window.
   */
  public EdtEduActivity_ViewBinding(EdtEduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EdtEduActivity_ViewBinding(final EdtEduActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // The description names both the field and the method, so an error for a missing id points to
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    // castView checks that the found view is a TextView before it is assigned.
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    // Debouncing drops quick repeat taps, which keeps the delete and confirm actions from running
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'click'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'click'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_sp is only displayed; clicks go to ll_sp, which is bound further down.
    target.tvSp = Utils.findRequiredViewAsType(source, R.id.tv_sp, "field 'tvSp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The row containers receive the clicks for school, major and special, instead of the text
    // views inside them.
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'click'");
    llSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master, "method 'click'");
    llMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sp, "method 'click'");
    llSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    EdtEduActivity target = this.target;
    // A second unbind throws, and a missing binding ends up here as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnDelete = null;
    target.tvSchool = null;
    target.tvMaster = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSp = null;

    // Each stored click view has its listener removed, so no anonymous listener keeps the activity
    // reachable.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    llMasterView.setOnClickListener(null);
    llMasterView = null;
    llSpView.setOnClickListener(null);
    llSpView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
