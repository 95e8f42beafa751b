/*
 * Connects a ManageGoodsActivity to its layout. The constructor finds the title text, menu text,
 * tab strip and pager by id and stores them in the activity's fields. It also sends taps on the
 * back and menu containers to the activity's click method through debouncing listeners. The two
 * tap targets are kept in fields only so unbind can detach their listeners later.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvero.bfqsh.R;

public class ManageGoodsActivity_ViewBinding implements Unbinder {
  private ManageGoodsActivity target;

  private View rlBackView;

  private View rlMenuView;

  public ManageGoodsActivity_ViewBinding(ManageGoodsActivity target) {
    // The decor view is the search root, so every id below must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ManageGoodsActivity_ViewBinding(final ManageGoodsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names this binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.click(p0);
              }
          });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                target.click(p0);
              }
          });
  }

  @Override
  public void unbind() {
    ManageGoodsActivity target = this.target;
    // A second unbind throws instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.tabLayout = null;
    target.viewPager = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
