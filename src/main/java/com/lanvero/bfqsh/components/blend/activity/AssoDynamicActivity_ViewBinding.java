/*
 * Connects AssoDynamicActivity's annotated fields to the views in its layout and routes taps on
 * the post button to its click method. unbind reverses each of those steps.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class AssoDynamicActivity_ViewBinding implements Unbinder {
  private AssoDynamicActivity target;

  /**
   * Holds the post button so unbind can detach its listener after the target's fields are cleared.
   */
  private View view2131231471;

  public AssoDynamicActivity_ViewBinding(AssoDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has the
   * wrong type, so the layout and the fields must agree.
   */
  public AssoDynamicActivity_ViewBinding(final AssoDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'ivPost' and method 'click'");
    target.ivPost = Utils.castView(view, R.id.iv_post, "field 'ivPost'", ImageView.class);
    view2131231471 = view;
    // The debouncing listener drops a tap that follows another in quick succession, so a double
    // tap does not open the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssoDynamicActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.tvTitle = null;
    target.ivPost = null;

    view2131231471.setOnClickListener(null);
    view2131231471 = null;
  }
}
