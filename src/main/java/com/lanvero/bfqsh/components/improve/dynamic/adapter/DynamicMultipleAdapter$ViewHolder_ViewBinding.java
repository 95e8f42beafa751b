/*
 * Looks up by id the widgets of one DynamicMultipleAdapter.ViewHolder row, stores them in the
 * holder, and clears them again on unbind. The row holds two parallel groups. The first has a
 * qqface text view, video area, link block and ViewStub. The second has the same kinds of widgets
 * under ids ending in _forward_dynamic, and each group has its own circle row. Every lookup is
 * required, so the single layout must contain both groups even where a row shows only one. This
 * binding has no tv_chat, tv_focus, ll_prise, ll_comment, ll_sang or iv_no_intres, which the two
 * DynamicMultTypeSpAdapter bindings do bind.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicMultipleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays non-null until the first unbind, which sets it to null and
   * so marks the bindings as released.
   */
  private DynamicMultipleAdapter.ViewHolder target;

  /**
   * Each Utils.findRequiredViewAsType call searches under source, and it throws
   * IllegalStateException naming the quoted field when the id is absent or the view has a
   * different class. A layout missing any single widget from either group fails here instead of
   * binding part of the row.
   */
  public DynamicMultipleAdapter$ViewHolder_ViewBinding(DynamicMultipleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
    target.ivLinkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_link_photo, "field 'ivLinkPhoto'", ImageView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    // ivHead requires a CircleImageView; an ordinary ImageView with id iv_head fails the type
    // check.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
    // The field llDmand is paired with R.id.ll_demand, and tvCommet below with R.id.tv_comment.
    // These are the spellings to keep when renaming.
    target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    // The ViewStub object itself is stored. In Android, an inflated stub removes itself from its
    // parent, so this lookup only works while the stub is still in the hierarchy. The field keeps
    // referring to the stub object after that.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
    target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // The circle row for the first group. Its counterpart for the second group is
    // llCircleForwardDynamic, bound separately just below.
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    // The field is spelled tvforwardDynamicDelete with a lower-case f, and it pairs with
    // R.id.tv_forward_dynamic_delete.
    target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
    target.llCircleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_circle_forward_dynamic, "field 'llCircleForwardDynamic'", LinearLayout.class);
    target.tvCircleNameForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_name_forward_dynamic, "field 'tvCircleNameForwardDynamic'", TextView.class);
    // From here on, each lookup repeats a widget kind from the first group under an id ending in
    // _forward_dynamic. They are distinct fields and views, so writing to one group never changes
    // the other.
    target.llForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_forward_dynamic, "field 'llForwardDynamic'", LinearLayout.class);
    target.qmuiqqFaceViewForwardDynamic = Utils.findRequiredViewAsType(source, R.id.qqface_forward_dynamic, "field 'qmuiqqFaceViewForwardDynamic'", QMUIQQFaceView.class);
    target.rlVideoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.rl_video_forward_dynamic, "field 'rlVideoForwardDynamic'", RelativeLayout.class);
    target.llLinkForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_link_forward_dynamic, "field 'llLinkForwardDynamic'", LinearLayout.class);
    target.tvLinkTitleForwardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_link_title_forward_dynamic, "field 'tvLinkTitleForwardDynamic'", TextView.class);
    target.ivLinkPhotoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_link_photo_forward_dynamic, "field 'ivLinkPhotoForwardDynamic'", ImageView.class);
    target.ivVideoThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb_forward_dynamic, "field 'ivVideoThumbForwardDynamic'", ImageView.class);
    // Same rule as viewStub: R.id.viewStub_forward_dynamic must still be an uninflated stub when
    // the binding is built, or the lookup throws.
    target.viewStubForwardDynamic = Utils.findRequiredViewAsType(source, R.id.viewStub_forward_dynamic, "field 'viewStubForwardDynamic'", ViewStub.class);
  }

  /**
   * Reads target into a local, then nulls the instance field before clearing anything. A second
   * call therefore throws at the guard instead of clearing an already-cleared holder.
   */
  @Override
  public void unbind() {
    DynamicMultipleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, including both ViewStub fields and
    // the whole _forward_dynamic group. After this, the holder holds no reference into the row's
    // views.
    target.qmuiqqFaceView = null;
    target.rlVideo = null;
    target.llLink = null;
    target.tvLinkTitle = null;
    target.ivLinkPhoto = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.ivVideoThumb = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvJob = null;
    target.tvGong = null;
    target.tvXu = null;
    target.tvTime = null;
    target.llSupply = null;
    target.llDmand = null;
    target.ivVip = null;
    target.ivReal = null;
    target.ivReal1 = null;
    target.ivWork = null;
    target.viewStub = null;
    target.ivPrise = null;
    target.ivComment = null;
    target.ivSang = null;
    target.ivRead = null;
    target.tvPrise = null;
    target.tvCommet = null;
    target.tvSang = null;
    target.tvRead = null;
    target.llCircle = null;
    target.tvCircleName = null;
    target.tvforwardDynamicDelete = null;
    target.llCircleForwardDynamic = null;
    target.tvCircleNameForwardDynamic = null;
    target.llForwardDynamic = null;
    target.qmuiqqFaceViewForwardDynamic = null;
    target.rlVideoForwardDynamic = null;
    target.llLinkForwardDynamic = null;
    target.tvLinkTitleForwardDynamic = null;
    target.ivLinkPhotoForwardDynamic = null;
    target.ivVideoThumbForwardDynamic = null;
    target.viewStubForwardDynamic = null;
  }
}
