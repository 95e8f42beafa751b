/*
 * Binds AskSloveDetailActivity's toolbar, toolbar title, content layout and reply button into its
 * fields from the source view. Clicks on the reply button go, debounced, to the activity's
 * click(View). unbind clears every field and the listener, and calling it again throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class AskSloveDetailActivity_ViewBinding implements Unbinder {
  private AskSloveDetailActivity target;

  private View llReplayView;

  @UiThread
  public AskSloveDetailActivity_ViewBinding(AskSloveDetailActivity target) {
    // Uses the decor view as the source, so the lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskSloveDetailActivity_ViewBinding(final AskSloveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // Each required lookup fails with the quoted field name if the id is missing or has another
    // type.
    view = Utils.findRequiredView(source, R.id.ll_replay, "field 'llReplay' and method 'click'");
    target.llReplay = Utils.castView(view, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    llReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskSloveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;
    target.llReplay = null;

    // Removing the listener breaks the view's reference back to the activity before the reference
    // is dropped.
    llReplayView.setOnClickListener(null);
    llReplayView = null;
  }
}
