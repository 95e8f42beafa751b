/*
 * Binds TextGateActivity's five @BindView fields from its layout and sends clicks on the back and
 * menu rows to onViewClicked, which switches on the view id. The two clickable views are kept in
 * fields so unbind() can detach their listeners after clearing the activity's fields. A second
 * unbind() call throws.
 */
package com.lanvero.bfqsh.components.improve.poster.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class TextGateActivity_ViewBinding implements Unbinder {
  private TextGateActivity target;

  private View view2131232158;

  private View view2131232122;

  /**
   * Searches from the decor view, so the activity's content view must already be set.
   */
  public TextGateActivity_ViewBinding(TextGateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextGateActivity_ViewBinding(final TextGateActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView fails if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'rlMenu' and method 'onViewClicked'");
    target.rlMenu = Utils.castView(view, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    view2131232158 = view;
    // Debounced like the back row, so a quick double tap on the menu row does not set the result
    // and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    TextGateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.toolbarTitle = null;
    target.tvMenu = null;
    target.rlMenu = null;
    target.contentLayout = null;

    // Listeners are detached because they capture the activity.
    view2131232122.setOnClickListener(null);
    view2131232122 = null;
    view2131232158.setOnClickListener(null);
    view2131232158 = null;
  }
}
