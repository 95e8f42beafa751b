/*
 * Butter Knife binding for CircleRecommendActivity. The constructor looks up the title and list
 * views in the given root, assigns them to the activity's fields, and sends clicks on the back row
 * to the activity's click method through a debouncing listener. unbind undoes all of this and may
 * be called only once.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CircleRecommendActivity_ViewBinding implements Unbinder {
  private CircleRecommendActivity target;

  private View rlBackView;

  public CircleRecommendActivity_ViewBinding(CircleRecommendActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleRecommendActivity_ViewBinding(final CircleRecommendActivity target, View source) {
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
    CircleRecommendActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentLayout = null;

    // Removing the listener stops later clicks from reaching an activity whose bound fields are
    // now null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
