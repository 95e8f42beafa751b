/*
 * Connects ArticleRecommendActivity's title, link input, recommendation input, menu text, hint
 * text and submit button fields to its layout. Taps on submit, back and menu go to the activity's
 * click(View). The constructor finds each id, throwing an exception that names the field if one is
 * missing. It keeps the three tapped views so unbind() can detach their listeners after setting
 * the target's fields to null. unbind() may be called only once.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;

public class ArticleRecommendActivity_ViewBinding implements Unbinder {
  private ArticleRecommendActivity target;

  private View btnSubmitView;

  private View rlBackView;

  private View rlMenuView;

  /**
   * The decor view root lets each id be found anywhere in the activity's window.
   */
  public ArticleRecommendActivity_ViewBinding(ArticleRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleRecommendActivity_ViewBinding(final ArticleRecommendActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", MaterialEditText.class);
    target.edtRecommend = Utils.findRequiredViewAsType(source, R.id.edt_recommend, "field 'edtRecommend'", MaterialEditText.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Submit is both a field and a click source, so it is fetched once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // Each listener calls the activity's click(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back and menu only need listeners, so they get no activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleRecommendActivity target = this.target;
    // target is set to null on the first call, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtLink = null;
    target.edtRecommend = null;
    target.tvMenu = null;
    target.tvHint = null;
    target.btnSubmit = null;

    // Detaching listeners stops the views from keeping the listeners, which reference the
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
