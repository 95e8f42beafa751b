/*
 * Binds AboutLanveroActivity's title and version text views by id and hangs a debounced listener
 * on the back row that calls click. The one-argument constructor needs the content view already
 * set. unbind nulls the fields, detaches the listener and may run only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds AboutLanveroActivity's views and click targets; unbind clears them.
 */
public class AboutLanveroActivity_ViewBinding implements Unbinder {
  private AboutLanveroActivity target;

  /**
   * Held so unbind can remove its listener.
   */
  private View rlBackView;

  public AboutLanveroActivity_ViewBinding(AboutLanveroActivity target) {
    // Searches the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AboutLanveroActivity_ViewBinding(final AboutLanveroActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once if the id is missing or the view isn't a TextView.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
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
    AboutLanveroActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;

    // Detaching stops later clicks from reaching the finished activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
