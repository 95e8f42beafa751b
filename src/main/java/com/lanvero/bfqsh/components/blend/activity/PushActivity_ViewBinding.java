/*
 * Wires PushActivity's title text, tab segment and pager fields, and its back area, to views found
 * by id. The back area's clicks go to the activity's click method, which closes the screen. unbind
 * clears these references and may be called only once.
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

public class PushActivity_ViewBinding implements Unbinder {
  private PushActivity target;

  private View rlBackView;

  public PushActivity_ViewBinding(PushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All three fields and the back area are required: a missing id or a view of the wrong type
   * throws, naming the field or method in the message. The debouncing listener ignores a click
   * that comes right after one already handled, so repeated taps on back reach click once.
   */
  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Calling it again after it has cleared the target throws. The back listener is detached and the
   * three view fields nulled so the activity stops holding its layout through them.
   */
  @Override
  public void unbind() {
    PushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
