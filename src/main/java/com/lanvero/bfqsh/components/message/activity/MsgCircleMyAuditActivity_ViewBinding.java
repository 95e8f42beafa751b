/*
 * Connects MsgCircleMyAuditActivity to its layout. The constructors look up the title and list
 * views in the source view, which defaults to the window's decor view, and route rl_back clicks to
 * the activity's click method through a debouncing listener. unbind releases these references.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgCircleMyAuditActivity_ViewBinding implements Unbinder {
  private MsgCircleMyAuditActivity target;

  private View rlBackView;

  public MsgCircleMyAuditActivity_ViewBinding(MsgCircleMyAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgCircleMyAuditActivity_ViewBinding(final MsgCircleMyAuditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, so the layout must
    // contain both views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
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
    MsgCircleMyAuditActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Detaching the listener stops the back view from calling into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
