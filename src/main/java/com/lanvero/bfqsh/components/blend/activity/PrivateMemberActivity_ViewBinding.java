/*
 * Wires PrivateMemberActivity's toolbar and list container fields and its enter button to views
 * found by id. The constructor assigns the views and routes button clicks to the activity's click
 * method. unbind detaches them again and may be called only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class PrivateMemberActivity_ViewBinding implements Unbinder {
  private PrivateMemberActivity target;

  private View btnEnterView;

  public PrivateMemberActivity_ViewBinding(PrivateMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view type throws, with the field or method
   * named in the message. The debouncing listener ignores clicks that come in quick succession, so
   * one tap opens the invite screen once.
   */
  public PrivateMemberActivity_ViewBinding(final PrivateMemberActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call sees the nulled target and throws. The listener is removed and the field
   * references cleared so the layout is no longer reachable from this object.
   */
  @Override
  public void unbind() {
    PrivateMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
