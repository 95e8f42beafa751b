/*
 * Connects VideoPreviewActivity's frameLayout and mTikTokView fields to the views with ids
 * container and tiktok_View. It routes debounced taps on rl_back to the activity's click(View).
 * The rl_back view is kept in a field here so unbind() can detach its listener. unbind() may be
 * called only once, because a second call throws.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.tiktok.TikTokView;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  private View rlBackView;

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
    target.mTikTokView = Utils.findRequiredViewAsType(source, R.id.tiktok_View, "field 'mTikTokView'", TikTokView.class);
    // rl_back has no activity field; this binding holds the only reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPreviewActivity target = this.target;
    // Rejects a repeat unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.mTikTokView = null;

    // The listener is detached so the view stops referencing the activity through the anonymous
    // listener.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
