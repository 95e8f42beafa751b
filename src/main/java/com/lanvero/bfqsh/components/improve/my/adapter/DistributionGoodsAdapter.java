/*
 * Lists distribution records that came from product orders. It uses the same
 * item_distribution_record layout and holder shape as the circle adapter, but takes the price,
 * name and thumbnail from the record's product order item. newViewHolder wraps each row view in a
 * holder with bound fields, and onBindViewHolder copies one record from data into them for each
 * position.
 */
package com.lanvero.bfqsh.components.improve.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.my.model.Distribution;
import com.lanvero.bfqsh.utils.TimeUtil;

public class DistributionGoodsAdapter extends SimpleRecAdapter<Distribution, DistributionGoodsAdapter.ViewHolder> {


    public DistributionGoodsAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The chains below expect every record to have a distribution user, a product order item
        // with cover info, and a commission amount.
        Distribution distribution = data.get(position);
        holder.tvName.setText(distribution.getDistributionUser().getNickname());
        holder.tvTime.setText(TimeUtil.timeStamp2Date(distribution.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The product price goes into the view laid out for a circle price; a price of 12.5 shows
        // as ¥12.5, printed exactly as the value converts to text.
        holder.tvMoney.setText("¥" + distribution.getProductOrderItem().getPrice());
        holder.tvCircleName.setText(distribution.getProductOrderItem().getProductName());
        // The commission and order number get fixed labels in front; only the values that follow
        // change from row to row.
        holder.tvReward.setText("获得佣金 ¥" + distribution.getDistributionMoney().toString());
        holder.tvSn.setText("订单号：" + distribution.getPayOrderNo());
        // Glide loads the product cover thumbnail with no transition, bound to the context's
        // lifecycle, and replaces whatever the recycled image view showed before.
        Glide.with(context)
                .load(distribution.getProductOrderItem().getProductCoverInfo().getThumb())
                .dontAnimate()
                .into(holder.ivPic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_distribution_record;
    }

    /**
     * Field ids here must keep matching the lookups in
     * DistributionGoodsAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_user_name)
        TextView tvName;
        @BindView(R.id.tv_circle_price)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reward)
        TextView tvReward;
        @BindView(R.id.tv_sn)
        TextView tvSn;
        @BindView(R.id.iv_pic)
        ImageView ivPic;


        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
