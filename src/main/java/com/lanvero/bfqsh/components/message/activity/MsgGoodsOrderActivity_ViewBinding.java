/*
 * Binds a MsgGoodsOrderActivity's title text view and list container into its fields from a view
 * tree, and sends clicks on the back element to the activity's click method through a debouncing
 * listener. unbind reverses this by nulling the fields and detaching the listener, and may run
 * only once.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgGoodsOrderActivity_ViewBinding implements Unbinder {
  private MsgGoodsOrderActivity target;

  private View rlBackView;

  public MsgGoodsOrderActivity_ViewBinding(MsgGoodsOrderActivity target) {
    // The window's decor view is the root, so every lookup below searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MsgGoodsOrderActivity_ViewBinding(final MsgGoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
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
    MsgGoodsOrderActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Removing the listener drops its reference to the old target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
