/*
 * Connects the views of StoreWaterDetailActivity to its fields and routes taps on llSee and
 * rl_back to its click method. The constructor resolves each id under the given root and throws
 * with the quoted description if a view is missing or has the wrong type. unbind sets every field
 * to null, removes both listeners, and throws if it is called a second time.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class StoreWaterDetailActivity_ViewBinding implements Unbinder {
  private StoreWaterDetailActivity target;

  /**
   * The two click-view fields are kept only so that unbind can detach their listeners.
   */
  private View llSeeClickView;

  private View backClickView;

  /**
   * Uses the activity's decor view as the search root.
   */
  public StoreWaterDetailActivity_ViewBinding(StoreWaterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreWaterDetailActivity_ViewBinding(final StoreWaterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the string
    // names the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    target.llSn = Utils.findRequiredViewAsType(source, R.id.llSn, "field 'llSn'", LinearLayout.class);
    // llSee is both a field and a click target, so it is found once, cast, remembered and then
    // given a debounced listener.
    view = Utils.findRequiredView(source, R.id.llSee, "field 'llSee' and method 'click'");
    target.llSee = Utils.castView(view, R.id.llSee, "field 'llSee'", LinearLayout.class);
    llSeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_back is a click target only, with no matching field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreWaterDetailActivity target = this.target;
    // Throws on a second unbind, because target is already null.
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

    // Detaching the listeners removes the links from the views back to the activity.
    llSeeClickView.setOnClickListener(null);
    llSeeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
