/*
 * Connects MyJoinActivity to its layout. It looks up the toolbar title TextView and eight
 * clickable views, and sends clicks on all eight to the single target.click method, which must
 * tell them apart by view id. The constructor does all the binding at once and keeps each clicked
 * view in a field so unbind can later detach its listener. unbind must run once per binding; a
 * second call throws.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MyJoinActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MyJoinActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener installed on that
   * view.
   */
  private View view7f08057a;

  private View view7f0803df;

  private View view7f0803ee;

  private View view7f0803af;

  private View view7f0804ad;

  private View view7f0803d3;

  private View view7f0803fb;

  private View view7f0803b4;

  public MyJoinActivity_ViewBinding(MyJoinActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public MyJoinActivity_ViewBinding(final MyJoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so a layout change fails at bind time rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view7f08057a = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not run click
    // twice; all eight views follow this pattern and differ only in id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hui, "method 'click'");
    view7f0803df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ju, "method 'click'");
    view7f0803ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cou, "method 'click'");
    view7f0803af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xun, "method 'click'");
    view7f0804ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'click'");
    view7f0803d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_low, "method 'click'");
    view7f0803fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_do, "method 'click'");
    view7f0803b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyJoinActivity target = this.target;
    // Because target was cleared by the first call, any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing each listener drops the anonymous class that captures the activity, so the views no
    // longer keep it reachable.
    view7f08057a.setOnClickListener(null);
    view7f08057a = null;
    view7f0803df.setOnClickListener(null);
    view7f0803df = null;
    view7f0803ee.setOnClickListener(null);
    view7f0803ee = null;
    view7f0803af.setOnClickListener(null);
    view7f0803af = null;
    view7f0804ad.setOnClickListener(null);
    view7f0804ad = null;
    view7f0803d3.setOnClickListener(null);
    view7f0803d3 = null;
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
    view7f0803b4.setOnClickListener(null);
    view7f0803b4 = null;
  }
}
