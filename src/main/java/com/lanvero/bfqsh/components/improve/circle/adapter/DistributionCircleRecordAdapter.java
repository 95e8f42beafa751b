/*
 * Shows distribution records for a circle, one row per Distribution: the distribution user's and
 * the user's nicknames, the creation time, the deducted commission and the pay order number. It
 * only binds data and sets no click handling. Each bind reads the nested users and the money value
 * directly, so every record must carry both users and a distribution amount.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.my.model.Distribution;
import com.lanvero.bfqsh.utils.TimeUtil;

public class DistributionCircleRecordAdapter extends SimpleRecAdapter<Distribution, DistributionCircleRecordAdapter.ViewHolder> {


    public DistributionCircleRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Distribution item = data.get(i);
        holder.tvName.setText(item.getDistributionUser().getNickname());
        holder.tvShareName.setText(item.getUser().getNickname());
        // Long.valueOf turns the creation time into the Long that TimeUtil.timeStamp2Date formats
        // with the pattern yyyy-MM-dd HH:mm:ss.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(item.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        // The prefix labels the amount as deducted commission; the amount is appended through its
        // own toString, so no rounding or currency formatting happens here.
        holder.tvReward.setText("扣除佣金 ¥"+item.getDistributionMoney().toString());
        holder.tvSn.setText("订单号："+item.getPayOrderNo());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_distribution_circle;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView tvName;
        @BindView(R.id.tv_share_name)
        TextView tvShareName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reward)
        TextView tvReward;
        @BindView(R.id.tv_sn)
        TextView tvSn;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
