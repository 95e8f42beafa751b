/*
 * Binds ArticlePreviewActivity's web view and title into its fields and sends clicks on the close
 * and menu views to its click(View) method through debouncing listeners. The two clickable views
 * are kept here only so unbind(), which may run just once, can remove their listeners.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvero.bfqsh.R;

public class ArticlePreviewActivity_ViewBinding implements Unbinder {
  private ArticlePreviewActivity target;

  private View rlCloseView;

  private View rlMenuView;

  public ArticlePreviewActivity_ViewBinding(ArticlePreviewActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePreviewActivity_ViewBinding(final ArticlePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    rlCloseView = view;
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
    ArticlePreviewActivity target = this.target;
    // The target is cleared on the first call, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;

    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
