/*
 * Connects the activity's annotated view fields and its click handler to views found in a layout
 * tree, and later undoes that. The constructor looks up each required view by id, casts it and
 * assigns it to the target's field. It then points five clickable views at target.click through
 * debouncing listeners. It keeps those five views so unbind can detach their listeners. unbind
 * works once: it clears the target reference, and a second call throws.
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

public class AgentGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private AgentGoodsDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View rlBackView;
  private View rlMenuView;
  private View btnEnterView;
  private View llStoreView;
  private View llChatView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity.
   */
  public AgentGoodsDetailActivity_ViewBinding(AgentGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentGoodsDetailActivity_ViewBinding(final AgentGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field, the text given here, if the id
    // is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvProfitPrice = Utils.findRequiredViewAsType(source, R.id.tv_profit_price, "field 'tvProfitPrice'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BannerView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvGongPrice = Utils.findRequiredViewAsType(source, R.id.tv_gong_price, "field 'tvGongPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvAgentNum = Utils.findRequiredViewAsType(source, R.id.tv_agent_num, "field 'tvAgentNum'", TextView.class);
    target.tvAgentEx = Utils.findRequiredViewAsType(source, R.id.tv_agent_ex, "field 'tvAgentEx'", TextView.class);
    target.llAgent = Utils.findRequiredViewAsType(source, R.id.ll_agent, "field 'llAgent'", LinearLayout.class);
    // The five click views are needed only to attach listeners, so they are looked up without a
    // type cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // rl_menu is wired like the others, even though click does nothing for it.
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'click'");
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'click'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AgentGoodsDetailActivity target = this.target;
    // Calling unbind twice is treated as an error and not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvGoodsName = null;
    target.tvProfitPrice = null;
    target.tvShopName = null;
    target.tvIntroduce = null;
    target.recyclerView = null;
    target.ivShopIcon = null;
    target.bannerView = null;
    target.tvIndicator = null;
    target.llTips = null;
    target.tvTips = null;
    target.tvGongPrice = null;
    target.tvGoodsNum = null;
    target.tvAgentNum = null;
    target.tvAgentEx = null;
    target.llAgent = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
  }
}
