/*
 * Puts the views of one ArticleRedSpAdapter.RightPicHolder row into the holder and later releases
 * them. The constructor looks up eleven views by id in the row's root view and writes each
 * straight into the matching holder field. unbind gives the holder back by nulling those same
 * fields. The constructor must run first, and unbind may run only once.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleRedSpAdapter$RightPicHolder_ViewBinding implements Unbinder {
  private ArticleRedSpAdapter.RightPicHolder target;

  public ArticleRedSpAdapter$RightPicHolder_ViewBinding(ArticleRedSpAdapter.RightPicHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field text in the message, if the id is missing or the
    // view is not of the given class. Some ids differ from the field names: ivPic reads iv_img,
    // tvAuthor reads tv_name and tvPosition reads tv_job.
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
  }

  @Override
  public void unbind() {
    ArticleRedSpAdapter.RightPicHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of nulling the holder
    // again.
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
  }
}
