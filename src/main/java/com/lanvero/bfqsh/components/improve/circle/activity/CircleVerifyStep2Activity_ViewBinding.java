/*
 * Binds CircleVerifyStep2Activity's handler name, ID number and ID photo views, and sends debounced taps on them to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Fills eleven fields of CircleVerifyStep2Activity and gives six views the shared click handler.
 * unbind clears the fields and removes each listener.
 */
public class CircleVerifyStep2Activity_ViewBinding implements Unbinder {
  private CircleVerifyStep2Activity target;

  /**
   * These six references exist only for unbind. rl_back and rl_menu get listeners without an
   * activity field, while tv_menu is a field without a listener.
   */
  private View viewIvDeleteFront;

  private View viewIvAddFront;

  private View viewIvDeleteBack;

  private View viewIvAddBack;

  private View viewRlBack;

  private View viewRlMenu;

  public CircleVerifyStep2Activity_ViewBinding(CircleVerifyStep2Activity target) {
    // Searches the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CircleVerifyStep2Activity_ViewBinding(final CircleVerifyStep2Activity target, View source) {
    this.target = target;

    View view;
    // toolbar_title is stored in a field named titleBar here, not tvTitle as in the other screens.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // edtName and edtNo must be EditText. A lookup with a missing id or another type throws and
    // names the field.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNo = Utils.findRequiredViewAsType(source, R.id.edt_no, "field 'edtNo'", EditText.class);
    // Each of the four delete and add images comes from one lookup and serves as both a field and
    // a click source. castView checks that each one is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_delete_front, "field 'ivDeleteFront' and method 'click'");
    target.ivDeleteFront = Utils.castView(view, R.id.iv_delete_front, "field 'ivDeleteFront'", ImageView.class);
    viewIvDeleteFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivPhotoFront and ivPhotoBack are bound without a listener, so taps on the photos are not
    // sent to click(View) by this class.
    target.ivPhotoFront = Utils.findRequiredViewAsType(source, R.id.iv_photo_front, "field 'ivPhotoFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_front, "field 'ivAddFront' and method 'click'");
    target.ivAddFront = Utils.castView(view, R.id.iv_add_front, "field 'ivAddFront'", ImageView.class);
    viewIvAddFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back-side views are looked up in the same order as the front ones: delete, photo, add.
    view = Utils.findRequiredView(source, R.id.iv_delete_back, "field 'ivDeleteBack' and method 'click'");
    target.ivDeleteBack = Utils.castView(view, R.id.iv_delete_back, "field 'ivDeleteBack'", ImageView.class);
    viewIvDeleteBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhotoBack = Utils.findRequiredViewAsType(source, R.id.iv_photo_back, "field 'ivPhotoBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_back, "field 'ivAddBack' and method 'click'");
    target.ivAddBack = Utils.castView(view, R.id.iv_add_back, "field 'ivAddBack'", ImageView.class);
    viewIvAddBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Taps are taken on rl_menu, while tv_menu is bound separately above with no listener.
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleVerifyStep2Activity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.tvName = null;
    target.edtName = null;
    target.edtNo = null;
    target.ivDeleteFront = null;
    target.ivPhotoFront = null;
    target.ivAddFront = null;
    target.ivDeleteBack = null;
    target.ivPhotoBack = null;
    target.ivAddBack = null;

    // Listeners are removed before the references are dropped, so the six views stop calling into
    // the activity.
    viewIvDeleteFront.setOnClickListener(null);
    viewIvDeleteFront = null;
    viewIvAddFront.setOnClickListener(null);
    viewIvAddFront = null;
    viewIvDeleteBack.setOnClickListener(null);
    viewIvDeleteBack = null;
    viewIvAddBack.setOnClickListener(null);
    viewIvAddBack = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
  }
}
