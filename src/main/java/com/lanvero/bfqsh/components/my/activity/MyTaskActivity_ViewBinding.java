/*
 * Binds MyTaskActivity's text views to its layout and sends taps on the sign button, the back row
 * and the five go buttons to the activity's click method. The constructor finds every view by id
 * and keeps a reference to each clickable view so unbind can detach its listener. unbind then
 * clears the activity's fields and those references. The one-argument constructor uses the
 * activity window's decor view as the root it searches.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MyTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private MyTaskActivity target;

  /**
   * These are kept only so unbind can remove the listeners the views hold; the plain labels need
   * no such reference.
   */
  private View tvSignView;
  private View rlBackView;
  private View tvGo1View;
  private View tvGo2View;
  private View tvGo3View;
  private View tvGo4View;
  private View tvGo5View;

  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // The sign view is both a field and a click target, so it is looked up once as a plain view
    // and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'click'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    // The listener is a debouncing one, so a quick double tap on sign does not send two sign
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These labels have no click handler, so each is looked up and cast in one step; a missing id
    // fails here.
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sin_day, "field 'tvSignDay'", TextView.class);
    target.tvNumDay = Utils.findRequiredViewAsType(source, R.id.tv_num_day, "field 'tvNumDay'", TextView.class);
    target.tvNumCircle = Utils.findRequiredViewAsType(source, R.id.tv_num_circle, "field 'tvNumCircle'", TextView.class);
    target.tvNumDynamic = Utils.findRequiredViewAsType(source, R.id.tv_num_dynamic, "field 'tvNumDynamic'", TextView.class);
    target.tvNumComment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tvNumComment'", TextView.class);
    target.tvNumArticle = Utils.findRequiredViewAsType(source, R.id.tv_num_article, "field 'tvNumArticle'", TextView.class);
    target.tvNumRead = Utils.findRequiredViewAsType(source, R.id.tv_num_read, "field 'tvNumRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The five go buttons get identical listeners; the activity's click method is what makes each
    // of them close the screen.
    view = Utils.findRequiredView(source, R.id.tv_go1, "method 'click'");
    tvGo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go2, "method 'click'");
    tvGo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go3, "method 'click'");
    tvGo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go4, "method 'click'");
    tvGo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go5, "method 'click'");
    tvGo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // Unbinding twice throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSign = null;
    target.tvSignDay = null;
    target.tvNumDay = null;
    target.tvNumCircle = null;
    target.tvNumDynamic = null;
    target.tvNumComment = null;
    target.tvNumArticle = null;
    target.tvNumRead = null;

    // Removing the listeners stops a late tap from calling click on an activity whose view fields
    // are now null.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvGo1View.setOnClickListener(null);
    tvGo1View = null;
    tvGo2View.setOnClickListener(null);
    tvGo2View = null;
    tvGo3View.setOnClickListener(null);
    tvGo3View = null;
    tvGo4View.setOnClickListener(null);
    tvGo4View = null;
    tvGo5View.setOnClickListener(null);
    tvGo5View = null;
  }
}
