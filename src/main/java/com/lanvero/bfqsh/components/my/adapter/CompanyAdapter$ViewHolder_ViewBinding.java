/*
 * Binds the company, delete and job views of CompanyAdapter.ViewHolder to their ids in the row
 * layout, and nulls them on unbind. Each lookup fails with the field description if the id is
 * missing or the view has another type. Unbinding twice throws, because the target is cleared
 * first.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class CompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CompanyAdapter.ViewHolder target;

    public CompanyAdapter$ViewHolder_ViewBinding(CompanyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so the call is rejected instead of clearing the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompany = null;
        target.ivDelete = null;
        target.tvJob = null;
    }
}
