/*
 * Connects BindSetActivity to its layout. It looks up each view by id, stores the text views and
 * switches in the activity's fields, and sends clicks on the three switches and the back, phone
 * and modify rows to BindSetActivity.click. Each listener is a DebouncingOnClickListener, so rapid
 * repeated taps collapse into one call. unbind reverses all of this and can run only once.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class BindSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private BindSetActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131232364;

  private View view2131232363;

  private View view2131232360;

  private View view2131232122;

  private View view2131231797;

  private View view2131231752;

  public BindSetActivity_ViewBinding(BindSetActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BindSetActivity_ViewBinding(final BindSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    // Each switch is found once and used both for its field and for its click listener.
    view = Utils.findRequiredView(source, R.id.switch_weixin, "field 'switchWeixin' and method 'click'");
    target.switchWeixin = Utils.castView(view, R.id.switch_weixin, "field 'switchWeixin'", Switch.class);
    view2131232364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_weibo, "field 'switchWeibo' and method 'click'");
    target.switchWeibo = Utils.castView(view, R.id.switch_weibo, "field 'switchWeibo'", Switch.class);
    view2131232363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_qq, "field 'switchQq' and method 'click'");
    target.switchQq = Utils.castView(view, R.id.switch_qq, "field 'switchQq'", Switch.class);
    view2131232360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back, phone and modify rows only get a listener; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'click'");
    view2131231797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify, "method 'click'");
    view2131231752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindSetActivity target = this.target;
    // A second call throws instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.titleBar = null;
    target.tvPhone = null;
    target.tvWeixin = null;
    target.tvWeibo = null;
    target.tvQq = null;
    target.switchWeixin = null;
    target.switchWeibo = null;
    target.switchQq = null;

    // Removing the listeners keeps the views from calling back into the activity.
    view2131232364.setOnClickListener(null);
    view2131232364 = null;
    view2131232363.setOnClickListener(null);
    view2131232363 = null;
    view2131232360.setOnClickListener(null);
    view2131232360 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131231797.setOnClickListener(null);
    view2131231797 = null;
    view2131231752.setOnClickListener(null);
    view2131231752 = null;
  }
}
