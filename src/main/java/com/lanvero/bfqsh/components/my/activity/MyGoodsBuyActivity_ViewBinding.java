/*
 * Binds MyGoodsBuyActivity's title and content layout fields from the given root and passes
 * debounced clicks on the back area to click. The one-argument constructor searches the window's
 * decor view, so the layout must be set first. unbind sets the fields and the listener to null and
 * throws IllegalStateException if it is called a second time.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyGoodsBuyActivity_ViewBinding implements Unbinder {
  private MyGoodsBuyActivity target;

  private View rlBackView;

  public MyGoodsBuyActivity_ViewBinding(MyGoodsBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGoodsBuyActivity_ViewBinding(final MyGoodsBuyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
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
    MyGoodsBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Removing the listener drops the callback's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
