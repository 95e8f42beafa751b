/*
 * Connects ZcouActivity's annotated fields and its click handler to views in the layout, and
 * disconnects them on unbind. The constructor looks up each required view by id and stores it in
 * the matching field of target. It then gives the five clickable rows a DebouncingOnClickListener
 * that forwards to target.click. unbind may run only once; it nulls the fields and listeners that
 * were set.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.ScrollTextView;

public class ZcouActivity_ViewBinding implements Unbinder {
  private ZcouActivity target;

  private View rlBackView;

  private View rlTradeView;

  private View rlMutxView;

  private View rlProView;

  private View rlMenuView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ZcouActivity_ViewBinding(ZcouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZcouActivity_ViewBinding(final ZcouActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView1, "field 'scrollTextView'", ScrollTextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    target.tvMutx = Utils.findRequiredViewAsType(source, R.id.tv_mutx, "field 'tvMutx'", TextView.class);
    // One local is reused for each clickable row. Each row is also kept in a field so unbind can
    // remove its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener forwards through doClick, so quick repeat taps on these rows may be
    // dropped instead of each one reaching click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade, "method 'click'");
    rlTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mutx, "method 'click'");
    rlMutxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pro, "method 'click'");
    rlProView = view;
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

  /**
   * A second call throws IllegalStateException because target is already null. Clearing target
   * first is what makes that check work.
   */
  @Override
  public void unbind() {
    ZcouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.contentLayout = null;
    target.scrollTextView = null;
    target.tvTrade = null;
    target.tvPro = null;
    target.tvMutx = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlTradeView.setOnClickListener(null);
    rlTradeView = null;
    rlMutxView.setOnClickListener(null);
    rlMutxView = null;
    rlProView.setOnClickListener(null);
    rlProView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
