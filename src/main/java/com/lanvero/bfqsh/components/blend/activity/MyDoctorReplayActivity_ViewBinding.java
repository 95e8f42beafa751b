/*
 * Connects MyDoctorReplayActivity to its layout. The constructor looks up the title text view and
 * the content layout by id and assigns them to the activity's fields. It also sends clicks on the
 * back view to the activity's click method through a debouncing listener. unbind clears the fields
 * and the listener again and may be called only once.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class MyDoctorReplayActivity_ViewBinding implements Unbinder {
  private MyDoctorReplayActivity target;

  private View rlBackView;

  public MyDoctorReplayActivity_ViewBinding(MyDoctorReplayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyDoctorReplayActivity_ViewBinding(final MyDoctorReplayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyDoctorReplayActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentLayout = null;

    // Removing the listener drops the listener's reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
