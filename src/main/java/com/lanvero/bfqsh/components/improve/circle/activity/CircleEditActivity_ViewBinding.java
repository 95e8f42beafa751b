/*
 * Wires CircleEditActivity's views and clicks. The constructor finds the title, the two edit texts
 * and the avatar inside source, and fails if any required view is missing. It also attaches
 * debounced click listeners on the avatar, back and enter views, each of which calls target.click.
 * The three clickable views are kept so unbind can detach their listeners. unbind can succeed only
 * once.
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

public class CircleEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings are gone, and a second unbind throws.
   */
  private CircleEditActivity target;

  /**
   * Avatar view, kept only so unbind can remove its click listener; the next two fields do the
   * same for enter and back.
   */
  private View view7f080285;

  private View view7f0800c1;

  private View view7f08057a;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public CircleEditActivity_ViewBinding(CircleEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleEditActivity_ViewBinding(final CircleEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    // The avatar is both a bound field and a click source, so it is looked up once and then cast
    // to its type.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    view7f080285 = view;
    // Debounced so that quick repeated taps do not each reach click().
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

  /**
   * Clears target first, then nulls the activity's four bound fields and detaches all three
   * listeners so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    CircleEditActivity target = this.target;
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
