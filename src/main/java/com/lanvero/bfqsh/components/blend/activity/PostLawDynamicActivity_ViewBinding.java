/*
 * Connects a PostLawDynamicActivity's toolbar to the view found in the given root and sends
 * debounced clicks on btn_enter to its click method. The one-argument constructor uses the
 * window's decor view. unbind nulls the toolbar, detaches the listener and throws if called twice.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class PostLawDynamicActivity_ViewBinding implements Unbinder {
  private PostLawDynamicActivity target;

  private View btnEnterView;

  public PostLawDynamicActivity_ViewBinding(PostLawDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostLawDynamicActivity_ViewBinding(final PostLawDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Kept in a field only so unbind can detach the listener set here.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostLawDynamicActivity target = this.target;
    // Throws on a repeated unbind since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
