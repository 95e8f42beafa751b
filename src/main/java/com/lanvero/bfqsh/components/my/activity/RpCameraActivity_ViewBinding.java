package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds RpCameraActivity's views and click targets; unbind clears them.
 */
public class RpCameraActivity_ViewBinding implements Unbinder {
  private RpCameraActivity target;

  private View rlBackView;

  private View btnTakeView;

  public RpCameraActivity_ViewBinding(RpCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RpCameraActivity_ViewBinding(final RpCameraActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take, "method 'click'");
    btnTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RpCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnTakeView.setOnClickListener(null);
    btnTakeView = null;
  }
}
