/*
 * Connects InnerCircleUpdateActivity's annotated fields to views under a root view, and routes
 * clicks on rl_back, btn_enter and iv_pic to the activity's click method. The one-argument
 * constructor uses the window's decor view as that root. Each lookup throws if its id is missing
 * or the view has a different type. unbind nulls the fields and listeners, and it may run only
 * once.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;

public class InnerCircleUpdateActivity_ViewBinding implements Unbinder {
  private InnerCircleUpdateActivity target;

  private View rlBackClickView;
  private View btnEnterClickView;
  private View ivPicClickView;

  public InnerCircleUpdateActivity_ViewBinding(InnerCircleUpdateActivity target) {
    // Binding from the decor view means the layout must already be set, or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public InnerCircleUpdateActivity_ViewBinding(final InnerCircleUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only names the field in the exception raised when the view can't be
    // found or cast.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", MaterialEditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'click'");
    // Each clickable view is looked up once, cast to its field's type, and also kept in a
    // ClickView field so unbind can remove its listener.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener drops rapid repeated clicks before calling target.click, which damps
    // double taps on the same control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    target.tvIndicatorAp = Utils.findRequiredViewAsType(source, R.id.tv_indicator_ap, "field 'tvIndicatorAp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    btnEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'click'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InnerCircleUpdateActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtName = null;
    target.edtIntroduce = null;
    target.rlBack = null;
    target.ivIcon = null;
    target.tvMenu = null;
    target.rlMenu = null;
    target.tvIndicatorAp = null;
    target.btnEnter = null;
    target.ivPic = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnEnterClickView.setOnClickListener(null);
    btnEnterClickView = null;
    ivPicClickView.setOnClickListener(null);
    ivPicClickView = null;
  }
}
