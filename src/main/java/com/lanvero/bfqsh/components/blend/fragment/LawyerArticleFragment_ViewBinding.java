/*
 * Binds the views of a LawyerArticleFragment to its fields when built from an inflated source
 * view. content_layout, btn_enter and ll_ask are looked up as required views, and btn_enter gets a
 * debouncing click listener that forwards to the fragment's click method. unbind reverses this by
 * nulling the fields, removing the listener and dropping the target, so a second unbind throws
 * IllegalStateException.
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

public class LawyerArticleFragment_ViewBinding implements Unbinder {
  private LawyerArticleFragment target;

  private View viewBtnEnter;

  public LawyerArticleFragment_ViewBinding(final LawyerArticleFragment target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'click'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    // Kept so unbind can still detach the click listener after the fragment's own field has been
    // cleared.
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
    LawyerArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.btnEnter = null;
    target.llAsk = null;

    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
