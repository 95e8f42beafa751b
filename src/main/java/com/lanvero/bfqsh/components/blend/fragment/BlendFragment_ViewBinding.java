/*
 * Binds BlendFragment's content_layout and lv_blend views to its contentLayout and listLeft
 * fields, and throws if either view is missing or is of another type. unbind clears both fields
 * and the target.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.lanvero.bfqsh.R;

public class BlendFragment_ViewBinding implements Unbinder {
  private BlendFragment target;

  @UiThread
  public BlendFragment_ViewBinding(BlendFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XStateController.class);
    target.listLeft = Utils.findRequiredViewAsType(source, R.id.lv_blend, "field 'listLeft'", ListView.class);
  }

  @Override
  public void unbind() {
    BlendFragment target = this.target;
    // A second unbind throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.listLeft = null;
  }
}
