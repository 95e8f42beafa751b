/*
 * Binds the fragment's refresh layout, list and empty-text view from the inflated layout by id,
 * failing if any view is missing or of the wrong type, and unbind sets those fields back to null.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvero.bfqsh.R;

public class DynamicBeautyFragment_ViewBinding implements Unbinder {
  private DynamicBeautyFragment target;

  @UiThread
  public DynamicBeautyFragment_ViewBinding(DynamicBeautyFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicBeautyFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
