/*
 * Connects a GoodsDetailActivity to its layout: fourteen views are stored on the activity's
 * fields, and nine views send clicks to its single click method. The constructor performs every
 * lookup and keeps the click sources in its own fields. unbind nulls the activity's fields and
 * detaches those listeners. The constructor must run before unbind, and unbind may run once; a
 * second call throws.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.banner.BannerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it first, and that null is what makes a repeat call throw.
   */
  private GoodsDetailActivity target;

  /**
   * Click sources kept only for unbind. Apart from tv_share, none of these views is stored on the
   * activity, so this is the only reference to them.
   */
  private View tvShareView;
  private View rlBackView;
  private View rlMenuView;
  private View tvAddCarView;
  private View llChatView;
  private View llCarView;
  private View llStoreView;
  private View llEvaluateView;
  private View tvBuyView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run. Any absent
    // id throws IllegalStateException, and the message quotes the field or method text.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup also checks the view's class. A layout whose id is bound to another
    // view type fails here rather than later in initInfo or initGoods.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BannerView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivStoreVerify = Utils.findRequiredViewAsType(source, R.id.iv_store_verify, "field 'ivStoreVerify'", ImageView.class);
    // tv_share is the one view that is both a field and a click source. One lookup serves both, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'click'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener ignores rapid repeat taps. Every click view forwards to the same
    // click method, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining eight bindings are click-only. They use findRequiredView without a cast
    // because no field receives them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'click'");
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'click'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'click'");
    llCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'click'");
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'click'");
    llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'click'");
    tvBuyView = view;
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
    // The local copy lets the field be nulled at once while the method still clears the activity's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivIcon = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvShopName = null;
    target.tvIntroduce = null;
    target.recyclerView = null;
    target.ivShopIcon = null;
    target.bannerView = null;
    target.tvIndicator = null;
    target.llTips = null;
    target.tvTips = null;
    target.ivStoreVerify = null;
    target.tvShare = null;

    // Listeners are cleared before each reference is dropped, so a view that outlives the activity
    // no longer reaches it through the anonymous listener.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llCarView.setOnClickListener(null);
    llCarView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llEvaluateView.setOnClickListener(null);
    llEvaluateView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
