/*
 * Binds PostActiveRichActivity's views by resource ID and sends clicks on its seven toolbar and
 * menu views to the activity's onClick. Each required lookup fails if the view is absent, so
 * binding must happen after the layout is set. unbind reverses every step and may be called only
 * once.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import io.github.yedaxia.richeditor.RichTextEditor;

public class PostActiveRichActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; a null value marks the binding as already released.
   */
  private PostActiveRichActivity target;

  /**
   * Click views are kept so that unbind can detach their listeners.
   */
  private View view7f1001f4;

  private View view7f100171;

  private View view7f1001e6;

  private View view7f1001ec;

  private View view7f1001ea;

  private View view7f1001f1;

  private View view7f1001e9;

  public PostActiveRichActivity_ViewBinding(PostActiveRichActivity target) {
    // Uses the window's decor view as the root, so IDs are looked up across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PostActiveRichActivity_ViewBinding(final PostActiveRichActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    // tv_menu is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view7f1001f4 = view;
    // Debouncing listeners drop a rapid second tap. Every click goes to the same onClick, which
    // switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.et_new_title, "field 'edtTitle'", EditText.class);
    target.richTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richTextEditor'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view7f100171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'onClick'");
    view7f1001e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bold, "method 'onClick'");
    view7f1001ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heading, "method 'onClick'");
    view7f1001ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paragraph, "method 'onClick'");
    view7f1001f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'onClick'");
    view7f1001e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostActiveRichActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.edtTitle = null;
    target.richTextEditor = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    view7f1001f4.setOnClickListener(null);
    view7f1001f4 = null;
    view7f100171.setOnClickListener(null);
    view7f100171 = null;
    view7f1001e6.setOnClickListener(null);
    view7f1001e6 = null;
    view7f1001ec.setOnClickListener(null);
    view7f1001ec = null;
    view7f1001ea.setOnClickListener(null);
    view7f1001ea = null;
    view7f1001f1.setOnClickListener(null);
    view7f1001f1 = null;
    view7f1001e9.setOnClickListener(null);
    view7f1001e9 = null;
  }
}
