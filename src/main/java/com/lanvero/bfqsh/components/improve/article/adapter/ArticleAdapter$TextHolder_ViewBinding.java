/*
 * Wires the six views of a text-only article row into an ArticleAdapter.TextHolder, and clears
 * them again once on unbind().
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ArticleAdapter$TextHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.TextHolder target;

  public ArticleAdapter$TextHolder_ViewBinding(ArticleAdapter.TextHolder target, View source) {
    this.target = target;

    // Each id must exist in source with the stated widget type, or the lookup fails with an error
    // naming the quoted field.
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleAdapter.TextHolder target = this.target;
    // The reference is cleared before the fields, so calling unbind() twice throws instead of
    // silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthor = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.tvTitle = null;
    target.ivNoIntres = null;
  }
}
