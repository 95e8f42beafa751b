/*
 * Wires the water detail activity's views into its fields, and routes taps on the llSee row, the
 * llSource22 row and the back control to the activity's one click(View) method, which must
 * therefore tell them apart by view id. The constructor looks up every view under the given root
 * and keeps the three clickable views in its own fields. Later, unbind() nulls the activity's view
 * fields and detaches those three listeners. Build it on the UI thread after the layout is set,
 * and unbind it at most once.
 */
package com.lanvero.bfqsh.components.improve.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class WaterDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind() sets it to null to mark the binding as cleared.
   */
  private WaterDetailActivity target;

  private View llSeeView;

  private View llSource22View;

  private View rlBackView;

  @UiThread
  public WaterDetailActivity_ViewBinding(WaterDetailActivity target) {
    // With no root given, lookups search the whole window through its decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterDetailActivity_ViewBinding(final WaterDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so layout and fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    target.llSn = Utils.findRequiredViewAsType(source, R.id.llSn, "field 'llSn'", LinearLayout.class);
    // The view is found once, cast for the field, and also kept in llSeeView so its listener can
    // be removed in unbind().
    view = Utils.findRequiredView(source, R.id.llSee, "field 'llSee' and method 'click'");
    target.llSee = Utils.castView(view, R.id.llSee, "field 'llSee'", LinearLayout.class);
    llSeeView = view;
    // The debouncing listener ignores further taps until the current one has been handled on the
    // main thread, so click(v) runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llSource11 = Utils.findRequiredViewAsType(source, R.id.llSource11, "field 'llSource11'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llSource22, "field 'llSource22' and method 'click'");
    target.llSource22 = Utils.castView(view, R.id.llSource22, "field 'llSource22'", LinearLayout.class);
    llSource22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvGetAccount = Utils.findRequiredViewAsType(source, R.id.tv_get_account, "field 'tvGetAccount'", TextView.class);
    target.tvGetAccountName = Utils.findRequiredViewAsType(source, R.id.tv_get_account_name, "field 'tvGetAccountName'", TextView.class);
    // The back control has no field on the activity; only its view is kept, in rlBackView, so the
    // listener can be detached later.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterDetailActivity target = this.target;
    // A second unbind() throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.tvPayWay = null;
    target.tvPayContent = null;
    target.llSn = null;
    target.llSee = null;
    target.llSource11 = null;
    target.llSource22 = null;
    target.tvGetAccount = null;
    target.tvGetAccountName = null;

    // Removing the listeners drops their references to the activity, so these views no longer hold
    // it after unbinding.
    llSeeView.setOnClickListener(null);
    llSeeView = null;
    llSource22View.setOnClickListener(null);
    llSource22View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
