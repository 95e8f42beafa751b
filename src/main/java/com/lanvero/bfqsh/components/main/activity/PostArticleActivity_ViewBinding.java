/*
 * Binds PostArticleActivity's title, menu and two text fields, and sends back and publish clicks
 * to target.click; unbind clears them again. Lookups fail at bind time if an id is missing or the
 * view has another class.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

/**
 * Binds the views and clicks of PostArticleActivity; a missing id or a view of another class fails at binding time.
 */
public class PostArticleActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that to throw on a second call.
   */
  private PostArticleActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View viewRlBack;

  private View viewRlMenu;

  public PostArticleActivity_ViewBinding(PostArticleActivity target) {
    // Uses the window's root view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PostArticleActivity_ViewBinding(final PostArticleActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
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
    // Debouncing drops a second tap on publish that comes before the first is handled, which keeps
    // a double tap from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostArticleActivity target = this.target;
    // Repeating unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.etTitle = null;
    target.etContent = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
  }
}
