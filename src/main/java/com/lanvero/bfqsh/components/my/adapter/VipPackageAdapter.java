/*
 * Lists VIP packages as selectable cards, one of which is shown as chosen at a time. Tapping a row
 * calls select, which rewrites the select flag on every item and triggers a full rebind.
 * onBindViewHolder then reads that flag to paint the row either in the primary color or in neutral
 * grays. The selection lives in the data items themselves, so it survives rebinds as long as the
 * same list is kept.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.VipPackage;

public class VipPackageAdapter extends SimpleRecAdapter<VipPackage.ResultBean, VipPackageAdapter.ViewHolder> {

    public VipPackageAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip;
    }

    @NonNull
    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }
    /**
     * Clears every flag and sets only the one at position; a position outside the list leaves no
     * item selected. For example, with three items and position 1, the flags end as false, true,
     * false.
     */
    public void select(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
            if (position == i) {
                data.get(i).setSelect(true);
            }
        }
        // Every row must be redrawn, since both the old and the new selected rows change color.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPackage.ResultBean item = data.get(position);
        holder.tvTime.setText(item.getDesc());
        // intValue drops any fraction, so a money value of 19.9 shows as 19.
        holder.tvMoney.setText(item.getMoney().intValue() + "");
        // Both branches set all five colors and the background, so a recycled holder never keeps
        // the look of the row it showed before.
        if (item.isSelect()) {
            holder.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvMoneyAv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.llBj.setBackgroundResource(R.drawable.shape_bj_vip_item);
        } else {
            holder.tvMoney.setTextColor(Color.parseColor("#333333"));
            holder.tvTime.setTextColor(Color.parseColor("#333333"));
            holder.tvTitle.setTextColor(Color.parseColor("#4d4d4d"));
            holder.tvMoneyAv.setTextColor(Color.parseColor("#333333"));
            holder.divider.setBackgroundColor(Color.parseColor("#efeaea"));
            holder.llBj.setBackgroundResource(R.color.white);
        }
        // The recommend badge is tied to the third row by position, whatever package sits there.
        if (position == 2) {
            holder.tvRecommend.setVisibility(View.VISIBLE);
        } else {
            holder.tvRecommend.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at this bind. Because select rebinds all rows, each
                // listener is refreshed after every selection.
                select(position);

            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_money_av)
        TextView tvMoneyAv;
        @BindView(R.id.view_divider)
        View divider;
        @BindView(R.id.tv_recommend)
        TextView tvRecommend;
        @BindView(R.id.card)
        CardView cardView;
        @BindView(R.id.ll_bj)
        LinearLayout llBj;
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
