/*
 * Looks up InviteMemberActivity's toolbar, list container, check-all label and checkbox in a
 * source view and stores them in its fields. Taps on the check-all row and the enter button are
 * routed to the activity's click method through debouncing listeners. unbind clears these fields
 * and detaches both listeners, and calling it a second time throws.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class InviteMemberActivity_ViewBinding implements Unbinder {
  private InviteMemberActivity target;

  private View llCheckAllView;

  private View btnEnterView;

  public InviteMemberActivity_ViewBinding(InviteMemberActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteMemberActivity_ViewBinding(final InviteMemberActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The check-all row and the enter button are click targets only; the binding keeps their
    // references so that unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ll_check_all, "method 'click'");
    llCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
    target.tvCheckAll = null;
    target.checkBox = null;

    // Detaching the listeners releases the activity that the anonymous listeners captured.
    llCheckAllView.setOnClickListener(null);
    llCheckAllView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
