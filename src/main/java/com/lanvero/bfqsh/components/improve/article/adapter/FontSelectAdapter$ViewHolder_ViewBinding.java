/*
 * Fills the tv_block_name text view of a FontSelectAdapter.ViewHolder and nulls it in unbind; a
 * second unbind throws. The item_font_select layout must therefore contain a view with that
 * block-name id.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class FontSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FontSelectAdapter.ViewHolder target;

  public FontSelectAdapter$ViewHolder_ViewBinding(FontSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_block_name, "field 'tvTagName'", TextView.class);
  }

  @Override
  public void unbind() {
    FontSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagName = null;
  }
}
