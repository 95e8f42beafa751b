/*
 * Finds the goods detail screen's title, cover, name, price, freight and sales labels and its web
 * view under one root view, and stores them in the activity. Taps on back, comment and buy go to
 * its one click(View), which switches on the view id. unbind clears fields and listeners and may
 * be called only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of GoodsDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These three references exist so unbind can remove the listeners; the activity keeps no fields
   * for these views.
   */
  private View viewRlBack;

  private View viewTvComment;

  private View viewBtnBuy;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'click'");
    viewBtnBuy = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled, so a
    // double tap on buy reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // The first unbind nulls target, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvFreight = null;
    target.tvSale = null;
    target.webView = null;

    // Taking the listeners off lets the anonymous classes, which hold target, be released with the
    // binding.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
