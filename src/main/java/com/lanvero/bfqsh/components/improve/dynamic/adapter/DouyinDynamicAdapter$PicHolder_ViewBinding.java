/*
 * Fills a list item holder's fields with the views of one item layout, found by id under the given
 * root view. The holder then uses these fields directly instead of looking the views up again.
 * Unlike the activity bindings, nothing here gets a click listener, so unbind only has fields to
 * clear.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.oschina.media.PreviewerViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class DouyinDynamicAdapter$PicHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    private DouyinDynamicAdapter.PicHolder target;

    /**
     * The caller passes the root to search, so there is no window-based constructor. Every id
     * below must be present under source, or findRequiredViewAsType throws an
     * IllegalStateException naming the field from the description string.
     */
    public DouyinDynamicAdapter$PicHolder_ViewBinding(DouyinDynamicAdapter.PicHolder target, View source) {
        this.target = target;

        target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
        // The lookup casts to the given class, so the layout's view must be a PreviewerViewPager
        // or a subclass, or the call fails.
        target.mImagePager = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mImagePager'", PreviewerViewPager.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        // The field name and the id differ here; the binding goes by id, so renaming the field
        // does not change which view it gets.
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvAuthor'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
        target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvReadLike = Utils.findRequiredViewAsType(source, R.id.tv_read_like, "field 'tvReadLike'", TextView.class);
        target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
        target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
        target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
        target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
        target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
        // Lookups run in this order, and the first failure stops construction, leaving earlier
        // fields set and later ones null.
        target.llBottomInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'llBottomInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DouyinDynamicAdapter.PicHolder target = this.target;
        // Throws if called twice, since the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field added to the constructor needs a matching clear here, or the holder keeps a
        // reference to that item view.
        target.ivPrise = null;
        target.mImagePager = null;
        target.tvDuration = null;
        target.qmuiqqFaceView = null;
        target.ivHead = null;
        target.tvAuthor = null;
        target.tvCompany = null;
        target.ivReal = null;
        target.tvReadNum = null;
        target.tvCommentNum = null;
        target.tvReadLike = null;
        target.tvGong = null;
        target.tvXu = null;
        target.llSupply = null;
        target.llDmand = null;
        target.tvChat = null;
        target.tvFocus = null;
        target.llLocation = null;
        target.tvLocation = null;
        target.llCircle = null;
        target.tvCircleName = null;
        target.ivNoIntres = null;
        target.llBottomInfo = null;
    }
}
