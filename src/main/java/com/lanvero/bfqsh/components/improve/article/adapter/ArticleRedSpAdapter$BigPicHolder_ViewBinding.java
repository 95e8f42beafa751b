/*
 * Binds the views of an ArticleRedSpAdapter.BigPicHolder and later releases them, as a butterknife
 * Unbinder. The constructor looks up twelve views inside the item view by resource id and writes
 * each into the matching holder field. unbind() nulls those same fields and may run once only. The
 * field names do not always match the ids: ivPic comes from iv_img, tvAuthor from tv_name and
 * tvPosition from tv_job. Renaming an id in the layout therefore means editing this file, the
 * holder's @BindView annotation and the layout together.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleRedSpAdapter$BigPicHolder_ViewBinding implements Unbinder {
  private ArticleRedSpAdapter.BigPicHolder target;

  /**
   * Each lookup is required: findRequiredViewAsType throws, naming the field in the quoted text,
   * if the id is absent from source or the view is not of the given class. A layout used with this
   * holder must therefore contain all twelve ids, including tv_weight, which the other holders
   * lack.
   */
  public ArticleRedSpAdapter$BigPicHolder_ViewBinding(ArticleRedSpAdapter.BigPicHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivPic'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvAuthor'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvPosition'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
  }

  /**
   * The target reference is cleared before the fields so that a second unbind call hits the null
   * check and throws instead of silently succeeding.
   */
  @Override
  public void unbind() {
    ArticleRedSpAdapter.BigPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivReal = null;
    target.ivPic = null;
    target.tvAuthor = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvReadNum = null;
    target.tvCommentNum = null;
    target.tvTitle = null;
    target.ivNoIntres = null;
    target.ivPlay = null;
    target.tvWeight = null;
  }
}
