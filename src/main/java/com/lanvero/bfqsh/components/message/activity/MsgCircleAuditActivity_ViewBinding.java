/*
 * Connects the circle-audit list screen's title and content layout to the activity's fields, and
 * sends taps on the back view to the activity's click(View) method. Binding has to run after the
 * layout is in place, because every view is found by id under the given root. unbind() releases
 * the fields and the listener once and throws if called again.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgCircleAuditActivity_ViewBinding implements Unbinder {
  private MsgCircleAuditActivity target;

  private View rlBackView;

  @UiThread
  public MsgCircleAuditActivity_ViewBinding(MsgCircleAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCircleAuditActivity_ViewBinding(final MsgCircleAuditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // Repeated quick taps are merged into one call, so finish() is not called twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgCircleAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // The listener is removed before the reference is dropped, so a late tap cannot reach an
    // unbound activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
