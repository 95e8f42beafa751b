/*
 * Attaches a row's emoji-capable text view and its icon to the holder by looking up qqface and
 * iv_icon in the item view, requiring each to exist with the expected type. Unbind clears both
 * fields once; a repeat call throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

public class DynamicCircleTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicCircleTopAdapter.ViewHolder target;

  public DynamicCircleTopAdapter$ViewHolder_ViewBinding(DynamicCircleTopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicCircleTopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiqqFaceView = null;
    target.ivIcon = null;
  }
}
