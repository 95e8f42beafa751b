package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.GoodsSale;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * The orders of one of my goods: buyer, quantity, money, consignee and state;
 * an order to ship has a "发货" button (status 0 to ship, 1 shipped, 2 received).
 */
public class GoodsSaleAdapter extends SimpleRecAdapter<GoodsSale.ResultBean.ListBean, GoodsSaleAdapter.ViewHolder> {

    private OnFaListener onFaListener;

    public GoodsSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_sale;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsSale.ResultBean.ListBean item = data.get(position);
        if (item.getUser() != null) {
            Glide.with(context).load(item.getUser().getAvatar()).into(holder.ivPic);
            holder.tvName.setText(item.getUser().getNickname());
        } else {
            Glide.with(context).load((String) null).into(holder.ivPic);
            holder.tvName.setText("");
        }
        holder.tvNum.setText("数量 " + item.getPurchaseNum());
        holder.tvPrice.setText("¥" + item.getTotalMoeny());
        holder.tvAddress.setText(item.getConsigneeName() + " " + item.getConsigneePhone() + " " + item.getConsigneeAddress());
        holder.tvTime.setText(item.getCreateTime());
        if (item.getOrderStatus() == 0) {
            holder.tvStatus.setText("待发货");
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.ivRight.setOnClickListener(v -> {
                if (onFaListener != null) {
                    onFaListener.onfa(item, position, holder.ivRight);
                }
            });
        } else {
            holder.tvStatus.setText(item.getOrderStatus() == 1 ? "已发货" : "已收货");
            holder.ivRight.setVisibility(View.GONE);
            holder.ivRight.setOnClickListener(null);
        }
    }

    public void setOnFaListener(OnFaListener onFaListener) {
        this.onFaListener = onFaListener;
    }

    public interface OnFaListener {
        void onfa(GoodsSale.ResultBean.ListBean item, int position, View ivRight);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_right)
        TextView ivRight;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
