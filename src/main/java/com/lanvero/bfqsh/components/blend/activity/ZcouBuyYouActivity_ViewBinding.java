/*
 * Connects ZcouBuyYouActivity's form views to its fields: an amount picker, several texts, three
 * text inputs and three checkboxes. Taps on the ll_smpay, ll_wechat and ll_alipay rows and on
 * btn_enter go to its click method. Only ll_smpay is both a field and a click target, so it alone
 * takes the find-then-cast path. unbind nulls the fifteen fields, detaches the four listeners and
 * throws if called again.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.AmountView;

/**
 * Binds the views of ZcouBuyYouActivity; a missing id or a view of another class fails at binding time.
 */
public class ZcouBuyYouActivity_ViewBinding implements Unbinder {
  private ZcouBuyYouActivity target;

  /**
   * Kept only for unbind; llSmpay is also stored on the activity, but this copy lets unbind detach
   * the listener after that field is nulled.
   */
  private View viewLlSmpay;

  private View viewLlWechat;

  private View viewLlAlipay;

  private View viewBtnEnter;

  public ZcouBuyYouActivity_ViewBinding(ZcouBuyYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZcouBuyYouActivity_ViewBinding(final ZcouBuyYouActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvLift = Utils.findRequiredViewAsType(source, R.id.tv_lift, "field 'tvLift'", TextView.class);
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tvSingle'", TextView.class);
    // AmountView is the app's own widget class; binding fails if the layout's amount_view is of
    // any other class.
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", AmountView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.llRe = Utils.findRequiredViewAsType(source, R.id.ll_re, "field 'llRe'", LinearLayout.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // The view is found once and then cast, because it serves both the llSmpay field and a click;
    // the description names both uses, so a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    // castView throws an IllegalStateException if ll_smpay is not a LinearLayout, so changing that
    // view's class in the layout breaks binding here.
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    viewLlSmpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A plain field lookup follows the ll_smpay click setup; the order of lookups only decides
    // which missing id is reported first.
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btn_enter is only a click target; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZcouBuyYouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDetail = null;
    target.tvLift = null;
    target.tvSingle = null;
    target.amountView = null;
    target.tvTotal = null;
    target.etInput = null;
    target.llRe = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.etName = null;
    target.etPhone = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;

    // Listeners are detached through the kept references, which outlive the activity fields nulled
    // above.
    viewLlSmpay.setOnClickListener(null);
    viewLlSmpay = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
