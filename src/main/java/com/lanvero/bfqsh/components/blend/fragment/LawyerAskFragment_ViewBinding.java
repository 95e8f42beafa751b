/*
 * Binds the views of a LawyerAskFragment to its fields from the inflated source view.
 * content_layout, btn_enter and ll_ask must all be present, and btn_enter's debounced clicks are
 * forwarded to the fragment's click method. unbind clears the three fields, removes the click
 * listener and drops the target, so calling it twice throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LawyerAskFragment_ViewBinding implements Unbinder {
  private LawyerAskFragment target;

  private View viewBtnEnter;

  public LawyerAskFragment_ViewBinding(final LawyerAskFragment target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    // Held so unbind can remove the listener from the view itself once the fragment's field is
    // nulled.
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'llAsk'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LawyerAskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.btnEnter = null;
    target.llAsk = null;

    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
