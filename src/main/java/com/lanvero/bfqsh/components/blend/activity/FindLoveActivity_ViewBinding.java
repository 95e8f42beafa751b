/*
 * Binds FindLoveActivity's annotated view fields to views found under a given root view, and sends
 * clicks on the back row to the activity's click method. unbind clears those fields and the
 * listener again. It can run only once per instance.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.ScrollTextView;

public class FindLoveActivity_ViewBinding implements Unbinder {
  private FindLoveActivity target;

  private View rlBackView;

  /**
   * Uses the window's decor view as the root for looking up views.
   */
  public FindLoveActivity_ViewBinding(FindLoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindLoveActivity_ViewBinding(final FindLoveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is used in that exception's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvArea'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops quick repeat clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindLoveActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;
    target.tvArea = null;
    target.tvSex = null;
    target.scrollTextView = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
