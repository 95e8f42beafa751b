/*
 * Binds AddMapLocationActivity's title and place list and sends debounced taps on back and the search row to click(View).
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;

/**
 * Created when the activity is bound and cleared by unbind(); until then it holds the activity and
 * the two clickable views.
 */
public class AddMapLocationActivity_ViewBinding implements Unbinder {
  private AddMapLocationActivity target;

  private View viewRlBack;

  private View viewLlSearch;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole screen
   * layout.
   */
  public AddMapLocationActivity_ViewBinding(AddMapLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMapLocationActivity_ViewBinding(final AddMapLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing or the view has the wrong type; the
    // quoted text names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'click'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMapLocationActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
