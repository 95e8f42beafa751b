/*
 * Wires the views of a one-picture article row into an ArticleAdapter.OnePicHolder and later
 * releases them. The constructor looks up nine views by id in the row's root view and assigns each
 * to the matching holder field. unbind() drops the holder reference first and then nulls every
 * field, so it can run only once per binding.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ArticleAdapter$OnePicHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets it to null so that a second unbind() is rejected.
   */
  private ArticleAdapter.OnePicHolder target;

  public ArticleAdapter$OnePicHolder_ViewBinding(ArticleAdapter.OnePicHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; when an id is
    // absent, ButterKnife's Utils raises an error naming the quoted field, so a layout missing any
    // of these views fails here rather than later in the adapter.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivPic'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleAdapter.OnePicHolder target = this.target;
    // Reading the reference into a local and clearing it before nulling the fields makes this
    // one-shot: a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvAuthor = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.tvTitle = null;
    target.llDuration = null;
    target.tvDuration = null;
    target.ivNoIntres = null;
  }
}
