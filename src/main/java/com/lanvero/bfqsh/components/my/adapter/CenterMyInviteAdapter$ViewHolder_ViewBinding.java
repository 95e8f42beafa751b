/*
 * Binds the item views of one CenterMyInviteAdapter.ViewHolder to their ids in the row layout, and
 * clears them again on request. The constructor finds each view under source with
 * findRequiredViewAsType, which fails with the quoted field description if an id is absent or the
 * view has the wrong type. unbind drops the held reference first and then nulls every field, so a
 * second call throws.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CenterMyInviteAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the bindings as already cleared.
     */
    private CenterMyInviteAdapter.ViewHolder target;

    public CenterMyInviteAdapter$ViewHolder_ViewBinding(CenterMyInviteAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The tv_call id fills the field named tvPhoneCall, so the id and the field name differ
        // here.
        target.tvPhoneCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvPhoneCall'", TextView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        CenterMyInviteAdapter.ViewHolder target = this.target;
        // The reference is copied to a local before being nulled, so the fields below can still be
        // cleared while repeat calls are rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvPhoneCall = null;
        target.tvChat = null;
        target.tvService = null;
        target.tvRefuse = null;
        target.tvBtn = null;
    }
}
