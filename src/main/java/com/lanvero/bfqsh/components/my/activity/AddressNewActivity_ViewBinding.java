/*
 * Binds AddressNewActivity's title, area label, three text inputs and checkbox, and routes clicks
 * from back, submit, area row and check row to target.click, which tells them apart by view id.
 * Each required lookup throws an exception naming the field or method if the id is missing from
 * the layout. unbind can run once: it clears the target reference and the six fields and removes
 * all four listeners, and a second call throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class AddressNewActivity_ViewBinding implements Unbinder {
  private AddressNewActivity target;

  private View backView;

  private View enterView;

  private View areaView;

  private View checkView;

  public AddressNewActivity_ViewBinding(AddressNewActivity target) {
    // Resolves views from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressNewActivity_ViewBinding(final AddressNewActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    backView = view;
    // Debounced: after one click, further clicks on any bound view are ignored until the main
    // thread resets the shared flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'click'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'click'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressNewActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvArea = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.checkBox = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    backView.setOnClickListener(null);
    backView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
