/*
 * Fills the four annotated views of a DynamicCommentsAdapter.ViewHolder from a comment row view
 * and nulls them again on unbind; a second unbind throws. ivPic is looked up under the iv_head id.
 * Each lookup throws if the id is missing from source or the view is not of the stated class.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class DynamicCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicCommentsAdapter.ViewHolder target;

  public DynamicCommentsAdapter$ViewHolder_ViewBinding(DynamicCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicCommentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
