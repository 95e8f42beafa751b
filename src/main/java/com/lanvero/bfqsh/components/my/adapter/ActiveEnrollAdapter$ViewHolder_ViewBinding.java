/*
 * Looks up the eight views of an ActiveEnrollAdapter row by id, stores them in the holder's
 * fields, and clears those fields again on unbind.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

public class ActiveEnrollAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ActiveEnrollAdapter.ViewHolder target;

    public ActiveEnrollAdapter$ViewHolder_ViewBinding(ActiveEnrollAdapter.ViewHolder target,
                                                      View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong type raises an error naming the field.
        // Note that tvName binds to buy_user_name, while tvNickName below binds to tv_name.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.buy_user_name, "field 'tvName'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.buy_user_tel, "field 'tvTel'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.buy_company, "field 'tvCompany'", TextView.class);
        // The avatar view must be a QMUIRadiusImageView to match the holder's field type.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", QMUIRadiusImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNickName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.buy_job, "field 'tvJob'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.buy_user_email, "field 'tvEmail'", TextView.class);
    }

    @Override
    public void unbind() {
        ActiveEnrollAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the holder's references to the row's views.
        target.tvName = null;
        target.tvTel = null;
        target.tvCompany = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvTime = null;
        target.tvJob = null;
        target.tvEmail = null;
    }
}
