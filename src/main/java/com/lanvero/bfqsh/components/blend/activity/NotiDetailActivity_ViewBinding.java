/*
 * Connects five text views to NotiDetailActivity and sends taps on the back and menu areas to its
 * single click method, which tells them apart by view id. unbind clears the fields and listeners.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of NotiDetailActivity; a missing id or a view of another class fails at binding time.
 */
public class NotiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private NotiDetailActivity target;

  /**
   * The clickable areas are kept so their listeners can be removed in unbind.
   */
  private View viewRlBack;

  private View viewRlMenu;

  /**
   * Looks up ids from the decor view, so they are searched across the whole window.
   */
  public NotiDetailActivity_ViewBinding(NotiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotiDetailActivity_ViewBinding(final NotiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    // The menu area is wired whether or not tvMenu is visible. click checks the visibility itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotiDetailActivity target = this.target;
    // Stops a second unbind from acting on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    // Clearing the listeners breaks the link from the views back to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
  }
}
