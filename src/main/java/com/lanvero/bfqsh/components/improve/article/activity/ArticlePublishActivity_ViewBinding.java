/*
 * Connects ArticlePublishActivity to its layout. It looks up the web view, the circle row and the
 * checkbox by id and stores them in the activity's fields, then wires seven clickable views to the
 * activity's click method, which switches on the view id. unbind reverses all of this: it removes
 * the listeners and clears every reference, and it can succeed only once.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvero.bfqsh.R;

public class ArticlePublishActivity_ViewBinding implements Unbinder {
  private ArticlePublishActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View rlCloseView;

  private View tvAddImgView;

  private View rlMenuView;

  private View tvAView;

  private View tvBackupView;

  private View tvRestoreView;

  private View ivVideoView;

  public ArticlePublishActivity_ViewBinding(ArticlePublishActivity target) {
    // Binds against the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticlePublishActivity_ViewBinding(final ArticlePublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // names the field in the error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    rlCloseView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap calls
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'click'");
    tvAddImgView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_a, "method 'click'");
    tvAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backup, "method 'click'");
    tvBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore, "method 'click'");
    tvRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'click'");
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticlePublishActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llCheck = null;
    target.checkBox = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // activity through an anonymous listener.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    tvAddImgView.setOnClickListener(null);
    tvAddImgView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    tvAView.setOnClickListener(null);
    tvAView = null;
    tvBackupView.setOnClickListener(null);
    tvBackupView = null;
    tvRestoreView.setOnClickListener(null);
    tvRestoreView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
  }
}
