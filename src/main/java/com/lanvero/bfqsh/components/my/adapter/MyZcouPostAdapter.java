/*
 * Lists ZcouList.ResultBean.ListBean entries with the same item_my_zcou layout and the same
 * binding steps as MyZcouAdapter. Each row gets the cover via Glide, the title, the raised against
 * target amount, the supporter count, the formatted creation time and a status label. Row taps go
 * to the base class's item-click callback. It adds no listeners or fields, so the two classes
 * differ only in type.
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

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * Crowdfunding projects (商筹) I posted: cover, title, amounts, supporters and status.
 */
public class MyZcouPostAdapter extends SimpleRecAdapter<ZcouList.ResultBean.ListBean, MyZcouPostAdapter.ViewHolder> {

    public MyZcouPostAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Shared with MyZcouAdapter, so a layout change shows in both lists.
        return R.layout.item_my_zcou;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ZcouList.ResultBean.ListBean item = data.get(position);
        // Glide replaces any earlier load into this ImageView, so a recycled row never keeps
        // another item's cover.
        Glide.with(context).load(item.getFundCover()).into(holder.ivPic);
        holder.tvTitle.setText(item.getFundTitle());
        // For example, 500 raised of 1000 gives "已筹 ¥500 / 目标 ¥1000".
        holder.tvMoney.setText("已筹 ¥" + item.getObtainAmount() + " / 目标 ¥" + item.getFundAmount());
        holder.tvCount.setText(item.getSupportCount() + "人支持");
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // 0 waiting for review, 1 refused, 2 running, 3 finished
        switch (item.getFundStatu()) {
            case 0:
                holder.tvStatus.setText("待审核");
                break;
            case 1:
                holder.tvStatus.setText("未通过");
                break;
            case 2:
                holder.tvStatus.setText("进行中");
                break;
            // Covers 3 and any other code besides 0, 1 and 2, so an unexpected value also shows
            // "已结束".
            default:
                holder.tvStatus.setText("已结束");
                break;
        }
        // Replaced on every bind, so the callback gets this row's item and the position it was
        // bound at.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
