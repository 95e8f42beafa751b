/*
 * Finds MsgPriseActivity's title text view and content layout by id and assigns them to its
 * fields, and forwards debounced clicks on the back element to its click method. unbind undoes
 * both and rejects a repeated call with an IllegalStateException.
 */
package com.lanvero.bfqsh.components.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MsgPriseActivity_ViewBinding implements Unbinder {
  private MsgPriseActivity target;

  private View rlBackView;

  public MsgPriseActivity_ViewBinding(MsgPriseActivity target) {
    // The activity's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MsgPriseActivity_ViewBinding(final MsgPriseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // The lookup description names the click method, so a missing view is reported against that
    // method.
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
    MsgPriseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Detaching the listener matters because the anonymous listener refers to target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
