/*
 * Looks up each view of a feed row by its id in the row's root view and stores it in the matching
 * field of a DynamicAdapter.ViewHolder. Later it sets those same fields back to null. The
 * constructor does every lookup at once. unbind is then allowed to run only once, and the holder's
 * view fields are null afterwards. The holder's multiImageView is not touched here, because the
 * holder fills that field itself from its inflated stub.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.FolderTextView;
import com.lanvero.bfqsh.widget.ikninephotoview.IKNinePhotoView;
import com.lanvero.bfqsh.widget.niepic.NineGridImageView;

/**
 * Binds and unbinds the item views of {@link DynamicAdapter.ViewHolder}.
 */
public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. A null value marks a binding that has already been
     * released by unbind.
     */
    private DynamicAdapter.ViewHolder target;

    /**
     * Each findRequiredViewAsType call throws if the id is absent from source or the view is not
     * of the given class. The quoted field text names the field in that error. So all 32 ids
     * listed below must exist in the row layout, or building the holder fails.
     */
    public DynamicAdapter$ViewHolder_ViewBinding(DynamicAdapter.ViewHolder target, View source) {
        this.target = target;

        // The class argument decides the field's type. For example, iv_head must be a
        // QMUIRadiusImageView, and tv_content must be a FolderTextView.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FolderTextView.class);
        target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
        target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
        // These four fields use "rl_" ids even though the fields start with "ll". llPrise reads
        // rl_price, not rl_prise. Each must still be a LinearLayout.
        target.llShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'llShare'", LinearLayout.class);
        target.llPrise = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'llPrise'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'llComment'", LinearLayout.class);
        target.llSang = Utils.findRequiredViewAsType(source, R.id.rl_sang, "field 'llSang'", LinearLayout.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
        target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
        target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
        target.ll_more2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
        target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
        target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
        target.ninePhotoView = Utils.findRequiredViewAsType(source, R.id.ninePhotoView, "field 'ninePhotoView'", IKNinePhotoView.class);
        // The id is written with capitals, NineGridImageView, while the field starts in lower
        // case.
        target.nineGridImageView = Utils.findRequiredViewAsType(source, R.id.NineGridImageView, "field 'nineGridImageView'", NineGridImageView.class);
        // Only the stub itself is stored here. The holder inflates it after binding.
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target before any field is cleared means a second
        // call reaches the guard below.
        DynamicAdapter.ViewHolder target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the holder's references to the row's views.
        target.ivHead = null;
        target.llInfo = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvJob = null;
        target.tvContent = null;
        target.tvGong = null;
        target.tvXu = null;
        target.tvTime = null;
        target.tvShare = null;
        target.tvPrise = null;
        target.tvComment = null;
        target.tvSang = null;
        target.llShare = null;
        target.llPrise = null;
        target.llComment = null;
        target.llSang = null;
        target.tvLabel = null;
        target.tvFocus = null;
        target.tvRead = null;
        target.llSupply = null;
        target.llDmand = null;
        target.ll_more1 = null;
        target.ll_more2 = null;
        target.ivMore = null;
        target.ivVip = null;
        target.ivReal = null;
        target.ivReal1 = null;
        target.ivWork = null;
        target.ninePhotoView = null;
        target.nineGridImageView = null;
        target.viewStub = null;
    }
}
