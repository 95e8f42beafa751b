/*
 * Connects InnerCircleCreateActivity to its layout. The constructor looks up each bound view by
 * id, stores it in the activity's fields, and sends clicks on the back area, the submit button and
 * the picture to the activity's click method. The three clickable views are also kept here so
 * unbind can remove their listeners. unbind clears the activity's view fields and those listeners
 * and may run only once.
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

public class InnerCircleCreateActivity_ViewBinding implements Unbinder {
  private InnerCircleCreateActivity target;

  private View viewBtnEnter;

  private View viewRlBack;

  private View viewIvPic;

  public InnerCircleCreateActivity_ViewBinding(InnerCircleCreateActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public InnerCircleCreateActivity_ViewBinding(final InnerCircleCreateActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is absent or the view has
    // another type, instead of leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", MaterialEditText.class);
    target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'click'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener drops clicks that arrive in quick succession before it re-enables
    // itself on the main thread.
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
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'click'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InnerCircleCreateActivity target = this.target;
    // A second call throws, because the first call set target to null.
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

    // Removing the listeners from the kept views stops them from calling into the activity after
    // unbinding.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
  }
}
