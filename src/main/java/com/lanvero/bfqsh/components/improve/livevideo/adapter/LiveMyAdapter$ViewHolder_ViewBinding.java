/*
 * Fills the five view fields of LiveMyAdapter.ViewHolder from a row view by id, and clears them
 * again in unbind. Each lookup throws when the view is missing or of the wrong type.
 */
package com.lanvero.bfqsh.components.improve.livevideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class LiveMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveMyAdapter.ViewHolder target;

  public LiveMyAdapter$ViewHolder_ViewBinding(LiveMyAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field name passed with each lookup lets a failure report which field the missing view
    // was meant for.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivEdt = Utils.findRequiredViewAsType(source, R.id.iv_edt, "field 'ivEdt'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveMyAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvTime = null;
    target.ivEdt = null;
    target.ivDelete = null;
  }
}
