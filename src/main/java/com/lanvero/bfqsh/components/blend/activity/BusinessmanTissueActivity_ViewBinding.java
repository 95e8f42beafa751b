/*
 * Binds the activity's title text view and list layout to its fields, routes clicks on the back
 * area to click, and undoes all of it on unbind. The required lookups throw if the layout lacks
 * any of the three IDs.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class BusinessmanTissueActivity_ViewBinding implements Unbinder {
  private BusinessmanTissueActivity target;

  private View rlBackView;

  public BusinessmanTissueActivity_ViewBinding(BusinessmanTissueActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessmanTissueActivity_ViewBinding(final BusinessmanTissueActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener ignores a click that follows too quickly after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessmanTissueActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Removing the listener drops the anonymous class's reference to target along with the stored
    // view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
