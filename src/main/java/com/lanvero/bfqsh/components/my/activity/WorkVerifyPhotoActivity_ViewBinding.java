/*
 * Wires the back row and both check rows of WorkVerifyPhotoActivity to its click method, and
 * detaches them again in unbind. The one-argument constructor searches the window's decor view, so
 * it only works after the activity's layout has been set. Each listener is a
 * DebouncingOnClickListener, so a quick second tap is dropped instead of calling click twice.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class WorkVerifyPhotoActivity_ViewBinding implements Unbinder {
  private WorkVerifyPhotoActivity target;

  private View rlBackView;

  private View llCheck1View;

  private View llCheck2View;

  public WorkVerifyPhotoActivity_ViewBinding(WorkVerifyPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkVerifyPhotoActivity_ViewBinding(final WorkVerifyPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The string only names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check1, "method 'click'");
    llCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check2, "method 'click'");
    llCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners hold the activity, so removing them lets the views stop pointing at
    // it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llCheck1View.setOnClickListener(null);
    llCheck1View = null;
    llCheck2View.setOnClickListener(null);
    llCheck2View = null;
  }
}
