/*
 * Wires the six view fields of ArticleBlendAdapter.ViewHolder to child views by id and clears them
 * on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws, naming the
 * field, when an id is missing or the view has another type. A second unbind throws because the
 * holder reference is dropped first.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.FeedGridView;

public class ArticleBlendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArticleBlendAdapter.ViewHolder target;

  public ArticleBlendAdapter$ViewHolder_ViewBinding(ArticleBlendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The grid_view id fills the field named listView, typed as FeedGridView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'listView'", FeedGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleBlendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.listView = null;
    target.tvTime = null;
    target.tvRead = null;
  }
}
