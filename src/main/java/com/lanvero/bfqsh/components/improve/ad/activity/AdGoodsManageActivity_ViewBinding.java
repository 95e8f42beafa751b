/*
 * Looks up AdGoodsManageActivity's annotated views by id and assigns them to its fields. Clicks on
 * five views are forwarded to the activity's click method, and unbind reverses both steps.
 * Butterknife's Utils lookups throw with a message naming the field or method if a required view
 * is missing or has the wrong type.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class AdGoodsManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls this reference to mark the binding as cleared.
   */
  private AdGoodsManageActivity target;

  /**
   * Click sources are retained only so unbind can remove their listeners.
   */
  private View switchCompatView;
  private View rlBackView;
  private View llListView;
  private View llUpdateView;
  private View llDeleteView;

  public AdGoodsManageActivity_ViewBinding(AdGoodsManageActivity target) {
    // Lookups start from the window's decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public AdGoodsManageActivity_ViewBinding(final AdGoodsManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPo = Utils.findRequiredViewAsType(source, R.id.tv_po, "field 'tvPo'", TextView.class);
    // The switch is found once and used both as the SwitchCompat field and as a click source.
    view = Utils.findRequiredView(source, R.id.switch_compat, "field 'switchCompat' and method 'click'");
    target.switchCompat = Utils.castView(view, R.id.switch_compat, "field 'switchCompat'", SwitchCompat.class);
    switchCompatView = view;
    // Butterknife's debouncing listener ignores rapid repeat clicks before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list, "method 'click'");
    llListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'click'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'click'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdGoodsManageActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvPo = null;
    target.switchCompat = null;

    // Clearing each listener removes the views' references to the activity before the stored views
    // are nulled.
    switchCompatView.setOnClickListener(null);
    switchCompatView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llListView.setOnClickListener(null);
    llListView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
