/*
 * Lists distribution records as item_distribution_record rows. Each row shows the buyer's
 * nickname, the record time, the circle's cost, name and thumbnail, the commission earned and the
 * pay order number. getLayoutId() names the row layout and newViewHolder wraps each row view in a
 * holder whose annotated fields get bound. onBindViewHolder then copies the record at each
 * position from data into those fields.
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

public class DistributionCircleAdapter extends SimpleRecAdapter<Distribution, DistributionCircleAdapter.ViewHolder> {

    public DistributionCircleAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The getter chains below expect every record to carry a distribution user, a circle with
        // a photo, and a commission amount.
        Distribution distribution = data.get(position);
        holder.tvName.setText(distribution.getDistributionUser().getNickname());
        // The create time goes through a 24-hour pattern that includes seconds.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(distribution.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Concatenation prints the cost exactly as its value converts to text, so a cost of 9.9
        // shows as ¥9.9 with no fixed decimal places.
        holder.tvMoney.setText("¥" + distribution.getCircle().getCost());
        holder.tvCircleName.setText(distribution.getCircle().getCircleName());
        holder.tvReward.setText("获得佣金 ¥" + distribution.getDistributionMoney().toString());
        holder.tvSn.setText("订单号：" + distribution.getPayOrderNo());
        // Glide ties the request to the context's lifecycle and shows the circle thumbnail without
        // a transition, replacing any earlier load into this recycled image view.
        Glide.with(context)
                .load(distribution.getCircle().getCirclePhoto().getThumb())
                .dontAnimate()
                .into(holder.ivPic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_distribution_record;
    }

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
