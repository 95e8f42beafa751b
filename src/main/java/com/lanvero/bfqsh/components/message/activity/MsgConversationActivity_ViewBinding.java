/*
 * Binds a MsgConversationActivity's title and list-container fields to views found under a source
 * view. It also sends clicks on the back area to the activity's click method. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set. unbind clears the fields and the listener, and it may run only once.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgConversationActivity_ViewBinding implements Unbinder {
  private MsgConversationActivity target;

  private View rlBackView;

  public MsgConversationActivity_ViewBinding(MsgConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgConversationActivity_ViewBinding(MsgConversationActivity target, View source) {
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
    MsgConversationActivity target = this.target;
    // The first unbind sets target to null, so any later call stops here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
