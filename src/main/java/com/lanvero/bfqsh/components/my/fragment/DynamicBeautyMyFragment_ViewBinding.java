/*
 * Looks up the refresh layout, list and empty-label views in the inflated layout and assigns them
 * to DynamicBeautyMyFragment's fields; unbind nulls them again.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvero.bfqsh.R;

public class DynamicBeautyMyFragment_ViewBinding implements Unbinder {
  private DynamicBeautyMyFragment target;

  public DynamicBeautyMyFragment_ViewBinding(DynamicBeautyMyFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, and the error message
    // names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicBeautyMyFragment target = this.target;
    // Target is cleared first, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
