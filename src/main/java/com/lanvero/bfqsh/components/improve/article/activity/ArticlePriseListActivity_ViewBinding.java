/*
 * Binds an ArticlePriseListActivity to its layout. It sets the toolbar title and content layout
 * fields and attaches a debounced back-button listener that calls the activity's click method.
 * unbind clears those fields and the listener, and a second call throws.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ArticlePriseListActivity_ViewBinding implements Unbinder {
  private ArticlePriseListActivity target;

  private View rlBackView;

  public ArticlePriseListActivity_ViewBinding(ArticlePriseListActivity target) {
    // The lookup runs against the activity's decor view, so the layout must already be inflated; a
    // missing required view throws.
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePriseListActivity_ViewBinding(final ArticlePriseListActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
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
    ArticlePriseListActivity target = this.target;
    // The null check guards against repeated unbinding, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
