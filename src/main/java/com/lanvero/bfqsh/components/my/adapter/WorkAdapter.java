/*
 * Lists a person's work history entries, each with company, dates, position, description and a
 * status icon. The type field switches all rows between two modes. In editable mode the modify
 * controls show and taps go to the item click listener; in read-only mode neither happens. setType
 * changes the mode and rebinds the whole list. Rows are inflated from item_my_work and bound
 * through the holder's annotated fields.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Work;

public class WorkAdapter extends SimpleRecAdapter<Work, WorkAdapter.ViewHolder> {
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;
    /**
     * 0 means editable; onBindViewHolder treats any other value as read-only.
     */
    private int type= 0;

    public WorkAdapter(@NonNull Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_work;
    }

    @NonNull
    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Work item = data.get(position);
        // Cycles from 0 to 5 with the row, matching the six entries of temps; for example,
        // position 7 gives 1.
        placeholderIndex = position % 6;
        holder.tvCompany.setText(item.getCompany());
        // Joins the entry time, a dash, the departure time, a comma and the position into one
        // line.
        holder.tvTimeAndPo.setText(item.getEntryTime() + "-" + item.getDepartureTime() + "," + item.getPosition());
        holder.tvDsc.setText(item.getDesc());
        // Set visible on every bind, so the icon always shows and the status only picks its image:
        // 2 gets one icon, any other value gets the other.
        holder.ivZhiwu.setVisibility(View.VISIBLE);
        if (item.getStatus()==2) {
            holder.ivZhiwu.setImageResource(R.mipmap.icon_zhiwu);
        } else {
            holder.ivZhiwu.setImageResource(R.mipmap.icon_wzwrz);
        }
        if (type == 0) {
            holder.tvModify.setVisibility(View.VISIBLE);
            holder.ivModify.setVisibility(View.VISIBLE);
            // Rows bound in read-only mode clear this listener, so a recycled holder does not keep one
            // from an earlier editable bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the bound position and item, with action code 0, to the click
                    // listener held by the base adapter.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            });
        } else {
            holder.tvModify.setVisibility(View.GONE);
            holder.ivModify.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time_and_po)
        TextView tvTimeAndPo;
        @BindView(R.id.tv_modify)
        TextView tvModify;
        @BindView(R.id.tv_dsc)
        TextView tvDsc;
        @BindView(R.id.iv_modify)
        ImageView ivModify;
        @BindView(R.id.iv_zhiwu)
        ImageView ivZhiwu;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
