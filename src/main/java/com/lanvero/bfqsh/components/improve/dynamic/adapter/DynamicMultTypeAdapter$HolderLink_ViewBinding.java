/*
 * Connects each view field of the adapter's HolderLink to a view found by id in one item view, and
 * later disconnects them. The constructor searches the source view once per field. The search
 * covers the author header, the link preview, the location row, the supply and demand layouts, and
 * the action bar, and each result is checked against the expected class. unbind resets every field
 * the constructor set to null and forgets the holder. It may run only once per binding, because
 * the null target it leaves behind is what a later call trips on.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The owner holds this as an Unbinder and calls unbind when the holder's views should no longer be
 * referenced.
 */
public class DynamicMultTypeAdapter$HolderLink_ViewBinding implements Unbinder {
    /**
     * This is set in the constructor and cleared by the first unbind, and a null value tells later
     * calls that the binding is gone.
     */
    private DynamicMultTypeAdapter.HolderLink target;

    /**
     * Every lookup searches source by id. A layout passed here that lacks any of the ids below,
     * for example ll_link or tv_link_title, causes an IllegalStateException that names the field.
     * The holder keeps whatever was assigned before the failing lookup.
     */
    public DynamicMultTypeAdapter$HolderLink_ViewBinding(DynamicMultTypeAdapter.HolderLink target, View source) {
        this.target = target;

        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
        target.qmuiqqFaceView = Utils.findRequiredViewAsType(source, R.id.qqface, "field 'qmuiqqFaceView'", QMUIQQFaceView.class);
        // The link preview needs an element under ll_link that is a LinearLayout, or a subclass of
        // it, and an ImageView under iv_link_photo. A view of another class under either id fails
        // the type check.
        target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
        target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
        target.ivLinkPhoto = Utils.findRequiredViewAsType(source, R.id.iv_link_photo, "field 'ivLinkPhoto'", ImageView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvGong = Utils.findRequiredViewAsType(source, R.id.tv_gong, "field 'tvGong'", TextView.class);
        target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // llDmand is resolved from R.id.ll_demand. Code that changes the layout ids must follow
        // the id strings here, not the field names.
        target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
        target.llDmand = Utils.findRequiredViewAsType(source, R.id.ll_demand, "field 'llDmand'", LinearLayout.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
        target.ivReal1 = Utils.findRequiredViewAsType(source, R.id.iv_real1, "field 'ivReal1'", ImageView.class);
        target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
        target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.ivSang = Utils.findRequiredViewAsType(source, R.id.iv_sang, "field 'ivSang'", ImageView.class);
        target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
        target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
        // tvCommet receives the view with id tv_comment, the same id other holders in this adapter
        // bind.
        target.tvCommet = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCommet'", TextView.class);
        target.tvSang = Utils.findRequiredViewAsType(source, R.id.tv_sang, "field 'tvSang'", TextView.class);
        target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.llPrise = Utils.findRequiredViewAsType(source, R.id.ll_prise, "field 'llPrise'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llSang = Utils.findRequiredViewAsType(source, R.id.ll_sang, "field 'llSang'", LinearLayout.class);
        target.ivNoIntres = Utils.findRequiredViewAsType(source, R.id.iv_no_intres, "field 'ivNoIntres'", ImageView.class);
    }

    /**
     * This may be called at most once. The target's fields keep their view references until it
     * runs.
     */
    @Override
    public void unbind() {
        // Taking a local copy means this.target can be nulled before the fields are cleared, while
        // the holder is still reachable.
        DynamicMultTypeAdapter.HolderLink target = this.target;
        // A repeated unbind ends here with IllegalStateException, which keeps a double release
        // visible rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, each field set in the constructor is nulled, so the holder no longer
        // refers to the item's views.
        target.tvChat = null;
        target.tvFocus = null;
        target.qmuiqqFaceView = null;
        target.llLink = null;
        target.tvLinkTitle = null;
        target.ivLinkPhoto = null;
        target.llLocation = null;
        target.tvLocation = null;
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
        target.ivPrise = null;
        target.ivComment = null;
        target.ivSang = null;
        target.ivRead = null;
        target.tvPrise = null;
        target.tvCommet = null;
        target.tvSang = null;
        target.tvRead = null;
        target.llPrise = null;
        target.llComment = null;
        target.llSang = null;
        target.ivNoIntres = null;
    }
}
