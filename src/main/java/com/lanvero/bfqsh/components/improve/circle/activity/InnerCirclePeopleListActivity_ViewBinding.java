/*
 * Connects InnerCirclePeopleListActivity to its layout: it fills the title and list fields, routes
 * back-button clicks to click, and undoes both in unbind.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class InnerCirclePeopleListActivity_ViewBinding implements Unbinder {
  private InnerCirclePeopleListActivity target;

  private View rlBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public InnerCirclePeopleListActivity_ViewBinding(InnerCirclePeopleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InnerCirclePeopleListActivity_ViewBinding(final InnerCirclePeopleListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Works only once; a second call throws because target is already null. It clears the fields and
   * the click listener so the views stop pointing at the activity.
   */
  @Override
  public void unbind() {
    InnerCirclePeopleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
