/*
 * Fills a MyRevealAdapter row's title, time, count, delete and edit views from the row view and
 * nulls them in unbind(). The ids and types match MyArticleAdapter's binding, as both adapters
 * inflate item_my_article; a missing id or a wrong view type makes the lookup throw.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class MyRevealAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRevealAdapter.ViewHolder target;

  public MyRevealAdapter$ViewHolder_ViewBinding(MyRevealAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRevealAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() throws at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvCount = null;
    target.btnDelete = null;
    target.btnEdit = null;
  }
}
