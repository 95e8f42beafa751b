/*
 * Binds the four view fields of a circle-notice row holder to views found by id under a row view.
 * The content field must be a QMUILinkTextView, or the lookup throws. unbind nulls the fields and
 * the stored holder, and throws if called a second time.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.lanvero.bfqsh.R;

public class CircleNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CircleNoticeAdapter.ViewHolder target;

  public CircleNoticeAdapter$ViewHolder_ViewBinding(CircleNoticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", QMUILinkTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleNoticeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
