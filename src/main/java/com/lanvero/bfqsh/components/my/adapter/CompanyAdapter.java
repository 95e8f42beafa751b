/*
 * Lists Company entries, showing each entry's company name and position text in an item_company
 * row. onBindViewHolder reads the entry at the row's position and wires the delete icon to the
 * listener set through setOnCancleListener. The icon passes the entry and its bind-time position,
 * so the host screen can act on it.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.login.model.Company;

public class CompanyAdapter extends SimpleRecAdapter<Company, CompanyAdapter.ViewHolder> {

    private OnCancleListener onCancleListener;

    public CompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new CompanyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Company item = data.get(position);
        holder.tvCompany.setText(item.getCompany());
        holder.tvJob.setText(item.getPosition());

        // The handler keeps the item and position from this bind, so a tap reports the row as it
        // was when it was last bound.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancleListener.onCancel(item, position);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_company;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_job)
        TextView tvJob;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }

    /**
     * Host callback for the delete icon; the adapter itself does not change its data when the icon
     * is tapped.
     */
    public interface OnCancleListener {
        void onCancel(Company item, int position);
    }

    public void setOnCancleListener(OnCancleListener onCancleListener) {
        this.onCancleListener = onCancleListener;
    }
}
