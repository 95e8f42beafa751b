/*
 * Looks up CenterInviteActivity's toolbar, title, tab segment and pager by id under a root view
 * and stores them in its fields. unbind clears those fields once. The one-argument form roots the
 * lookup at the window's decor view, which needs the content view already set.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lanvero.bfqsh.R;

public class CenterInviteActivity_ViewBinding implements Unbinder {
  private CenterInviteActivity target;

  public CenterInviteActivity_ViewBinding(CenterInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterInviteActivity_ViewBinding(CenterInviteActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the quoted field name
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_asso, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CenterInviteActivity target = this.target;
    // The target is nulled before its fields are cleared, so calling unbind twice always throws on
    // this line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
