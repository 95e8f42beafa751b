/*
 * Connects LoveExActivity to its views: it fills edtDubai and routes taps on the back and save
 * rows to the activity's click method. It keeps the two clickable views so unbind can detach their
 * listeners.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class LoveExActivity_ViewBinding implements Unbinder {
  private LoveExActivity target;

  /**
   * Kept only so unbind can remove the click listener that refers to the target.
   */
  private View rlBackView;

  private View rlSaveView;

  public LoveExActivity_ViewBinding(LoveExActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoveExActivity_ViewBinding(final LoveExActivity target, View source) {
    this.target = target;

    target.edtDubai = Utils.findRequiredViewAsType(source, R.id.edt_dubai, "field 'edtDubai'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself. A quick
    // double tap on save therefore triggers click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'click'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoveExActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtDubai = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
  }
}
