/*
 * Wires the three views of one POI search row into the holder's fields and clears them again
 * later. The constructor looks up each view by id in the row view and casts it, and it fails at
 * once if the layout lacks that id. unbind drops its own reference first, so a second call throws
 * IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PoiSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoiSearchAdapter.ViewHolder target;

  public PoiSearchAdapter$ViewHolder_ViewBinding(PoiSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTagName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    PoiSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagName = null;
    target.tvDetail = null;
    target.ivCheck = null;
  }
}
