/*
 * Connects AlbumActivity's view fields and its click method to views found under a root view, and
 * later undoes that connection. The one-argument constructor uses the activity's window decor view
 * as the root. Each lookup is required and fails if the id is missing. The four clickable views
 * all route to AlbumActivity.click through a debouncing listener, which drops rapid repeat taps.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AlbumActivity target;

  /**
   * Kept so unbind can detach the click listeners, including those on the back and menu rows,
   * which have no field in the activity.
   */
  private View btnUpView;
  private View btnDeleteView;
  private View backView;
  private View menuView;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    // btn_enter is both a field and a click source, so it is looked up once as a View and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_enter, "field 'btnUp'", TextView.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * May run only once; a second call throws IllegalStateException. It nulls the activity's view
   * fields and removes every click listener, so neither the views nor the listeners keep the
   * activity after unbinding.
   */
  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;
    target.btnUp = null;
    target.btnDelete = null;

    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
