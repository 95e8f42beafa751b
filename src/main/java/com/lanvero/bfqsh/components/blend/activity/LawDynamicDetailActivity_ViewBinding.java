/*
 * Binds LawDynamicDetailActivity's toolbar, list layout and three text views by id, and sends taps
 * on four rows (rl_comment, rl_prise, rl_share, rl_sang) to a single click method. Each lookup
 * throws when its view is missing. unbind nulls the fields, detaches the four listeners and
 * refuses a second call.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LawDynamicDetailActivity_ViewBinding implements Unbinder {
  private LawDynamicDetailActivity target;

  /**
   * The four row views are held here so unbind can detach their listeners; they are not stored in
   * the activity.
   */
  private View view2131231061;

  private View view2131231070;

  private View view2131231076;

  private View view2131231102;

  public LawDynamicDetailActivity_ViewBinding(LawDynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root view under which each id is looked up.
   */
  public LawDynamicDetailActivity_ViewBinding(final LawDynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    // All four rows call the same click method, which must tell them apart by the view passed in.
    // DebouncingOnClickListener drops taps that follow one another too quickly.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'click'");
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_prise, "method 'click'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'click'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sang, "method 'click'");
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawDynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call into
    // the activity after unbind.
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
  }
}
