/*
 * Connects the views of LoveInfoActivity's layout to the activity. It finds nine TextViews by id
 * and stores them in the activity's fields, then finds fourteen clickable views and sends every
 * click to the activity's single click(View) method through a DebouncingOnClickListener. It keeps
 * its own reference to each clickable view so that unbind can later remove those listeners. The
 * constructor throws if any required id is missing from the searched view tree. unbind may run
 * only once, and afterwards the activity's view fields are null.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Implementing Unbinder lets the owner release every reference this object set up with a single
 * unbind call.
 */
public class LoveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses a null value here to detect a second
   * unbind.
   */
  private LoveInfoActivity target;

  /**
   * Each of these fields holds one clickable view. It is assigned once in the constructor and read
   * only by unbind, which needs it to detach that view's listener.
   */
  private View view2131231031;

  private View view2131231104;

  private View view2131231028;

  private View view2131231072;

  private View view2131231064;

  private View view2131231069;

  private View view2131231063;

  private View view2131231067;

  private View view2131231074;

  private View view2131231066;

  private View view2131231065;

  private View view2131231062;

  private View view2131231036;

  private View view2131231038;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups below will throw.
   */
  public LoveInfoActivity_ViewBinding(LoveInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Every id is searched under
   * source.
   */
  public LoveInfoActivity_ViewBinding(final LoveInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    target.tvWantChild = Utils.findRequiredViewAsType(source, R.id.tv_want_child, "field 'tvWantChild'", TextView.class);
    target.tvHaveChild = Utils.findRequiredViewAsType(source, R.id.tv_have_child, "field 'tvHaveChild'", TextView.class);
    target.tvSmoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tvSmoke'", TextView.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tvDrink'", TextView.class);
    target.tvBodyhigh = Utils.findRequiredViewAsType(source, R.id.tv_body_high, "field 'tvBodyhigh'", TextView.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
    // view is a scratch variable. Each lookup is copied into its own field before the next lookup
    // overwrites view.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view2131231031 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled in the same main-thread pass. This keeps a quick double tap from running
    // click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same click(v), so the activity must tell the sources
        // apart by v's id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "method 'click'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ex, "method 'click'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stander, "method 'click'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hobby, "method 'click'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'click'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu, "method 'click'");
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marriage, "method 'click'");
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_want_child, "method 'click'");
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_have_child, "method 'click'");
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drink, "method 'click'");
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smoke, "method 'click'");
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_high, "method 'click'");
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This is the last binding. Adding a clickable view means adding a field, a lookup here and a
    // matching reset in unbind.
    view = Utils.findRequiredView(source, R.id.ll_body_weight, "method 'click'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // reached after the guard.
    LoveInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the activity's references to the layout's TextViews.
    target.tvIncome = null;
    target.tvEdu = null;
    target.tvMarriage = null;
    target.tvWantChild = null;
    target.tvHaveChild = null;
    target.tvSmoke = null;
    target.tvDrink = null;
    target.tvBodyhigh = null;
    target.tvBodyWeight = null;

    // Clearing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable. Nulling the field then releases this object's own hold
    // on the view.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
  }
}
