/*
 * Connects the toolbar title, menu text and three edit fields to NewPrivateActivity, and sends
 * clicks on the back and menu areas to its click method. unbind reverses all of this.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of NewPrivateActivity; a missing id or a view of another class fails at binding time.
 */
public class NewPrivateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private NewPrivateActivity target;

  /**
   * The clickable areas are kept so unbind can remove their listeners.
   */
  private View viewRlBack;

  private View viewRlMenu;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public NewPrivateActivity_ViewBinding(NewPrivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPrivateActivity_ViewBinding(final NewPrivateActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // The Butter Knife debouncing listener drops rapid repeat taps, so a double tap on the menu
    // does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu, "method 'click'");
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPrivateActivity target = this.target;
    // A second call fails at once instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.etName = null;
    target.etIntro = null;
    target.etMoney = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbind.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
  }
}
