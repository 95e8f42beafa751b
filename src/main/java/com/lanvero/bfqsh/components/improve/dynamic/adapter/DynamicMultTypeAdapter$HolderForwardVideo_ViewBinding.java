/*
 * Binds the view fields of the adapter's HolderForwardVideo to child views of one item view, and
 * clears them again. The constructor looks up each field by resource id inside the given source
 * view using ButterKnife's Utils. It fails fast when an id is missing or when the view has another
 * type. unbind nulls the same fields and drops the holder. Create one binding per holder and view,
 * then call unbind at most once, because a cleared target makes a second call throw.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing Unbinder lets the owner keep this object and release all of the holder's view
 * references with a single unbind call.
 */
public class DynamicMultTypeAdapter$HolderForwardVideo_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is non-null from construction until unbind, and its null value
     * is the only marker that the binding was already cleared.
     */
    private DynamicMultTypeAdapter.HolderForwardVideo target;

    /**
     * source must be the item view, or an ancestor of it, that contains every id below. If one is
     * absent, such as tv_forward_dynamic_delete, the constructor throws IllegalStateException, and
     * the message includes the quoted field text. Fields assigned before that lookup stay set on
     * the holder.
     */
    public DynamicMultTypeAdapter$HolderForwardVideo_ViewBinding(DynamicMultTypeAdapter.HolderForwardVideo target, View source) {
        this.target = target;

        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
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
        // tvCommet is bound to R.id.tv_comment. The id, not the field name, decides which view it
        // receives.
        target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
        target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        // The lookups from here to llForwardDynamic use the forward_dynamic ids. Each result is
        // cast to the listed class, so rl_video_forward_dynamic must be a RelativeLayout or a
        // subclass of it, or ButterKnife throws instead of binding.
        target.tvforwardDynamicDelete = Utils.findRequiredViewAsType(source, R.id.tv_forward_dynamic_delete, "field 'tvforwardDynamicDelete'", TextView.class);
        target.qmuiqqFaceViewForwardDynamic = Utils.findRequiredViewAsType(source, R.id.qqface_forward_dynamic, "field 'qmuiqqFaceViewForwardDynamic'", QMUIQQFaceView.class);
        target.rlVideoForwardDynamic = Utils.findRequiredViewAsType(source, R.id.rl_video_forward_dynamic, "field 'rlVideoForwardDynamic'", RelativeLayout.class);
        target.ivVideoThumbForwardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb_forward_dynamic, "field 'ivVideoThumbForwardDynamic'", ImageView.class);
        target.llForwardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_forward_dynamic, "field 'llForwardDynamic'", LinearLayout.class);
        target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
        target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying the target into a local lets the method clear this.target first and still have
        // the holder at hand to null its fields.
        DynamicMultTypeAdapter.HolderForwardVideo target = this.target;
        // Calling unbind a second time stops here with IllegalStateException rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the item's views, so any code that
        // reads these fields after unbind gets null.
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
        target.tvforwardDynamicDelete = null;
        target.qmuiqqFaceViewForwardDynamic = null;
        target.rlVideoForwardDynamic = null;
        target.ivVideoThumbForwardDynamic = null;
        target.llForwardDynamic = null;
        target.llPrise = null;
        target.llComment = null;
        target.llSang = null;
        target.ivNoIntres = null;
    }
}
