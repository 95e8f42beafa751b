/*
 * Fills the view fields of a DynamicMultTypeAdapter.HolderArticle from one row View and later
 * releases them. The constructor looks up each child by its R.id and writes it straight into the
 * holder, so the holder can use tvName, ivHead and the rest once construction returns. unbind
 * clears those same fields; it must follow construction and may run only once.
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
 * Implements ButterKnife's Unbinder, so the caller keeps this object and calls unbind when the
 * row's views are no longer needed.
 */
public class DynamicMultTypeAdapter$HolderArticle_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set by the constructor and set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private DynamicMultTypeAdapter.HolderArticle target;

  /**
   * source is the row View searched for every id. If a lookup finds no view, or a view of another
   * class, findRequiredViewAsType throws; fields assigned before that line stay set, so the holder
   * is left partly filled.
   */
  public DynamicMultTypeAdapter$HolderArticle_ViewBinding(DynamicMultTypeAdapter.HolderArticle target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message, so a missing R.id.tv_chat is
    // reported against field 'tvChat'; it plays no part in the lookup.
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.llArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.ivArticlePhoto = Utils.findRequiredViewAsType(source, R.id.iv_article_photo, "field 'ivArticlePhoto'", ImageView.class);
    target.ivArticleThumb = Utils.findRequiredViewAsType(source, R.id.iv_article_thumb, "field 'ivArticleThumb'", ImageView.class);
    // The head view is requested as CircleImageView, so the layout must put that class, or a
    // subclass, under R.id.iv_head.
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
    // Field tvCommet is paired with id tv_comment; the names differ, so renaming either side means
    // changing this line and its null in unbind.
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
    target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicMultTypeAdapter.HolderArticle target = this.target;
    // A second unbind finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor goes back to null so the holder drops its row views; a
    // field added above needs its own line here too.
    target.tvChat = null;
    target.tvFocus = null;
    target.qmuiqqFaceView = null;
    target.llArticle = null;
    target.tvArticleTitle = null;
    target.ivArticlePhoto = null;
    target.ivArticleThumb = null;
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
    target.llPrise = null;
    target.llComment = null;
    target.llSang = null;
    target.ivNoIntres = null;
  }
}
