/*
 * Binds MyFansActivity's views. The constructor looks up required views in the given root, or in
 * the window's decor view by default, fills the activity's package-private fields, and makes the
 * back row call click through a debouncing listener. unbind clears those fields and the listener,
 * and throws if it is called twice.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  private View rlBackView;

  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with the quoted field name when the view is missing or has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field \'titleBar\'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field \'contentLayout\'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method \'click\'");
    this.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
    target.contentLayout = null;
    this.rlBackView.setOnClickListener(null);
    this.rlBackView = null;
  }
}
