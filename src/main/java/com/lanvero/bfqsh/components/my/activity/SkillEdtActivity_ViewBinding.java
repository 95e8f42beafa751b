/*
 * Connects SkillEdtActivity's annotated fields to views found under a root view and sends taps on
 * ll_photo and btn_enter to its click(View) method. The listeners are debouncing, so a burst of
 * fast taps produces a single call. unbind() reverses all of this so the activity no longer holds
 * views.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class SkillEdtActivity_ViewBinding implements Unbinder {
  private SkillEdtActivity target;

  private View llPhotoView;
  private View btnEnterView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public SkillEdtActivity_ViewBinding(SkillEdtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkillEdtActivity_ViewBinding(final SkillEdtActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the id or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    // Clickable views are kept in fields so unbind() can remove their listeners later.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'click'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkillEdtActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvLabel = null;
    target.edtIntroduce = null;
    target.ivPhoto = null;
    target.llText = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
