/*
 * Connects ModifyGoodsActivity1's annotated fields and click handler to views in its layout. The
 * constructor looks up each id, casts it to the field's declared type, and routes back, save and
 * category clicks to target.click; unbind undoes all of it. Field lookups come first, so every
 * field is set before any click can reach the activity.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of ModifyGoodsActivity1; a missing id or a view of another class fails at binding time.
 */
public class ModifyGoodsActivity1_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null after unbinding, which is how a
   * second unbind is detected.
   */
  private ModifyGoodsActivity1 target;

  /**
   * The clickable views are held here because the activity keeps no fields for them, and unbind
   * needs them to remove the listeners.
   */
  private View viewRlBack;

  private View viewRlMenu;

  private View viewLlType;

  public ModifyGoodsActivity1_ViewBinding(ModifyGoodsActivity1 target) {
    // With only the activity given, ids are looked up in the whole window, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyGoodsActivity1_ViewBinding(final ModifyGoodsActivity1 target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", EditText.class);
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_selling_price, "field 'etSellingPrice'", EditText.class);
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'etFreight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap on save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'click'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyGoodsActivity1 target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.ivCover = null;
    target.etName = null;
    target.tvType = null;
    target.etProductPrice = null;
    target.etSellingPrice = null;
    target.etFreight = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
  }
}
