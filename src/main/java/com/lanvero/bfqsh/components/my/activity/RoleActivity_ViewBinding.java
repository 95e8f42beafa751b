package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvero.bfqsh.R;

/**
 * Connects RoleActivity's views to their fields by id and routes clicks on ll_edt to
 * RoleActivity.click. Binding from the activity searches the window's decor view. Lookups run in
 * order, and any missing or wrongly typed view stops binding with an exception. unbind clears
 * every field and removes the click listener. It may run only once, because it nulls target first
 * and a second call then throws.
 */
public class RoleActivity_ViewBinding implements Unbinder {
  private RoleActivity target;

  /**
   * Keeps the ll_edt view so that unbind can detach its click listener after the field on the
   * activity has been cleared.
   */
  private View view2131231678;

  public RoleActivity_ViewBinding(RoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoleActivity_ViewBinding(final RoleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexboxLayout'", FlexboxLayout.class);
    target.flexboxLayout2 = Utils.findRequiredViewAsType(source, R.id.flexbox2, "field 'flexboxLayout2'", FlexboxLayout.class);
    target.llOp = Utils.findRequiredViewAsType(source, R.id.ll_op, "field 'llOp'", LinearLayout.class);
    // ll_edt is looked up as a plain View first, so that the same instance can be both cast into
    // llEdt and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_edt, "field 'llEdt' and method 'click'");
    target.llEdt = Utils.castView(view, R.id.ll_edt, "field 'llEdt'", LinearLayout.class);
    view2131231678 = view;
    // The debouncing listener drops rapid repeat taps before forwarding, so a double tap does not
    // open SkillEdtActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    RoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails the check above instead of
    // nulling fields twice.
    this.target = null;

    target.toolbar = null;
    target.titleBar = null;
    target.ivPic = null;
    target.tvName = null;
    target.flexboxLayout = null;
    target.flexboxLayout2 = null;
    target.llOp = null;
    target.llEdt = null;
    target.llCategory = null;
    target.tvCategory = null;

    // Removing the listener releases the anonymous class, which holds the activity through target.
    // Without this, the view would keep the activity reachable.
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
  }
}
