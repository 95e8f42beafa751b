/*
 * Connects LoveRichFragment's views and clicks. The constructor looks up the editor and the save
 * button by id and attaches a DebouncingOnClickListener to six views, each forwarding to
 * target.onClick. Each of those views is kept in a field so unbind can detach its listener later.
 * unbind clears the fragment's view fields and every listener, and can succeed only once; a second
 * call throws IllegalStateException.
 */
package com.lanvero.bfqsh.components.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import io.github.yedaxia.richeditor.RichTextEditor;

public class LoveRichFragment_ViewBinding implements Unbinder {
  private LoveRichFragment target;

  private View tvSaveView;

  private View tvAddImgView;

  private View tvBoldView;

  private View tvHeadingView;

  private View tvParagraphView;

  private View tvLinkView;

  public LoveRichFragment_ViewBinding(final LoveRichFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout has no view with
    // this id.
    target.richTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richTextEditor'", RichTextEditor.class);
    // The same view supplies both the tvSave field and a click target, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener filters out rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'onClick'");
    tvAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bold, "method 'onClick'");
    tvBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heading, "method 'onClick'");
    tvHeadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paragraph, "method 'onClick'");
    tvParagraphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_link clicks go to target.onClick like the other five buttons.
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'onClick'");
    tvLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoveRichFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails at the null check
    // above.
    this.target = null;

    target.richTextEditor = null;
    target.tvSave = null;

    // Listeners are removed so the views stop holding references back to the fragment.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvAddImgView.setOnClickListener(null);
    tvAddImgView = null;
    tvBoldView.setOnClickListener(null);
    tvBoldView = null;
    tvHeadingView.setOnClickListener(null);
    tvHeadingView = null;
    tvParagraphView.setOnClickListener(null);
    tvParagraphView = null;
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
  }
}
