/*
 * Finds the article detail screen's list container, four counter labels and toolbar title under
 * one root, and stores them in the activity. Taps on five areas (back, comment, sang, share,
 * prise) all go to the activity's one click(View) method. unbind clears those fields and listeners
 * and may be called only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

/**
 * Binds the views of ArticleDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * References to the five tap areas, which have no fields of their own in the activity; unbind
   * needs them to take the listeners off again.
   */
  private View viewRlBack;

  private View viewRlComment;

  private View viewRlSang;

  private View viewRlShare;

  private View viewRlPrise;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // With only the activity given, lookups start from its window's decor view, which requires the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The toolbar title lands in the field tvTitleBar here, unlike the titleBar field used by the
    // other screens.
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // Each debouncing listener ignores a tap that comes before clicks are re-enabled on the main
    // thread, so rapid double taps on the share or prise areas reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged; click must switch on it because all five
        // areas share this one method.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'click'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sang, "method 'click'");
    viewRlSang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'click'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_prise, "method 'click'");
    viewRlPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail with
    // this message rather than partway through clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.tvShare = null;
    target.tvTitleBar = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewRlSang.setOnClickListener(null);
    viewRlSang = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlPrise.setOnClickListener(null);
    viewRlPrise = null;
  }
}
