/*
 * Connects CreateCircleStep3Activity's views to its fields and its click method. The constructor
 * looks up four views and attaches debouncing listeners to the avatar, back and enter views, all
 * forwarding to click; unbind reverses this. The views carrying listeners are kept in fields only
 * so that unbind can detach them.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CreateCircleStep3Activity_ViewBinding implements Unbinder {
  private CreateCircleStep3Activity target;

  private View view7f080285;

  private View view7f08057a;

  private View view7f0800c1;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public CreateCircleStep3Activity_ViewBinding(CreateCircleStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateCircleStep3Activity_ViewBinding(final CreateCircleStep3Activity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    // The avatar view is both a bound field and a click target, so it is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    view7f080285 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, which limits
    // duplicate uploads from a quick double tap on enter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCircleStep3Activity target = this.target;
    // target is cleared on the first call, so a second unbind throws. The fields are nulled and
    // the listeners removed so the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtIntroduce = null;
    target.ivAvatar = null;

    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
