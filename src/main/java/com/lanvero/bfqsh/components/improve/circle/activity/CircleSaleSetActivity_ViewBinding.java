/*
 * Butter Knife binding for CircleSaleSetActivity. The constructor finds seven views by id in the
 * given root and stores them in the activity's fields. It then attaches debouncing click listeners
 * to the back and menu rows; both call the activity's click method, which tells them apart by view
 * id. unbind clears those fields and listeners and throws if it is called a second time.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CircleSaleSetActivity_ViewBinding implements Unbinder {
  private CircleSaleSetActivity target;

  private View rlBackView;

  private View rlMenuView;

  public CircleSaleSetActivity_ViewBinding(CircleSaleSetActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleSaleSetActivity_ViewBinding(final CircleSaleSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, rather than leaving a field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", QMUIRadiusImageView.class);
    target.edtSharePrice = Utils.findRequiredViewAsType(source, R.id.edt_share_price, "field 'edtSharePrice'", EditText.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrise'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The same local is reused for the second row; the field keeps each view so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleSaleSetActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.tvCircleName = null;
    target.ivPhoto = null;
    target.edtSharePrice = null;
    target.tvPrise = null;
    target.tvDes = null;

    // Detaching both listeners stops later clicks from reaching an activity whose bound fields are
    // now null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
