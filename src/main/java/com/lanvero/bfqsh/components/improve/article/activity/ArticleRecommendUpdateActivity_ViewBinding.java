/*
 * Connects ArticleRecommendUpdateActivity's annotated view fields to views found under a root
 * view, and routes clicks on submit and back to the activity's click method. Both clickable views
 * are kept in fields so unbind can detach their listeners. The one-argument constructor uses the
 * activity window's decor view as the root. unbind clears every bound field and listener and may
 * run only once.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;

public class ArticleRecommendUpdateActivity_ViewBinding implements Unbinder {
  private ArticleRecommendUpdateActivity target;

  private View view2131232122;

  private View view2131230959;

  public ArticleRecommendUpdateActivity_ViewBinding(ArticleRecommendUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleRecommendUpdateActivity_ViewBinding(final ArticleRecommendUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", MaterialEditText.class);
    target.edtRecommend = Utils.findRequiredViewAsType(source, R.id.edt_recommend, "field 'edtRecommend'", MaterialEditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The submit view is looked up once and serves both as the btnSubmit field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131230959 = view;
    // The debouncing listener filters rapid repeat clicks before calling click, so a double tap
    // does not reach pub twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back view has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleRecommendUpdateActivity target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the views so the guard above sees the bindings as gone even if a
    // later step fails.
    this.target = null;

    target.tvTitle = null;
    target.edtLink = null;
    target.edtRecommend = null;
    target.tvHint = null;
    target.btnSubmit = null;

    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
  }
}
