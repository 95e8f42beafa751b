/*
 * Connects SettingTagActivity's fields and its click method to views in the activity's layout. The
 * constructor looks up the toolbar, avatar, three text views and the flexbox by id and fails at
 * once if a view is missing or has the wrong type. It then attaches a debounced listener to the
 * confirm button that calls click. unbind clears the fields and the listener and throws if it is
 * called a second time.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class SettingTagActivity_ViewBinding implements Unbinder {
  private SettingTagActivity target;

  private View view7f0800c1;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public SettingTagActivity_ViewBinding(SettingTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingTagActivity_ViewBinding(final SettingTagActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    // Only the confirm button is wired for clicks; the chips get their listeners in the activity
    // itself.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800c1 = view;
    // The debouncing listener ignores a tap that quickly follows another one, so a double tap does
    // not send the label twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingTagActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTag = null;
    target.flexboxLayout = null;

    // Removing the listener drops its hold on the activity, so the button cannot call into it
    // after unbinding.
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
