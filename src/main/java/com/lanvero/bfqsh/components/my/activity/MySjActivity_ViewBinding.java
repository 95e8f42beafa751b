/*
 * Connects MySjActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view, assigns the fields and sends taps on the menu text and the back
 * row to the activity's click method; unbind undoes all of it. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MySjActivity_ViewBinding implements Unbinder {
  private MySjActivity target;

  private View tvMenuView;
  private View rlBackView;

  public MySjActivity_ViewBinding(MySjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySjActivity_ViewBinding(final MySjActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'click'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    // A debouncing listener drops a tap that follows right after another, so one quick double tap
    // cannot open the post form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySjActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;

    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
