/*
 * Connects the layout views of StoreVerifyStep2Activity to its fields and routes clicks on six
 * views to its click method, then undoes all of this in unbind. The constructor looks up each view
 * by id under the given root and fails with the quoted field description if a view is missing or
 * has the wrong type. It keeps a reference to every clickable view so that unbind can remove its
 * listener. unbind may run at most once, and a second call throws.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class StoreVerifyStep2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as used.
   */
  private StoreVerifyStep2Activity target;

  /**
   * The six click-view fields exist only so that unbind can detach the listener set on each view.
   */
  private View deleteFrontClickView;

  private View deleteBackClickView;

  private View addFrontClickView;

  private View addBackClickView;

  private View backClickView;

  private View menuClickView;

  /**
   * Uses the window's decor view as the root, so the ids are searched in the whole activity
   * layout.
   */
  public StoreVerifyStep2Activity_ViewBinding(StoreVerifyStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreVerifyStep2Activity_ViewBinding(final StoreVerifyStep2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNo = Utils.findRequiredViewAsType(source, R.id.edt_no, "field 'edtNo'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_front, "field 'ivDeleteFront' and method 'click'");
    target.ivDeleteFront = Utils.castView(view, R.id.iv_delete_front, "field 'ivDeleteFront'", ImageView.class);
    deleteFrontClickView = view;
    // DebouncingOnClickListener suppresses repeated clicks in rapid succession, so a double tap
    // normally reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_back, "field 'ivDeleteBack' and method 'click'");
    target.ivDeleteBack = Utils.castView(view, R.id.iv_delete_back, "field 'ivDeleteBack'", ImageView.class);
    deleteBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhotoFront = Utils.findRequiredViewAsType(source, R.id.iv_photo_front, "field 'ivPhotoFront'", ImageView.class);
    target.ivPhotoBack = Utils.findRequiredViewAsType(source, R.id.iv_photo_back, "field 'ivPhotoBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_front, "field 'ivAddFront' and method 'click'");
    target.ivAddFront = Utils.castView(view, R.id.iv_add_front, "field 'ivAddFront'", ImageView.class);
    addFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_back, "field 'ivAddBack' and method 'click'");
    target.ivAddBack = Utils.castView(view, R.id.iv_add_back, "field 'ivAddBack'", ImageView.class);
    addBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // rl_back and rl_menu are click targets only, so no activity field holds them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreVerifyStep2Activity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
    target.titleBar = null;
    target.tvMenu = null;
    target.edtName = null;
    target.edtNo = null;
    target.ivDeleteFront = null;
    target.ivDeleteBack = null;
    target.ivPhotoFront = null;
    target.ivPhotoBack = null;
    target.ivAddFront = null;
    target.ivAddBack = null;
    target.tvName = null;

    // Detaching each listener removes the link from the view back to the target activity.
    deleteFrontClickView.setOnClickListener(null);
    deleteFrontClickView = null;
    deleteBackClickView.setOnClickListener(null);
    deleteBackClickView = null;
    addFrontClickView.setOnClickListener(null);
    addFrontClickView = null;
    addBackClickView.setOnClickListener(null);
    addBackClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
