/*
 * Binds CircleNoticePublishActivity's title, menu label, image grid and text field by id, and
 * routes back and menu clicks to the activity's click method. The clicks go through
 * DebouncingOnClickListener to suppress rapid repeats. unbind clears the fields and listeners and
 * may run only once.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

public class CircleNoticePublishActivity_ViewBinding implements Unbinder {
  private CircleNoticePublishActivity target;

  private View rlBackView;
  private View rlMenuView;

  public CircleNoticePublishActivity_ViewBinding(CircleNoticePublishActivity target) {
    // Searches the activity window's decor view, so each required id must exist in that layout or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CircleNoticePublishActivity_ViewBinding(final CircleNoticePublishActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A menu click reaches click and from there publishNotice. Debouncing keeps a fast double tap
    // from starting two publishes.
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
    CircleNoticePublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.gw = null;
    target.edtContent = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
