/*
 * Fills a PicCloudAdapter.ViewHolder's ivPic field from the item view, failing if that view is
 * missing or is not an ImageView. unbind() clears the field again and throws if it is called a
 * second time.
 */
package com.lanvero.bfqsh.components.improve.poster.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PicCloudAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicCloudAdapter.ViewHolder target;

  public PicCloudAdapter$ViewHolder_ViewBinding(PicCloudAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    PicCloudAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
