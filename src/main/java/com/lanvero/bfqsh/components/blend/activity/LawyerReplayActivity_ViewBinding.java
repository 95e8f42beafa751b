/*
 * Connects LawyerReplayActivity to its layout. It looks up the title text and list container by
 * id, and routes taps on rl_back to the activity's click method through a debouncing listener.
 * unbind reverses this by clearing the fields and detaching the listener, and it may be called
 * only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LawyerReplayActivity_ViewBinding implements Unbinder {
  private LawyerReplayActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131232122;

  public LawyerReplayActivity_ViewBinding(LawyerReplayActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LawyerReplayActivity_ViewBinding(final LawyerReplayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type, so a layout
    // change fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    // The debouncing listener drops taps that come in quick succession, and forwards the rest to
    // the activity's click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerReplayActivity target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    view2131232122.setOnClickListener(null);
    view2131232122 = null;
  }
}
