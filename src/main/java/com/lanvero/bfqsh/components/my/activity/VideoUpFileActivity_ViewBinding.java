/*
 * Binds VideoUpFileActivity's views. titleBar and tvUrl are looked up and cast to TextView, btnUp
 * is both stored in its field and given a click listener, and the back and select views only get
 * listeners. Each listener is debouncing and forwards to target.click. unbind clears the
 * activity's fields and the listeners, and throws if it is called twice.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class VideoUpFileActivity_ViewBinding implements Unbinder {
  private VideoUpFileActivity target;

  private View viewBtnUp;

  private View viewRlBack;

  private View viewBtnSelect;

  @UiThread
  public VideoUpFileActivity_ViewBinding(VideoUpFileActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUpFileActivity_ViewBinding(final VideoUpFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'click'");
    // castView reuses the view already found for the click listener, so btnUp is looked up only
    // once.
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", TextView.class);
    viewBtnUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'click'");
    viewBtnSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be nulled first, while the activity's view fields
    // are still cleared through the copy.
    VideoUpFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnUp = null;
    target.tvUrl = null;

    viewBtnUp.setOnClickListener(null);
    viewBtnUp = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnSelect.setOnClickListener(null);
    viewBtnSelect = null;
  }
}
