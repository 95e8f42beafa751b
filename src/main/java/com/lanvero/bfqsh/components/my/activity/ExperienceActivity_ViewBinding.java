/*
 * Binds ExperienceActivity's three view fields and sends four clickable views to its click method;
 * unbind undoes both steps. The constructor finds every view under the given root and fails if one
 * is missing or has the wrong type. Each listener is a DebouncingOnClickListener, so the library
 * filters rapid repeated taps before they reach click.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ExperienceActivity_ViewBinding implements Unbinder {
  private ExperienceActivity target;

  /**
   * The four click-target views are kept only so that unbind can detach their listeners.
   */
  private View viewRlBack;

  private View viewBtnAddWork;

  private View viewBtnAddEdu;

  private View viewLlGo;

  public ExperienceActivity_ViewBinding(ExperienceActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExperienceActivity_ViewBinding(final ExperienceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
    target.recyclerEdu = Utils.findRequiredViewAsType(source, R.id.recycler_edu, "field 'recyclerEdu'", RecyclerView.class);
    // All four targets forward to the same click method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_work, "method 'click'");
    viewBtnAddWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_edu, "method 'click'");
    viewBtnAddEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGo, "method 'click'");
    viewLlGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExperienceActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerWork = null;
    target.recyclerEdu = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnAddWork.setOnClickListener(null);
    viewBtnAddWork = null;
    viewBtnAddEdu.setOnClickListener(null);
    viewBtnAddEdu = null;
    viewLlGo.setOnClickListener(null);
    viewLlGo = null;
  }
}
