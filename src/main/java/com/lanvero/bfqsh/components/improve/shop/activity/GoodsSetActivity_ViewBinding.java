/*
 * Connects GoodsSetActivity's annotated fields and click handler to the views of a layout tree.
 * The constructor looks up each required view by id and assigns it, cast, to the matching activity
 * field. It then wires ten clickable views to the activity's click method through debouncing
 * listeners and keeps each of those views in a field. unbind undoes this exactly once: it nulls
 * the activity's view fields, removes the listeners and drops the kept views. A second call
 * throws.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class GoodsSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GoodsSetActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View rlBackView;

  private View rlMenuView;

  private View llUpDownView;

  private View llAgentUpDownView;

  private View llCancelView;

  private View llGoodsEdtView;

  private View llSee2View;

  private View llSee1View;

  private View llAgentView;

  private View llAdSetView;

  public GoodsSetActivity_ViewBinding(GoodsSetActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSetActivity_ViewBinding(final GoodsSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
    // message, when the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvAgentNum = Utils.findRequiredViewAsType(source, R.id.tv_agent_num, "field 'tvAgentNum'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.llGong = Utils.findRequiredViewAsType(source, R.id.ll_gong, "field 'llGong'", LinearLayout.class);
    target.tvGongPrice = Utils.findRequiredViewAsType(source, R.id.tv_gong_price, "field 'tvGongPrice'", TextView.class);
    target.tvProfitPrice = Utils.findRequiredViewAsType(source, R.id.tv_profit_price, "field 'tvProfitPrice'", TextView.class);
    target.llProfit = Utils.findRequiredViewAsType(source, R.id.ll_profit, "field 'llProfit'", LinearLayout.class);
    target.llMe1 = Utils.findRequiredViewAsType(source, R.id.ll_me1, "field 'llMe1'", LinearLayout.class);
    target.llMe2 = Utils.findRequiredViewAsType(source, R.id.ll_me2, "field 'llMe2'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.ivAgentUpDown = Utils.findRequiredViewAsType(source, R.id.iv_agent_up_down, "field 'ivAgentUpDown'", ImageView.class);
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    target.tvAgentUpDown = Utils.findRequiredViewAsType(source, R.id.tv_agent_up_down, "field 'tvAgentUpDown'", TextView.class);
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_up_down, "field 'tvUpDown'", TextView.class);
    // Each click binding stores the view and forwards the clicked view to click, which switches on
    // its id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener calls doClick only when no other bound click is
    // still pending, so a fast double tap runs click once.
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
    view = Utils.findRequiredView(source, R.id.ll_up_down, "method 'click'");
    llUpDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agent_up_down, "method 'click'");
    llAgentUpDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'click'");
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_edt, "method 'click'");
    llGoodsEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see2, "method 'click'");
    llSee2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see1, "method 'click'");
    llSee1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agent, "method 'click'");
    llAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ad_set, "method 'click'");
    llAdSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field. The nulling below still reaches the
    // activity, and any later call sees null and throws.
    GoodsSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the views.
    target.titleBar = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSaleNum = null;
    target.tvAgentNum = null;
    target.tvAgent = null;
    target.llGong = null;
    target.tvGongPrice = null;
    target.tvProfitPrice = null;
    target.llProfit = null;
    target.llMe1 = null;
    target.llMe2 = null;
    target.llOther = null;
    target.ivAgentUpDown = null;
    target.ivUpDown = null;
    target.tvAgentUpDown = null;
    target.tvUpDown = null;

    // Listeners are removed before the references are dropped. These fields are non-null here
    // because the constructor either set all of them or threw.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    llUpDownView.setOnClickListener(null);
    llUpDownView = null;
    llAgentUpDownView.setOnClickListener(null);
    llAgentUpDownView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    llGoodsEdtView.setOnClickListener(null);
    llGoodsEdtView = null;
    llSee2View.setOnClickListener(null);
    llSee2View = null;
    llSee1View.setOnClickListener(null);
    llSee1View = null;
    llAgentView.setOnClickListener(null);
    llAgentView = null;
    llAdSetView.setOnClickListener(null);
    llAdSetView = null;
  }
}
