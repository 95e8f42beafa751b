/*
 * Binds MyFocusActivity's views. The constructor finds required views in the given root, or in the
 * decor view by default, assigns the activity's fields, and routes back-row taps to click through
 * a debouncing listener. unbind nulls the fields and the listener; a second unbind throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  private View rlBackView;

  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFocusActivity_ViewBinding(MyFocusActivity target, View source) {
    this.target = target;
    // A missing view or a wrong view type makes this lookup fail, naming the quoted field.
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
    MyFocusActivity target = this.target;
    // target is nulled first, which is what makes a repeat call fail here.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
    target.contentLayout = null;
    this.rlBackView.setOnClickListener(null);
    this.rlBackView = null;
  }
}
