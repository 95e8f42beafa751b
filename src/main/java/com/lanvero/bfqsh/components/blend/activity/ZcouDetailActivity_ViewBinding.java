/*
 * Connects ZcouDetailActivity's ten detail views to its fields and routes taps on btn_support,
 * rl_back and tv_comment to its click method, which switches on the view id. unbind reverses this
 * and may run only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of ZcouDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class ZcouDetailActivity_ViewBinding implements Unbinder {
  private ZcouDetailActivity target;

  /**
   * The three kept views exist so unbind can detach their listeners; only btnSupport also has an
   * activity field.
   */
  private View viewBtnSupport;

  private View viewRlBack;

  private View viewTvComment;

  public ZcouDetailActivity_ViewBinding(ZcouDetailActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZcouDetailActivity_ViewBinding(final ZcouDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tv_repay, "field 'tvRepay'", TextView.class);
    // The layout's web_view must be a WebView, or binding stops with an IllegalStateException
    // naming webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // btn_support is fetched once for both its field and its click, then cast to Button; a view of
    // another class fails the cast with an error naming btnSupport.
    view = Utils.findRequiredView(source, R.id.btn_support, "field 'btnSupport' and method 'click'");
    target.btnSupport = Utils.castView(view, R.id.btn_support, "field 'btnSupport'", Button.class);
    viewBtnSupport = view;
    // Each listener passes the tapped view itself, and click switches on its id to finish, open
    // comments, or try to support.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'click'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZcouDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws.
    this.target = null;

    target.titleBar = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvTarget = null;
    target.progressBar = null;
    target.tvCount = null;
    target.tvRepay = null;
    target.webView = null;
    target.btnSupport = null;

    // Detaching listeners removes the views' references to the activity, which the anonymous
    // listeners hold.
    viewBtnSupport.setOnClickListener(null);
    viewBtnSupport = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
