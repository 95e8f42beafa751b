/*
 * Connects LawyerActivity's annotated fields and its back handler to views found under a root
 * view, and undoes that link in unbind. The one-argument constructor uses the window's decor view
 * as the root, so the activity's content must already be set. Every lookup is required: a missing
 * id or a view of the wrong type fails at construction, and the quoted field or method name
 * appears in the message.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class LawyerActivity_ViewBinding implements Unbinder {
  private LawyerActivity target;

  /**
   * Holds the back view so that unbind can detach the listener set on it.
   */
  private View view7f08057a;

  public LawyerActivity_ViewBinding(LawyerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawyerActivity_ViewBinding(final LawyerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_lawyer, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mContentViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls click, and so finish,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawyerActivity target = this.target;
    // Because target is nulled on the first call, a second unbind is rejected instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
  }
}
