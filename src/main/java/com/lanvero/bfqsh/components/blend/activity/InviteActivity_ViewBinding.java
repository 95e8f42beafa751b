/*
 * Looks up the views of an InviteActivity screen in a source view and stores them in the
 * activity's fields, and routes clicks on four views to the activity's click method through
 * listeners that debounce rapid repeat clicks. Each lookup is required, so a missing id or a view
 * of the wrong type fails during binding rather than later. The binding keeps its own references
 * to the four clickable views so that unbind can detach their listeners after clearing the
 * activity's fields.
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

import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private InviteActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity gets this view through its
   * llSmpay field.
   */
  private View llSmpayView;

  private View btnEnterView;

  private View llWechatView;

  private View llAlipayView;

  /**
   * With no explicit source, views are searched from the window's decor view, so the activity's
   * content must already be set.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.flexboxMoney = Utils.findRequiredViewAsType(source, R.id.flexboxMoney, "field 'flexboxMoney'", FlexboxLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.edtDemand = Utils.findRequiredViewAsType(source, R.id.edt_demand, "field 'edtDemand'", EditText.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.check_box_alipay, "field 'checkBoxAlipay'", CheckBox.class);
    target.checkBoxWechat = Utils.findRequiredViewAsType(source, R.id.check_box_wechat, "field 'checkBoxWechat'", CheckBox.class);
    target.checkBoxSmpay = Utils.findRequiredViewAsType(source, R.id.check_box_smpay, "field 'checkBoxSmpay'", CheckBox.class);
    // ll_smpay is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_smpay, "field 'llSmpay' and method 'click'");
    target.llSmpay = Utils.castView(view, R.id.ll_smpay, "field 'llSmpay'", LinearLayout.class);
    llSmpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Every required lookup in this constructor fails immediately if its id is absent from the
    // source hierarchy.
    target.tvSmMoeny = Utils.findRequiredViewAsType(source, R.id.tv_sm_money, "field 'tvSmMoeny'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // btn_enter, ll_wechat and ll_alipay are click targets only, so no activity field is assigned
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'click'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'click'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the binding counts as released even if a
    // later step throws.
    this.target = null;

    target.toolbar = null;
    target.flexboxLayout = null;
    target.flexboxMoney = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.edtDemand = null;
    target.checkBoxAlipay = null;
    target.checkBoxWechat = null;
    target.checkBoxSmpay = null;
    target.llSmpay = null;
    target.tvSmMoeny = null;
    target.tvPrice = null;
    target.tvNotice = null;
    target.tvLabel = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they
    // captured through target.
    llSmpayView.setOnClickListener(null);
    llSmpayView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
  }
}
