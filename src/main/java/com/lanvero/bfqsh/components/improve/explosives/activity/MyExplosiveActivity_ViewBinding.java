/*
 * Binds MyExplosiveActivity's title text, content list layout and back row to views found under a
 * root view, and sends taps on the back row to the activity's click method. The one-argument
 * constructor uses the window's decor view as that root. unbind clears everything the constructor
 * set and may run only once.
 */
package com.lanvero.bfqsh.components.improve.explosives.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyExplosiveActivity_ViewBinding implements Unbinder {
  private MyExplosiveActivity target;

  private View rlBackView;

  public MyExplosiveActivity_ViewBinding(MyExplosiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyExplosiveActivity_ViewBinding(final MyExplosiveActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyExplosiveActivity target = this.target;
    // Because target is cleared before the fields, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
