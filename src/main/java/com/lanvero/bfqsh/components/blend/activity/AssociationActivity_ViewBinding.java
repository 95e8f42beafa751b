/*
 * Binds AssociationActivity's views to its fields and sends taps on five views to target.clcik,
 * then undoes all of it in unbind. The constructors look up each required view under the source
 * root, and ButterKnife's Utils fails binding when an id is missing. The clickable views are also
 * kept in fields here so unbind can detach their listeners later. Call unbind only once, after
 * construction.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.DockingExpandableListView;

public class AssociationActivity_ViewBinding implements Unbinder {
  private AssociationActivity target;

  private View view7f0803eb;

  private View view7f0800cf;

  private View view7f0800be;

  private View view7f0807f0;

  private View view7f080825;

  public AssociationActivity_ViewBinding(AssociationActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window and
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AssociationActivity_ViewBinding(final AssociationActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", DockingExpandableListView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    // ll_join is both a bound field and a click target. It is found once as a plain View, cast for
    // the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_join, "field 'llJoin' and method 'clcik'");
    target.llJoin = Utils.castView(view, R.id.ll_join, "field 'llJoin'", LinearLayout.class);
    view7f0803eb = view;
    // The debouncing listener drops a tap that arrives right after another one, so fast repeated
    // taps call clcik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    // Only a method is bound here, with no field on the activity, so this class holds the only
    // reference to the view.
    view = Utils.findRequiredView(source, R.id.btn_manage, "method 'clcik'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dynamic, "method 'clcik'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'clcik'");
    view7f0807f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'clcik'");
    view7f080825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssociationActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbind.
    target.toolBar = null;
    target.expandList = null;
    target.llOp = null;
    target.llJoin = null;
    target.tvMoney = null;
    target.llSetting = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    view7f0803eb.setOnClickListener(null);
    view7f0803eb = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0807f0.setOnClickListener(null);
    view7f0807f0 = null;
    view7f080825.setOnClickListener(null);
    view7f080825 = null;
  }
}
