/*
 * Connects AddLinkActivity to its layout: it finds the link edit field and routes clicks on the
 * close and add views to the activity's click method. unbind undoes this once, clearing the field
 * and the listeners.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;

public class AddLinkActivity_ViewBinding implements Unbinder {
  private AddLinkActivity target;

  private View rlCloseView;
  private View btnAddView;

  /**
   * Without an explicit root, views are looked up under the window's decor view, so the content
   * view must already be set.
   */
  public AddLinkActivity_ViewBinding(AddLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLinkActivity_ViewBinding(final AddLinkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if edt_link is missing or is not a MaterialEditText.
    target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    rlCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on add sets only one
    // result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddLinkActivity target = this.target;
    // A second call to unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLink = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
