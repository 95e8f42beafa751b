/*
 * Shows a list of Company records, each row setting a company text and a position text from the
 * matching list item. Each ViewHolder binds its two text views once, when it is created;
 * onBindViewHolder then only fills them for the given position.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.model.Company;

import java.util.List;

/**
 * 公司列表的Adapter
 */


public class CompanylistAdapter extends SimpleRecAdapter<Company, CompanylistAdapter.ViewHolder> {

    /**
     * Uses the given list as the adapter's data directly, so later changes to that list show up
     * after a refresh.
     */
    public CompanylistAdapter(Context mContext, List<Company> data) {
        super(mContext);
        this.data = data;
    }

    /**
     * Leaves data as the base adapter sets it, so a list must be supplied before any rows are
     * bound.
     */
    public CompanylistAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompanylistAdapter.ViewHolder holder, int position) {
        // Looks up the row by its adapter position; a position outside data's range throws.
        final Company model = data.get(position);
        holder.tvCompany.setText(model.getCompany());
        // The job text shows the company's position field, not a separate job value.
        holder.tvJob.setText(model.getPosition());
    }

    @Override
    public int getLayoutId() {
        // Every row uses the same layout, which must contain tv_company and tv_job for the holder
        // binding to succeed.
        return R.layout.item_company_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per inflated row, so recycled holders keep their views and are
            // only refilled in onBindViewHolder.
            KnifeKit.bind(this, itemView);
        }
    }
}
