/*
 * Binds CirclePhotoActivity's title and grid fields and routes clicks on the back container and
 * the enter button to the activity's click method; unbind clears all of these again.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

public class CirclePhotoActivity_ViewBinding implements Unbinder {
  private CirclePhotoActivity target;

  private View rlBackView;
  private View btnEnetrView;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be set.
   */
  public CirclePhotoActivity_ViewBinding(CirclePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclePhotoActivity_ViewBinding(final CirclePhotoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view type differs, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enetr, "method 'click'");
    btnEnetrView = view;
    // The debouncing listener guards against a rapid repeat tap on enter starting a second save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls the view fields and removes both click listeners.
   */
  @Override
  public void unbind() {
    CirclePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.gw = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnEnetrView.setOnClickListener(null);
    btnEnetrView = null;
  }
}
