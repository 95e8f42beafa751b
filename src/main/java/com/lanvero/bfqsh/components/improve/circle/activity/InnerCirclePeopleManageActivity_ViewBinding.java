/*
 * Connects InnerCirclePeopleManageActivity to its layout: it fills the title and list fields,
 * routes back-button clicks to click, and releases both in unbind.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class InnerCirclePeopleManageActivity_ViewBinding implements Unbinder {
  private InnerCirclePeopleManageActivity target;

  private View rlBackView;

  /**
   * The activity's decor view serves as the root for every view lookup.
   */
  public InnerCirclePeopleManageActivity_ViewBinding(InnerCirclePeopleManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InnerCirclePeopleManageActivity_ViewBinding(final InnerCirclePeopleManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and the
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // Repeated fast clicks are dropped by DebouncingOnClickListener before click runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; the first call clears both fields and
   * removes the back-button listener so nothing keeps the activity.
   */
  @Override
  public void unbind() {
    InnerCirclePeopleManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
