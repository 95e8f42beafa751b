/*
 * Connects the three @BindView fields of DoctorDynamicActivity to views found by id, and clears
 * them on unbind. The one-argument constructor searches the activity's whole decor view. unbind
 * works once and throws if it is called again.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class DoctorDynamicActivity_ViewBinding implements Unbinder {
  private DoctorDynamicActivity target;

  @UiThread
  public DoctorDynamicActivity_ViewBinding(DoctorDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDynamicActivity_ViewBinding(DoctorDynamicActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after teardown.
    target.toolbar = null;
    target.titleBar = null;
    target.contentLayout = null;
  }
}
