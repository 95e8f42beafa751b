/*
 * Fills the single tv_block_name text view of a BlockSelectAdapter.ViewHolder in the constructor
 * and nulls it in unbind. Because target is cleared first, a second unbind throws "Bindings
 * already cleared."
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class BlockSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlockSelectAdapter.ViewHolder target;

  public BlockSelectAdapter$ViewHolder_ViewBinding(BlockSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_block_name, "field 'tvTagName'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagName = null;
  }
}
