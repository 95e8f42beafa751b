/*
 * Connects the save view in the given layout to the activity's saveToFileByPermission method
 * through a debouncing click listener, then detaches it on unbind.
 */
package com.lanvero.bfqsh.widget.oschina.media;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
  private ImageGalleryActivity target;

  private View ivSaveView;

  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_save is absent; the quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'saveToFileByPermission'");
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveToFileByPermission();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its captured reference to the activity.
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
