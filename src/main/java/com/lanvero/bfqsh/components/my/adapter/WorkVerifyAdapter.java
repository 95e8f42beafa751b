/*
 * Lists work entries for verification, showing company, dates, position and a status badge for
 * each. onBindViewHolder maps the status number to a badge text and background, and decides
 * whether the action text shows and with what label. Tapping anywhere on a row sends its position
 * and item to the item click listener held by the base adapter.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Work;

public class WorkVerifyAdapter extends SimpleRecAdapter<Work, WorkVerifyAdapter.ViewHolder> {

    public WorkVerifyAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_verify_work;
    }

    @NonNull
    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Work item = data.get(position);
        holder.tvCompany.setText(item.getCompany());
        // Only the dates go on this line; the position is shown in tvDsc instead of a description.
        holder.tvTimeAndPo.setText(item.getEntryTime() + "-" + item.getDepartureTime() );
        holder.tvDsc.setText(item.getPosition());
        // 0 未认证, 1 审核中, 2 认证通过, 3 认证失败
        switch (item.getStatus()) {
            case 0:
                holder.tvStatus.setText("未认证");
                holder.tvStatus.setBackgroundResource(R.drawable.shape_status_jb1);
                holder.tvGo.setText("立即认证");
                holder.tvGo.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tvStatus.setText("审核中");
                // Status 1 is the only case that hides the action text; the other three set a
                // label and show it again.
                holder.tvGo.setVisibility(View.GONE);
                holder.tvStatus.setBackgroundResource(R.drawable.shape_status_jb2);
                break;
            case 2:
                holder.tvStatus.setText("认证通过");
                holder.tvGo.setText("更新材料");
                holder.tvGo.setVisibility(View.VISIBLE);
                holder.tvStatus.setBackgroundResource(R.drawable.shape_status_jb3);
                break;
            case 3:
                holder.tvStatus.setText("认证失败");
                holder.tvGo.setText("重新认证");
                holder.tvGo.setVisibility(View.VISIBLE);
                holder.tvStatus.setBackgroundResource(R.drawable.shape_status_jb4);
                break;


        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row reports action code 0, so the listener tells rows apart by position
                // and item.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time_and_po)
        TextView tvTimeAndPo;
        @BindView(R.id.tv_go)
        TextView tvGo;
        @BindView(R.id.tv_dsc)
        TextView tvDsc;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
