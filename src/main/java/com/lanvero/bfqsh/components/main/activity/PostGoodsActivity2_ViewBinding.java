/*
 * Binds PostGoodsActivity2 to its layout: the constructor looks up each required view in source,
 * which is the window's decor view by default, and puts titleBar, tvMenu and richTextEditor into
 * the activity. It sends clicks from seven views to target.onClick through debouncing listeners.
 * Each clickable view is kept so that unbind can detach its listener, and unbind clears every
 * reference and may run only once.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import io.github.yedaxia.richeditor.RichTextEditor;

public class PostGoodsActivity2_ViewBinding implements Unbinder {
  private PostGoodsActivity2 target;

  private View viewTvMenu;

  private View viewRlBack;

  private View viewTvAddImg;

  private View viewTvBold;

  private View viewTvHeading;

  private View viewTvParagraph;

  private View viewTvLink;

  public PostGoodsActivity2_ViewBinding(PostGoodsActivity2 target) {
    // The decor view is searched, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PostGoodsActivity2_ViewBinding(final PostGoodsActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the description
    // string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    viewTvMenu = view;
    // DebouncingOnClickListener drops a repeat click that comes in right after one it has just
    // handled, so a double tap on the post button does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.richTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richTextEditor'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'onClick'");
    viewTvAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bold, "method 'onClick'");
    viewTvBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heading, "method 'onClick'");
    viewTvHeading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paragraph, "method 'onClick'");
    viewTvParagraph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'onClick'");
    viewTvLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostGoodsActivity2 target = this.target;
    // Nulling target right away makes a second unbind throw instead of silently clearing things
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMenu = null;
    target.richTextEditor = null;

    // Removing each listener breaks the link from the views back to the activity, which the
    // anonymous listeners hold through target.
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvAddImg.setOnClickListener(null);
    viewTvAddImg = null;
    viewTvBold.setOnClickListener(null);
    viewTvBold = null;
    viewTvHeading.setOnClickListener(null);
    viewTvHeading = null;
    viewTvParagraph.setOnClickListener(null);
    viewTvParagraph = null;
    viewTvLink.setOnClickListener(null);
    viewTvLink = null;
  }
}
