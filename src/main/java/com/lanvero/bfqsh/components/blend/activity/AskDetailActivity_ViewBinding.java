/*
 * Finds the ask detail screen's toolbar, reply area and list container under one root view, stores
 * them in the activity, and sends reply taps to its click(View). unbind clears them and may run
 * only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

/**
 * Binds the views of AskDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class AskDetailActivity_ViewBinding implements Unbinder {
  private AskDetailActivity target;

  private View viewLlReplay;

  public AskDetailActivity_ViewBinding(AskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskDetailActivity_ViewBinding(final AskDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // ll_replay is both a field and a click target: it is found once and cast to LinearLayout for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_replay, "field 'llReplay' and method 'click'");
    target.llReplay = Utils.castView(view, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    viewLlReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound after the listener is set; the order does not matter, as each lookup is a separate
    // find under source.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    AskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llReplay = null;
    target.contentLayout = null;

    // Removing the listener releases the anonymous class that holds target.
    viewLlReplay.setOnClickListener(null);
    viewLlReplay = null;
  }
}
