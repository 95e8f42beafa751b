/*
 * Wires LoveStanderActivity to its layout. Eleven text fields, one per criterion from age to
 * drinking, are looked up into the activity. Thirteen views get debounced listeners: the back and
 * save views plus one row for each of the eleven criteria. Every listener forwards to the
 * activity's single click(View), so that method must tell the rows apart by view id. The clickable
 * views are held only here, so unbind can clear the activity's fields and detach every listener; a
 * second unbind throws.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds LoveStanderActivity's views and click targets; unbind clears them.
 */
public class LoveStanderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here marks the binding as already
   * released.
   */
  private LoveStanderActivity target;

  /**
   * Each clickable view gets its own field because the constructor reuses one local variable for
   * all lookups, and unbind needs every view back to remove its listener.
   */
  private View rlBackView;

  private View llAgeView;

  private View llBodyHighView;

  private View llBodyWeightView;

  private View llIncomeView;

  private View llEduView;

  private View llMarriageView;

  private View llAreaView;

  private View llWantChildView;

  private View llHaveChildView;

  private View llSmokeView;

  private View llDrinkView;

  /**
   * The save view is only a click target here; what saving does is decided in the activity's
   * click.
   */
  private View rlSaveView;

  public LoveStanderActivity_ViewBinding(LoveStanderActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoveStanderActivity_ViewBinding(final LoveStanderActivity target, View source) {
    this.target = target;

    View view;
    // tvBodyhigh is the activity's field name as it stands. The quoted label only feeds the error
    // thrown when the id is missing or not a TextView.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvBodyhigh = Utils.findRequiredViewAsType(source, R.id.tv_body_high, "field 'tvBodyhigh'", TextView.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvWantChild = Utils.findRequiredViewAsType(source, R.id.tv_want_child, "field 'tvWantChild'", TextView.class);
    target.tvHaveChild = Utils.findRequiredViewAsType(source, R.id.tv_have_child, "field 'tvHaveChild'", TextView.class);
    target.tvSmoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tvSmoke'", TextView.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tvDrink'", TextView.class);
    // The lookups below share the local view variable, and each result is copied to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a fast
    // double tap on any bound view calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The eleven criterion rows follow the same order as the text fields above, each with its own
    // id so click can branch on it.
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'click'");
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_high, "method 'click'");
    llBodyHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_weight, "method 'click'");
    llBodyWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'click'");
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu, "method 'click'");
    llEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marriage, "method 'click'");
    llMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'click'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_want_child, "method 'click'");
    llWantChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_have_child, "method 'click'");
    llHaveChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smoke, "method 'click'");
    llSmokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drink, "method 'click'");
    llDrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Save is wired last. Like the rows, it only reaches click, so nothing in this binding checks
    // whether the criteria were filled.
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'click'");
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoveStanderActivity target = this.target;
    // Throwing on a second call keeps the code below from calling setOnClickListener on view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's eleven criterion fields are null, so any code in the activity that
    // runs after unbind must not touch them.
    target.tvAge = null;
    target.tvBodyhigh = null;
    target.tvBodyWeight = null;
    target.tvIncome = null;
    target.tvEdu = null;
    target.tvMarriage = null;
    target.tvArea = null;
    target.tvWantChild = null;
    target.tvHaveChild = null;
    target.tvSmoke = null;
    target.tvDrink = null;

    // Each listener is removed before its reference is dropped; otherwise a late click would still
    // call click on an activity whose fields are now null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    llBodyHighView.setOnClickListener(null);
    llBodyHighView = null;
    llBodyWeightView.setOnClickListener(null);
    llBodyWeightView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    llEduView.setOnClickListener(null);
    llEduView = null;
    llMarriageView.setOnClickListener(null);
    llMarriageView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llWantChildView.setOnClickListener(null);
    llWantChildView = null;
    llHaveChildView.setOnClickListener(null);
    llHaveChildView = null;
    llSmokeView.setOnClickListener(null);
    llSmokeView = null;
    llDrinkView.setOnClickListener(null);
    llDrinkView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
  }
}
