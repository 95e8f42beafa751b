/*
 * Connects ArticleRecommendHelpActivity's title field to the toolbar title view and sends taps on
 * the back and submit views to the activity's click(View). The constructor keeps both tapped views
 * so unbind() can remove their listeners after clearing tvTitle. A missing id fails with an
 * exception naming it, and unbind() may be called only once.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ArticleRecommendHelpActivity_ViewBinding implements Unbinder {
  private ArticleRecommendHelpActivity target;

  private View rlBackView;

  private View btnSubmitView;

  /**
   * The decor view root lets each id be found anywhere in the activity's window.
   */
  public ArticleRecommendHelpActivity_ViewBinding(ArticleRecommendHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleRecommendHelpActivity_ViewBinding(final ArticleRecommendHelpActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The submit view is only a click source here; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleRecommendHelpActivity target = this.target;
    // The first unbind() sets target to null, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing listeners stops the views from holding listeners that reference the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
