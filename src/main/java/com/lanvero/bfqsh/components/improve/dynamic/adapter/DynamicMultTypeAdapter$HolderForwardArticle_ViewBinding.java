/*
 * Fills the view fields of a DynamicMultTypeAdapter.HolderForwardArticle from one row View and
 * releases them again in unbind. Besides the author, counter and action views, it binds a delete
 * notice and a nested block of title, thumb and photo views whose ids end in _forward_dynamic. The
 * constructor must run first, and unbind may run once; the same field list appears in both so the
 * holder ends up holding no row views.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The Unbinder handed back to the caller; keeping it is what allows unbind to reach the holder
 * later.
 */
public class DynamicMultTypeAdapter$HolderForwardArticle_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which a second unbind call checks for.
   */
  private DynamicMultTypeAdapter.HolderForwardArticle target;

  /**
   * Every id is looked up under source, so the row must be inflated from a layout holding all of
   * them. A missing id or a view of the wrong class makes findRequiredViewAsType throw, and the
   * fields assigned before that line keep their values.
   */
  public DynamicMultTypeAdapter$HolderForwardArticle_ViewBinding(DynamicMultTypeAdapter.HolderForwardArticle target,
      View source) {
    this.target = target;

    // The quoted string only feeds the exception message, naming the field whose view could not be
    // bound.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    // R.id.iv_head must hold a CircleImageView, or a subclass, because it is requested as that
    // class rather than as a plain ImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    // tvCommet takes the view with id tv_comment; the field and id spell differently, so both this
    // line and its null in unbind must change together.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // The fields from here through ivArticlePhotoForwardDynamic use ids with a _forward_dynamic
    // suffix, so the layout needs these in addition to the ids shared with the article row.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    target.llArticleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_article_forward_dynamic, "field 'llArticleForwardDynamic'", LinearLayout.class);
    target.tvArticleTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_article_title_forward_dynamic, "field 'tvArticleTitleForwardDynamic'", TextView.class);
    target.ivArticleThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_article_thumb_forward_dynamic, "field 'ivArticleThumbForwardDynamic'", ImageView.class);
    target.ivArticlePhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_article_photo_forward_dynamic, "field 'ivArticlePhotoForwardDynamic'", ImageView.class);
    // llPrise, llComment and llSang are requested as LinearLayout, so those ids must be
    // LinearLayout containers in the layout.
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicMultTypeAdapter.HolderForwardArticle target = this.target;
    // Copying this.target to a local lets the check and the clearing act on one holder; null here
    // means unbind already ran, and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the saved reference before clearing fields marks this binding as spent.
    this.target = null;

    // Each line undoes one assignment from the constructor, in the same order, so the holder keeps
    // no reference to the row after unbind.
    target.tvChat = null;
    target.tvFocus = null;
    target.qmuiqqFaceView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvTime = null;
    target.ivVip = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.ivPrise = null;
    target.ivComment = null;
    target.ivSang = null;
    target.ivRead = null;
    target.tvPrise = null;
    target.tvCommet = null;
    target.tvSang = null;
    target.tvRead = null;
    // Fields specific to the forwarded article are cleared here as well; leaving one out would
    // keep that view reachable from the holder.
    target.tvforwardDynamicDelete = null;
    target.llArticleForwardDynamic = null;
    target.tvArticleTitleForwardDynamic = null;
    target.ivArticleThumbForwardDynamic = null;
    target.ivArticlePhotoForwardDynamic = null;
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
