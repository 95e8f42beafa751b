/*
 * Looks up the five views an InnerCircleAdapter row needs and stores them in its ViewHolder
 * fields, then nulls them all on unbind so the holder drops them. Each id must exist in the
 * inflated layout with the stated view type.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class InnerCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InnerCircleAdapter.ViewHolder target;

  @UiThread
  public InnerCircleAdapter$ViewHolder_ViewBinding(InnerCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInnerName = Utils.findRequiredViewAsType(source, R.id.tv_inner_name, "field 'tvInnerName'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    // iv_pic must be a QMUIRadiusImageView here, matching the holder's field type; any other view
    // under that id makes this lookup throw.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerCircleAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInnerName = null;
    target.tvCreator = null;
    target.tvNum = null;
    target.tvBtn = null;
    target.ivPic = null;
  }
}
