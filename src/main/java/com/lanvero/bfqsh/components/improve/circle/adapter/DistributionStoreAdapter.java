/*
 * Lists store sale distributions, one row per Distribution, showing the sharing user's nickname,
 * time, product price, product name, deducted commission, pay order number and product cover
 * thumbnail. It reuses several row ids of the circle record adapter but inflates its own layout
 * and sets the user label text itself. Binding reads the product order item and its cover info
 * directly, so every record needs both.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.my.model.Distribution;
import com.lanvero.bfqsh.utils.TimeUtil;

public class DistributionStoreAdapter extends SimpleRecAdapter<Distribution, DistributionStoreAdapter.ViewHolder> {


    public DistributionStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Distribution item = data.get(i);
        // The name tag is set on every bind, as the label shown before the user's nickname.
        holder.tvNameTag.setText("分享用户：");
        holder.tvName.setText(item.getUser().getNickname());
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(item.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        // The price is concatenated as getPrice returns it, after a yuan sign.
        holder.tvMoney.setText("¥"+item.getProductOrderItem().getPrice());
        holder.tvCircleName.setText(item.getProductOrderItem().getProductName());
        holder.tvReward.setText("扣除佣金 ¥"+item.getDistributionMoney().toString());
        holder.tvSn.setText("订单号："+item.getPayOrderNo());
        // dontAnimate shows the thumbnail without a fade, and loading into the same recycled
        // ImageView lets Glide cancel the earlier request for that view.
        Glide.with(context).load(item.getProductOrderItem().getProductCoverInfo().getThumb()).dontAnimate().into(holder.ivPic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_distribution_record;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reward)
        TextView tvReward;
        @BindView(R.id.tv_sn)
        TextView tvSn;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_circle_price)
        TextView tvMoney;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name_tag)
        TextView tvNameTag;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
