/*
 * Binds PersonManageSearchActivity's search field and list layout and sends debounced taps on back and cancel to click(View).
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class PersonManageSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which checks it to reject a second call.
   */
  private PersonManageSearchActivity target;

  private View viewRlBack;

  private View viewTvCancel;

  /**
   * Searches the window's decor view, so both ids must be in the activity's layout.
   */
  public PersonManageSearchActivity_ViewBinding(PersonManageSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonManageSearchActivity_ViewBinding(final PersonManageSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // These two are tap targets only, and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonManageSearchActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.contentLayout = null;

    // The listeners are removed so the views stop calling into the activity after it lets go of
    // them.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
