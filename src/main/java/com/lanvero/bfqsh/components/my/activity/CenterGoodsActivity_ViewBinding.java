/*
 * Fills CenterGoodsActivity's four view fields by looking up their ids under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so it must run after the content view is set.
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

public class CenterGoodsActivity_ViewBinding implements Unbinder {
  private CenterGoodsActivity target;

  public CenterGoodsActivity_ViewBinding(CenterGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterGoodsActivity_ViewBinding(CenterGoodsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted text names the field in that failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_asso, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CenterGoodsActivity target = this.target;
    // The reference is cleared before the fields, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
