/*
 * Connects StoreVerifyStep1Activity to its layout. It looks up each annotated view by id and
 * assigns it to the activity's field. Ten clickable views are routed to the activity's click
 * method through debouncing listeners. References to those clickable views are kept here so unbind
 * can remove the listeners, clear the activity's fields and mark the binding as used up.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class StoreVerifyStep1Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. unbind sets this to null and uses that to reject a second call.
   */
  private StoreVerifyStep1Activity target;

  /**
   * These are the ten views given click listeners. They are kept here because rl_back, rl_menu and
   * the two check rows have no field on the activity to reach them through.
   */
  private View ivDelete;
  private View ivAdd;
  private View ivDeleteFood;
  private View ivAddFood;
  private View ivDeleteWin;
  private View ivAddWin;
  private View rlBack;
  private View rlMenu;
  private View llCheckLaw;
  private View llCheckAgent;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public StoreVerifyStep1Activity_ViewBinding(StoreVerifyStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong type throws, and the message
   * names the field or method described in the string argument.
   */
  public StoreVerifyStep1Activity_ViewBinding(final StoreVerifyStep1Activity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.checkBoxLaw = Utils.findRequiredViewAsType(source, R.id.check_box_law, "field 'checkBoxLaw'", CheckBox.class);
    target.checkBoxAgent = Utils.findRequiredViewAsType(source, R.id.check_box_agent, "field 'checkBoxAgent'", CheckBox.class);
    target.edtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_name, "field 'edtEnterpriseName'", EditText.class);
    target.edtEnterpriseNo = Utils.findRequiredViewAsType(source, R.id.edt_enterprise_no, "field 'edtEnterpriseNo'", EditText.class);
    // A view that is both a field and a click target is found once and cast separately. That lets
    // the same reference be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'click'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDelete = view;
    // A debouncing listener drops a second click that arrives while an earlier one is still being
    // dispatched. This guards actions such as next() from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'click'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_food, "field 'ivDeleteFood' and method 'click'");
    target.ivDeleteFood = Utils.castView(view, R.id.iv_delete_food, "field 'ivDeleteFood'", ImageView.class);
    ivDeleteFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhotoFood = Utils.findRequiredViewAsType(source, R.id.iv_photo_food, "field 'ivPhotoFood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_food, "field 'ivAddFood' and method 'click'");
    target.ivAddFood = Utils.castView(view, R.id.iv_add_food, "field 'ivAddFood'", ImageView.class);
    ivAddFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_win, "field 'ivDeleteWin' and method 'click'");
    target.ivDeleteWin = Utils.castView(view, R.id.iv_delete_win, "field 'ivDeleteWin'", ImageView.class);
    ivDeleteWin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhotoWin = Utils.findRequiredViewAsType(source, R.id.iv_photo_win, "field 'ivPhotoWin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_win, "field 'ivAddWin' and method 'click'");
    target.ivAddWin = Utils.castView(view, R.id.iv_add_win, "field 'ivAddWin'", ImageView.class);
    ivAddWin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back row, menu row and both check rows are only click targets, so they get a listener
    // without any field assignment.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    rlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_law, "method 'click'");
    llCheckLaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_agent, "method 'click'");
    llCheckAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Can be called once. A second call throws IllegalStateException because target was already
   * cleared.
   */
  @Override
  public void unbind() {
    StoreVerifyStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer holds the layout's views after
    // unbinding.
    target.titleBar = null;
    target.tvMenu = null;
    target.checkBoxLaw = null;
    target.checkBoxAgent = null;
    target.edtEnterpriseName = null;
    target.edtEnterpriseNo = null;
    target.ivDelete = null;
    target.ivPhoto = null;
    target.ivAdd = null;
    target.ivDeleteFood = null;
    target.ivPhotoFood = null;
    target.ivAddFood = null;
    target.ivDeleteWin = null;
    target.ivPhotoWin = null;
    target.ivAddWin = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so leaving them attached would keep it reachable through the views.
    ivDelete.setOnClickListener(null);
    ivDelete = null;
    ivAdd.setOnClickListener(null);
    ivAdd = null;
    ivDeleteFood.setOnClickListener(null);
    ivDeleteFood = null;
    ivAddFood.setOnClickListener(null);
    ivAddFood = null;
    ivDeleteWin.setOnClickListener(null);
    ivDeleteWin = null;
    ivAddWin.setOnClickListener(null);
    ivAddWin = null;
    rlBack.setOnClickListener(null);
    rlBack = null;
    rlMenu.setOnClickListener(null);
    rlMenu = null;
    llCheckLaw.setOnClickListener(null);
    llCheckLaw = null;
    llCheckAgent.setOnClickListener(null);
    llCheckAgent = null;
  }
}
