/*
 * Binds the activity's annotated fields to views found under a root view and forwards rl_back
 * clicks to the activity's click method. The one-argument constructor uses the window's decor view
 * as the root. unbind nulls the fields and removes the listener; a second call throws
 * IllegalStateException because target has already been cleared.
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

public class FindServiceActivity_ViewBinding implements Unbinder {
  private FindServiceActivity target;

  private View rlBackView;

  public FindServiceActivity_ViewBinding(FindServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindServiceActivity_ViewBinding(final FindServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvArea'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    // Kept so that unbind can remove the listener.
    rlBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;
    target.tvArea = null;
    target.tvSex = null;
    target.scrollTextView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
