/*
 * Binds the six view fields of an ArticleASpdapter.TextHolder, the text-only article row, to views
 * found by resource id, and nulls them on unbind. Unlike the picture holders, its only image view
 * is iv_no_intres.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ArticleASpdapter$TextHolder_ViewBinding implements Unbinder {
  private ArticleASpdapter.TextHolder target;

  public ArticleASpdapter$TextHolder_ViewBinding(ArticleASpdapter.TextHolder target, View source) {
    this.target = target;

    // Construction fails if a required id is missing or has another widget type, so the layout and
    // the holder fields must agree.
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleASpdapter.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the check above and throws.
    this.target = null;

    target.tvAuthor = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.tvTitle = null;
    target.ivNoIntres = null;
  }
}
