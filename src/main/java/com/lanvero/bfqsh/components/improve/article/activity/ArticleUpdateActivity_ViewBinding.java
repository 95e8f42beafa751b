/*
 * Binds ArticleUpdateActivity's title text, bridge web view, check row and check box from a root
 * view, and sends taps on six views to the activity's single click(View) handler through debounced
 * listeners. The one-argument constructor uses the window's decor view as the root, so it must run
 * after the activity's content view is set. Each clickable view is kept in a field so that
 * unbind() can detach its listener. unbind() works once: it nulls the target, and any second call
 * throws.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvero.bfqsh.R;

public class ArticleUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null value here means the bindings have
   * already been cleared.
   */
  private ArticleUpdateActivity target;

  /**
   * This field and the five view fields below are kept only so unbind() can remove their
   * listeners, since the activity gets no field for them.
   */
  private View viewRlClose;

  private View viewTvAddImg;

  private View viewRlMenu;

  private View viewTvA;

  private View viewTvBackup;

  private View viewTvRestore;

  public ArticleUpdateActivity_ViewBinding(ArticleUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleUpdateActivity_ViewBinding(final ArticleUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root or the view has the wrong type; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    viewRlClose = view;
    // Because the listener is debounced, a second rapid tap is dropped until the first has been
    // handled, so click() is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'click'");
    viewTvAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a, "method 'click'");
    viewTvA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backup, "method 'click'");
    viewTvBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore, "method 'click'");
    viewTvRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleUpdateActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.llCheck = null;
    target.checkBox = null;

    // Clearing the listener drops the anonymous class, which holds the final target, so the view
    // no longer keeps the activity reachable.
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
    viewTvAddImg.setOnClickListener(null);
    viewTvAddImg = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewTvA.setOnClickListener(null);
    viewTvA = null;
    viewTvBackup.setOnClickListener(null);
    viewTvBackup = null;
    viewTvRestore.setOnClickListener(null);
    viewTvRestore = null;
  }
}
