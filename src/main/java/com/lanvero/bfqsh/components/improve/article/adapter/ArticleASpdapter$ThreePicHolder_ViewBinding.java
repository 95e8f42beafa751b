/*
 * Binds the nine view fields of an ArticleASpdapter.ThreePicHolder to views in its row layout by
 * resource id, and clears them on unbind. The three image slots, iv_img1 to iv_img3, are the views
 * the adapter fills with the first three entries of an article's image list.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class ArticleASpdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private ArticleASpdapter.ThreePicHolder target;

  public ArticleASpdapter$ThreePicHolder_ViewBinding(ArticleASpdapter.ThreePicHolder target,
      View source) {
    this.target = target;

    // Every field is required: a missing id or a view of another class throws from this
    // constructor, and the error message names the field.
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
    ArticleASpdapter.ThreePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means any later unbind call finds null and throws instead of clearing
    // twice.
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
