/*
 * Connects WorkVerifyOptionActivity to its layout. Each required view is looked up in the given
 * root and stored in the activity's fields. The photo, delete icon, submit button, upload area and
 * back bar each get a debouncing listener that forwards to the activity's click method. References
 * to those five clickable views are kept so unbind() can detach their listeners and null every
 * field it set.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class WorkVerifyOptionActivity_ViewBinding implements Unbinder {
  private WorkVerifyOptionActivity target;

  private View ivPhotoClickable;
  private View ivDeleteClickable;
  private View btnEnterClickable;
  private View llUpClickable;
  private View rlBackClickable;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public WorkVerifyOptionActivity_ViewBinding(WorkVerifyOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkVerifyOptionActivity_ViewBinding(final WorkVerifyOptionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so a layout that drops a bound view
    // fails here rather than later on a null field.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTimeAndPo = Utils.findRequiredViewAsType(source, R.id.tv_time_and_po, "field 'tvTimeAndPo'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Views that are both fields and click targets are found once, cast to their field type, then
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'click'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'click'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterClickable = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap on submit does not
    // reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'click'");
    target.llUp = Utils.castView(view, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    llUpClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The back bar has no field; it is held only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkVerifyOptionActivity target = this.target;
    // Calling unbind a second time throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvTimeAndPo = null;
    target.tvPosition = null;
    target.tvStatus = null;
    target.ivPhoto = null;
    target.ivDelete = null;
    target.btnEnter = null;
    target.llUp = null;
    target.tvReason = null;

    // Listeners are detached so these views stop holding the anonymous listeners, which reference
    // the activity.
    ivPhotoClickable.setOnClickListener(null);
    ivPhotoClickable = null;
    ivDeleteClickable.setOnClickListener(null);
    ivDeleteClickable = null;
    btnEnterClickable.setOnClickListener(null);
    btnEnterClickable = null;
    llUpClickable.setOnClickListener(null);
    llUpClickable = null;
    rlBackClickable.setOnClickListener(null);
    rlBackClickable = null;
  }
}
