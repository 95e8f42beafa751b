/*
 * Binds the toolbar title and content layout of ExplosivesPriseListActivity from a root view, and
 * sends clicks on rl_back to its click method. unbind clears those fields and detaches the
 * listener. unbind may run only once, because a second call throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.improve.explosives.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class ExplosivesPriseListActivity_ViewBinding implements Unbinder {
  private ExplosivesPriseListActivity target;
  
  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View view1c24;
  
  public ExplosivesPriseListActivity_ViewBinding(ExplosivesPriseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public ExplosivesPriseListActivity_ViewBinding(final ExplosivesPriseListActivity target,
      View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // rl_back has no activity field; the lookup exists only to attach the click listener.
    View view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    view1c24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      
      public void doClick(View p0) {
        
        target.click(p0);
      }
    });
  }
  
  @Override
  public void unbind() {
    ExplosivesPriseListActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.titleBar = null;
    target.contentLayout = null;
    view1c24.setOnClickListener(null);
    view1c24 = null;
  }
}
