/*
 * Binds the seventeen views of an article row's holder and later releases them. The constructor
 * looks up each resource id inside the row view and casts the result to the widget type the holder
 * field expects. unbind clears every one of those fields. Only the first call to unbind succeeds,
 * because it drops the stored holder, and a later call finds none.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.FeedGridView;

public class SpecialArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind runs. A null value here is what marks the bindings as
   * already cleared.
   */
  private SpecialArticleAdapter.ViewHolder target;

  public SpecialArticleAdapter$ViewHolder_ViewBinding(SpecialArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view with this id and type in the row, or it fails with an error
    // that names the field. A layout change that drops or retypes any of these ids therefore
    // breaks row creation at once.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'listView'", FeedGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
    target.ll_more2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is set to null before any view is cleared. A
    // second call then reaches the throw instead of clearing twice.
    SpecialArticleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.listView = null;
    target.tvTime = null;
    target.tvRead = null;
    target.tvPrise = null;
    target.tvComment = null;
    target.tvSang = null;
    target.tvShare = null;
    target.tvFocus = null;
    target.ll_more1 = null;
    target.ll_more2 = null;
    target.ivMore = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.ivReal = null;
  }
}
