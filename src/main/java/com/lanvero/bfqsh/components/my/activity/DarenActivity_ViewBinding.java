/*
 * Binds DarenActivity's fields to views found under a root view and routes clicks on ll_null and
 * ll_add to target.click through a debouncing listener. unbind clears every field and listener,
 * and may be called only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

public class DarenActivity_ViewBinding implements Unbinder {
  private DarenActivity target;

  private View llNullView;

  private View llAddView;

  public DarenActivity_ViewBinding(DarenActivity target) {
    // With no explicit root, the window's decor view is used as the search source.
    this(target, target.getWindow().getDecorView());
  }

  public DarenActivity_ViewBinding(final DarenActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivDaren = Utils.findRequiredViewAsType(source, R.id.iv_daren, "field 'ivDaren'", ImageView.class);
    View view;
    // Throws if the view is missing. The description string names both the field and the click
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ll_null, "field 'llNull' and method 'click'");
    target.llNull = Utils.castView(view, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    llNullView = view;
    // The debouncing listener drops rapid repeat clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.llHave = Utils.findRequiredViewAsType(source, R.id.ll_have, "field 'llHave'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    // ll_add is bound for its click only; no field holds it.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'click'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DarenActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivDaren = null;
    target.llNull = null;
    target.llHave = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to the activity.
    llNullView.setOnClickListener(null);
    llNullView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
