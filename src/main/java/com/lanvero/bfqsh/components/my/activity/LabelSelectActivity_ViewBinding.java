/*
 * Wires LabelSelectActivity to its layout. The title and the chip container are looked up into the
 * activity's fields, and the back view gets a debounced listener that forwards to click. unbind
 * nulls both fields, detaches that listener and throws if the bindings were already cleared.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds LabelSelectActivity's views and click targets; unbind clears them.
 */
public class LabelSelectActivity_ViewBinding implements Unbinder {
  private LabelSelectActivity target;

  /**
   * Held only so unbind can detach the back listener.
   */
  private View rlBackView;

  public LabelSelectActivity_ViewBinding(LabelSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelSelectActivity_ViewBinding(final LabelSelectActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // flexbox_layout must be a FlexboxLayout in the layout, or this lookup throws when the screen
    // opens.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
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
    LabelSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.titleBar = null;
    target.flexboxLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
