/*
 * Connects MsgHelperActivity's title text view and content layout to views found by id, and routes
 * debounced back-element clicks to its click method. unbind nulls those fields, removes the click
 * listener and throws if it is called a second time.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgHelperActivity_ViewBinding implements Unbinder {
  private MsgHelperActivity target;

  private View rlBackView;

  public MsgHelperActivity_ViewBinding(MsgHelperActivity target) {
    // With only the activity given, its window decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MsgHelperActivity_ViewBinding(final MsgHelperActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // doClick runs only for clicks the debouncing base class lets through. It hands the clicked
    // view to click so that method's id check works.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgHelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
