/*
 * Binds GoodsSaleSetActivity's views for ButterKnife. The constructor finds the title, menu label,
 * product name, price, photo and amount field by id and writes them into the activity's fields. It
 * then attaches debounced click listeners to the back and menu areas, and both call the activity's
 * click method. unbind nulls those fields, detaches both listeners and throws if it is called a
 * second time.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class GoodsSaleSetActivity_ViewBinding implements Unbinder {
  private GoodsSaleSetActivity target;

  private View rlBackView;

  private View rlMenuView;

  @UiThread
  public GoodsSaleSetActivity_ViewBinding(GoodsSaleSetActivity target) {
    // Searches the whole decor view, so the content layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSaleSetActivity_ViewBinding(final GoodsSaleSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has a different view type, so the layout must
    // provide all six views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.edtSharePrice = Utils.findRequiredViewAsType(source, R.id.edt_share_price, "field 'edtSharePrice'", EditText.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrise'", TextView.class);
    // The rl_back and rl_menu views are kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Uses the same listener type as the back button; click decides by view id whether to finish
    // or to save.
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
  @CallSuper
  public void unbind() {
    GoodsSaleSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind throws at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.tvGoodsName = null;
    target.ivPhoto = null;
    target.edtSharePrice = null;
    target.tvPrise = null;

    // Detaching the listeners releases the binding, and with it the activity, from the views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
