/*
 * Wires the views of a three-picture article row into an ArticleAdapter.ThreePicHolder. The
 * constructor resolves each id inside the row's root view and stores it in the holder, including
 * three separate image views for the pictures. unbind() clears the holder reference and then each
 * field, and refuses a second call.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ArticleAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.ThreePicHolder target;

  public ArticleAdapter$ThreePicHolder_ViewBinding(ArticleAdapter.ThreePicHolder target,
      View source) {
    this.target = target;

    // The image ids iv_img1 to iv_img3 feed the holder fields ivPic1 to ivPic3 in that order,
    // which is the order the adapter loads pictures 0 to 2 into.
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivPic3'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleAdapter.ThreePicHolder target = this.target;
    // Because this.target is nulled right after the check, only the first unbind() passes; later
    // calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvAuthor = null;
    target.tvReadNum = null;
    target.tvTime = null;
    target.tvCommentNum = null;
    target.tvTitle = null;
    target.ivNoIntres = null;
  }
}
