/*
 * Butter Knife binding for the answer-detail activity: it finds each required view by id under the
 * given root, stores it in the activity's fields, and sends btn_enter clicks to click. unbind
 * clears those fields and the listener and can run only once per binding.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;

public class ReplayAskDetailOpActivity_ViewBinding implements Unbinder {
  private ReplayAskDetailOpActivity target;

  private View btnEnterView;

  @UiThread
  public ReplayAskDetailOpActivity_ViewBinding(ReplayAskDetailOpActivity target) {
    // The window's decor view is used as the root, so all views in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplayAskDetailOpActivity_ViewBinding(ReplayAskDetailOpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", OSCWebView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    target.tvPubTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tvPubTime'", TextView.class);
    // Only the activity layout's btn_enter is wired here; the popup's button with the same id is
    // wired in getChildView.
    View view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts one adopt or payment
    // flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayAskDetailOpActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvName = null;
    target.webView = null;
    target.tvStatus = null;
    target.ivAvatar = null;
    target.llOp = null;
    target.tvPubTime = null;

    // Removes the listener so the view no longer holds the closure that references the activity.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
