/*
 * Connects BuyActivity's view fields and its click method to the views under a given root. Each
 * field is looked up by id and checked against its expected type. The five tappable views (address
 * row, three payment rows and the confirm button) get debouncing listeners that all forward to
 * target.click. unbind reverses this: it clears every field and detaches the listeners so the
 * views stop referencing the activity. A second unbind call throws.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.AmountView;

/**
 * Keeps the target and each view it attached a listener to, so unbind can detach exactly those
 * listeners.
 */
public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  private View view2131231911;

  private View view2131231218;

  private View view2131231599;

  private View view2131231594;

  private View view2131230913;

  /**
   * Binds against the activity window's decor view, so the layout must already be set when this
   * runs.
   */
  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
   * field name is used only in that error.
   */
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvUsername'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.buy_addr, "field 'tvAddr'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.tvYun = Utils.findRequiredViewAsType(source, R.id.tv_yun, "field 'tvYun'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // llSmpay is both a field and a click source, so it is looked up once, cast for the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    view2131231599 = view;
    // A debouncing listener is used instead of a plain one, so rapid repeated taps are filtered
    // before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The address row and the views below are bound only for clicks. They get no field on the
    // activity, only a reference here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_addr_click, "method 'click'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    view2131231911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    // Clearing target first makes any later unbind call hit this exception rather than null out
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llNoAddress = null;
    target.llAddress = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.tvGoodsName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.amountView = null;
    target.tvYun = null;
    target.tvTotal = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;
    target.ivPic = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // activity is not held through its views.
    view2131231599.setOnClickListener(null);
    view2131231599 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231911.setOnClickListener(null);
    view2131231911 = null;
    view2131231594.setOnClickListener(null);
    view2131231594 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
  }
}
