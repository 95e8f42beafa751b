/*
 * Connects AlbumSkillActivity's toolbar, list layout and two buttons to its fields, and sends taps
 * on both buttons to the same click method, which must tell them apart by view id. The two
 * clickable views are also kept here, so unbind can remove their listeners after the activity's
 * fields are cleared.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/**
 * Binds AlbumSkillActivity's views and click targets; unbind clears them.
 */
public class AlbumSkillActivity_ViewBinding implements Unbinder {
  private AlbumSkillActivity target;

  private View btnEnterView;

  private View btnDeleteView;

  public AlbumSkillActivity_ViewBinding(AlbumSkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumSkillActivity_ViewBinding(final AlbumSkillActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // The btn_enter view is stored in the btnUp field and also wired for clicks, so one lookup
    // serves both; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnUp' and method 'click'");
    target.btnUp = Utils.castView(view, R.id.btn_enter, "field 'btnUp'", TextView.class);
    btnEnterView = view;
    // DebouncingOnClickListener ignores clicks on any bound view until the current click has been
    // handled and the main thread has moved on, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'click'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumSkillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
    target.btnUp = null;
    target.btnDelete = null;

    // Listeners are removed through the saved views, not through target, because target's fields
    // were already nulled above.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
