/*
 * Connects PubAdGoodsActivity's annotated view fields to views in its layout and sends taps on the
 * back, confirm, add-goods and cover views to its click method. The constructor does all lookups
 * at once and keeps each clickable view so unbind can detach its listener. unbind clears every
 * field and listener, and it may run only once.
 */
package com.lanvero.bfqsh.components.improve.ad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PubAdGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and the null value marks the bindings as cleared.
   */
  private PubAdGoodsActivity target;

  /**
   * The add-goods row, kept so its click listener can be removed in unbind.
   */
  private View view7f080368;

  private View view7f08057a;

  private View view7f0800c1;

  private View view7f080590;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PubAdGoodsActivity_ViewBinding(PubAdGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PubAdGoodsActivity_ViewBinding(final PubAdGoodsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, during binding.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivPic0 = Utils.findRequiredViewAsType(source, R.id.iv_pic0, "field 'ivPic0'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    // ll_add_goods is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_add_goods, "field 'llAddGoods' and method 'click'");
    target.llAddGoods = Utils.castView(view, R.id.ll_add_goods, "field 'llAddGoods'", LinearLayout.class);
    view7f080368 = view;
    // ButterKnife's debouncing listener drops further taps until the pending one has been
    // delivered, which keeps a fast double tap from running click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    // The back, confirm and cover views are only click targets, so they are kept in fields just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm, "method 'click'");
    view7f080590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PubAdGoodsActivity target = this.target;
    // A second call fails instead of passing through silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llAdd = null;
    target.ivPic = null;
    target.ivPic0 = null;
    target.tvGoodsName = null;
    target.llGoods = null;
    target.llAddGoods = null;
    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;

    // Detaching the listeners drops their references to the activity along with the cleared
    // fields.
    view7f080368.setOnClickListener(null);
    view7f080368 = null;
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
    view7f080590.setOnClickListener(null);
    view7f080590 = null;
  }
}
