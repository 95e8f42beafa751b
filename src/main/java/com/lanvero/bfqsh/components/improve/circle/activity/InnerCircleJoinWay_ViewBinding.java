/*
 * Connects InnerCircleJoinWay to its layout. It stores the title, both radio buttons, the code
 * field and the code container in the activity's fields, and sends clicks on the radio buttons,
 * the back area and the submit button to onViewClicked. The four clickable views are kept here so
 * unbind can detach their listeners. unbind clears those fields and listeners and throws on a
 * second call.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class InnerCircleJoinWay_ViewBinding implements Unbinder {
  private InnerCircleJoinWay target;

  private View viewRdDisable;

  private View viewRdNeed;

  private View viewRlBack;

  private View viewBtnEnter;

  public InnerCircleJoinWay_ViewBinding(InnerCircleJoinWay target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InnerCircleJoinWay_ViewBinding(final InnerCircleJoinWay target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rd_disable, "field 'rdDisable' and method 'onViewClicked'");
    target.rdDisable = Utils.castView(view, R.id.rd_disable, "field 'rdDisable'", RadioButton.class);
    viewRdDisable = view;
    // The debounced listener ignores clicks that come in quick succession before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_need, "field 'rdNeed' and method 'onViewClicked'");
    target.rdNeed = Utils.castView(view, R.id.rd_need, "field 'rdNeed'", RadioButton.class);
    viewRdNeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.llJoinCode = Utils.findRequiredViewAsType(source, R.id.ll_join_code, "field 'llJoinCode'", LinearLayout.class);
    // The back area and the submit button get only a click listener and no activity field, so they
    // are found without a type cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InnerCircleJoinWay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rdDisable = null;
    target.rdNeed = null;
    target.edtCode = null;
    target.llJoinCode = null;

    // Detaching the listeners stops the kept views from calling into the activity after unbinding.
    viewRdDisable.setOnClickListener(null);
    viewRdDisable = null;
    viewRdNeed.setOnClickListener(null);
    viewRdNeed = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
