/*
 * Fills the holder's ivPic from the item view's iv_pic child, throwing when that child is missing
 * or is not an ImageView; unbind sets the field back to null and throws IllegalStateException if
 * called a second time.
 */
package com.lanvero.bfqsh.components.improve.explosives.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds ViewHolder's views; unbind clears them.
 */
public class ExplosiveImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExplosiveImageAdapter.ViewHolder target;

  public ExplosiveImageAdapter$ViewHolder_ViewBinding(ExplosiveImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExplosiveImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
