/*
 * Connects the channel screen to its activity. It looks up the grid and stores it in the
 * activity's recycler field, and routes debounced taps on the close row to the activity's click
 * method. unbind clears both and throws if it is called twice.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CircleChannelActivity_ViewBinding implements Unbinder {
  private CircleChannelActivity target;

  private View view7f080585;

  public CircleChannelActivity_ViewBinding(CircleChannelActivity target) {
    // Looks up every view inside the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleChannelActivity_ViewBinding(final CircleChannelActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'click'");
    view7f080585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    CircleChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    // Removing the listener stops this view from calling into the activity after unbind.
    view7f080585.setOnClickListener(null);
    view7f080585 = null;
  }
}
