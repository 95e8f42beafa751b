/*
 * Connects ArticleFragment2's annotated view fields to views in the inflated layout by id. Clicks
 * on the floating publish button and the scroll-to-top button go to the fragment's click method. A
 * required view missing from the layout makes the lookup throw, naming the field it was meant for.
 * unbind reverses all of this, and calling it a second time throws.
 */
package com.lanvero.bfqsh.components.improve.article.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.toprefresh.TipView;

public class ArticleFragment2_ViewBinding implements Unbinder {
  private ArticleFragment2 target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View floatBtnView;

  private View toTopView;

  @UiThread
  public ArticleFragment2_ViewBinding(final ArticleFragment2 target, View source) {
    this.target = target;

    View view;
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    floatBtnView = view;
    // The debouncing listener drops extra taps that come before the first one has been handled, so
    // a quick double tap does not open the publish sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
    target.toTop = Utils.castView(view, R.id.float_top, "field 'toTop'", ImageView.class);
    toTopView = view;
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
    ArticleFragment2 target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here and does not touch
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mRefreshLayout = null;
    target.floatBtn = null;
    target.recyclerView = null;
    target.toTop = null;

    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
  }
}
