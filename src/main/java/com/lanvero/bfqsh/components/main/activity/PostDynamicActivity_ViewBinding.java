/*
 * Binds the activity's view fields and its enter-button click, and clears them again on unbind.
 * The constructor looks up each view by id under the given root and fails if a view is missing or
 * has the wrong type. It assigns each view into the target's package-visible fields. The button
 * click goes through a debouncing listener to target.click. unbind nulls the fields and detaches
 * the listener, and calling it a second time throws.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

public class PostDynamicActivity_ViewBinding implements Unbinder {
  private PostDynamicActivity target;

  private View view7f0800c1;

  @UiThread
  public PostDynamicActivity_ViewBinding(PostDynamicActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDynamicActivity_ViewBinding(final PostDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", MyGridView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtXu = Utils.findRequiredViewAsType(source, R.id.edt_xu, "field 'edtXu'", EditText.class);
    target.edtApply = Utils.findRequiredViewAsType(source, R.id.edt_apply, "field 'edtApply'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    // The button is kept here so that unbind can remove its listener later.
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDynamicActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gw = null;
    target.edtContent = null;
    target.edtXu = null;
    target.edtApply = null;
    target.titleBar = null;

    // Removing the listener drops the anonymous listener and the activity reference it captured.
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
