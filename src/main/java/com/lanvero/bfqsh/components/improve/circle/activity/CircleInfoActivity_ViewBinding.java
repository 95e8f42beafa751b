/*
 * Connects CircleInfoActivity's annotated fields and its click handler to views in the layout. The
 * one-argument constructor searches the window's decor view. The two-argument constructor finds
 * each view by id, casts it to the field's type, and sets debouncing listeners on btn_enter and
 * rl_back that both forward to target.click. unbind undoes all of this once: it clears the fields
 * and listeners and throws on a second call.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CircleInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private CircleInfoActivity target;

  /**
   * Both clickable views are kept only so unbind can remove their listeners.
   */
  private View btnEnterView;
  private View rlBackView;

  public CircleInfoActivity_ViewBinding(CircleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleInfoActivity_ViewBinding(final CircleInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvTvCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tvTvCircleInfo'", TextView.class);
    // btn_enter is looked up once and used for both the field and the listener. The text names
    // both uses in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterView = view;
    // The debouncing listener filters rapid repeated taps before they reach target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    // rl_back has no field. It is looked up only to attach the click handler.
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
    CircleInfoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.tvTitle = null;
    target.tvCircleName = null;
    target.tvTvCircleInfo = null;
    target.btnEnter = null;
    target.ivPhoto = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
