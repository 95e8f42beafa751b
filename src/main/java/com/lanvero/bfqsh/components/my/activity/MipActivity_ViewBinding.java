/*
 * Wires MipActivity to its layout. The title and the balance text are looked up into the activity,
 * and the back and task views get debounced listeners that both forward to click, which switches
 * on the view id. unbind clears the two fields, detaches both listeners and throws if called
 * again.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds MipActivity's views and click targets; unbind clears them.
 */
public class MipActivity_ViewBinding implements Unbinder {
  private MipActivity target;

  /**
   * Both click targets are held here only so unbind can remove their listeners.
   */
  private View rlBackView;

  private View llTaskView;

  public MipActivity_ViewBinding(MipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MipActivity_ViewBinding(final MipActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // Throws when tv_mibi is missing or not a TextView, so a broken layout fails as the screen
    // opens.
    target.tvMibi = Utils.findRequiredViewAsType(source, R.id.tv_mibi, "field 'tvMibi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'click'");
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated unbind hits the exception above rather than null view
    // fields.
    this.target = null;

    target.titleBar = null;
    target.tvMibi = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
  }
}
