/*
 * Binds ExplosivesFragment2's views by id. The constructor finds five required views in source,
 * assigns them to the fragment's fields and routes clicks on float_btn and float_top to
 * target.click through debouncing listeners. unbind clears those fields and removes both
 * listeners. A second unbind call throws, because target is nulled on the first.
 */
package com.lanvero.bfqsh.components.improve.explosives.fragment;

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

public class ExplosivesFragment2_ViewBinding implements Unbinder {
  private ExplosivesFragment2 target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewFloatBtn;

  private View viewFloatTop;

  @UiThread
  public ExplosivesFragment2_ViewBinding(ExplosivesFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or has the wrong view type.
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'click'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    viewFloatBtn = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // publish screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.float_top, "field 'toTop' and method 'click'");
    target.toTop = Utils.castView(view, R.id.float_top, "field 'toTop'", ImageView.class);
    viewFloatTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplosivesFragment2 target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mRefreshLayout = null;
    target.floatBtn = null;
    target.recyclerView = null;
    target.toTop = null;

    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewFloatTop.setOnClickListener(null);
    viewFloatTop = null;
  }
}
