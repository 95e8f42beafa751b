/*
 * Connects each view field of AskAnswerAdapter.ViewHolder to its view in the row layout, and later
 * clears those fields. The constructor looks up every id under the source view with
 * Utils.findRequiredViewAsType. If a view is missing or has the wrong type, the lookup throws, and
 * the message names the field. unbind nulls the same fields and works only once, because the
 * target reference is dropped as it runs.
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
import com.lanvero.bfqsh.widget.BlurringView;
import com.lanvero.bfqsh.widget.FeedGridView;

public class AskAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. Null means the bindings have been cleared.
   */
  private AskAnswerAdapter.ViewHolder target;

  public AskAnswerAdapter$ViewHolder_ViewBinding(AskAnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names and view ids do not always match: ivPic comes from iv_avatar, listView from
    // grid_view and tvTime from tv_pub_date. Edit the layout ids and these lookups together.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'listView'", FeedGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tvTime'", TextView.class);
    target.blurred_view = Utils.findRequiredViewAsType(source, R.id.blurred_view, "field 'blurred_view'", LinearLayout.class);
    target.blurring_view = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurring_view'", BlurringView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
    target.ll_more2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is nulled before the views are cleared. A
    // second unbind call then hits the guard and throws instead of clearing again.
    AskAnswerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the holder no longer references the row's
    // views.
    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.listView = null;
    target.tvTime = null;
    target.blurred_view = null;
    target.blurring_view = null;
    target.llContent = null;
    target.tvStatus = null;
    target.tvFocus = null;
    target.ll_more1 = null;
    target.ll_more2 = null;
    target.ivMore = null;
    target.tvCompany = null;
    target.tvJob = null;
  }
}
