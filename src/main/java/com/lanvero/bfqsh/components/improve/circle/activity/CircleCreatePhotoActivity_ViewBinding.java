/*
 * Connects the activity's annotated fields and its click method to views. The constructor looks up
 * each required view under a root view, stores it in the target's field, and attaches debounced
 * listeners to ll_save, rl_back and ll_weixin, all forwarding to target.click. The three clickable
 * views are kept in fields so that unbind can detach their listeners, after it has cleared every
 * bound field of the target.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class CircleCreatePhotoActivity_ViewBinding implements Unbinder {
  private CircleCreatePhotoActivity target;

  private View view2131231831;

  private View view2131232122;

  private View view2131231913;

  @UiThread
  public CircleCreatePhotoActivity_ViewBinding(CircleCreatePhotoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleCreatePhotoActivity_ViewBinding(CircleCreatePhotoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception thrown when the view is absent or of
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // ll_save serves as both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'click'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    view2131231831 = view;
    // The debouncing listener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'cardView'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleId = Utils.findRequiredViewAsType(source, R.id.tv_circle_id, "field 'tvCircleId'", TextView.class);
    target.tvCircleDes = Utils.findRequiredViewAsType(source, R.id.tv_circle_des, "field 'tvCircleDes'", TextView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", QMUIRadiusImageView.class);
    target.ivCirclePic = Utils.findRequiredViewAsType(source, R.id.iv_circle_pic, "field 'ivCirclePic'", QMUIRadiusImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // rl_back and ll_weixin only need a listener, so neither is stored on the target.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'click'");
    view2131231913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleCreatePhotoActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSave = null;
    target.cardView = null;
    target.tvUserName = null;
    target.tvCircleName = null;
    target.tvCircleId = null;
    target.tvCircleDes = null;
    target.ivUserPic = null;
    target.ivCirclePic = null;
    target.ivCode = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their callbacks.
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131231913.setOnClickListener(null);
    view2131231913 = null;
  }
}
