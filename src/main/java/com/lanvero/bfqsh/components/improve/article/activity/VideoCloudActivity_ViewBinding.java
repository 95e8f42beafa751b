/*
 * Binds VideoCloudActivity's title, menu text and list layout and sends debounced taps on back, confirm and upload to click(View).
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class VideoCloudActivity_ViewBinding implements Unbinder {
  private VideoCloudActivity target;

  /**
   * Each tapped view is kept so unbind can detach its listener.
   */
  private View viewRlBack;

  private View viewRlMenu;

  private View viewLlUpload;

  public VideoCloudActivity_ViewBinding(VideoCloudActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCloudActivity_ViewBinding(final VideoCloudActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if an id is missing or has another view type; the quoted name
    // appears in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm tap goes to click, which returns the first checked video.
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The upload tap goes to click, which opens the video picker.
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'click'");
    viewLlUpload = view;
    // Debounced, so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCloudActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.contentLayout = null;

    // Removing the listeners drops the views' references to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewLlUpload.setOnClickListener(null);
    viewLlUpload = null;
  }
}
