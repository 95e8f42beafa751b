/*
 * Lists a store's money-flow entries in a RecyclerView. The base adapter inflates item_finace for
 * each row, newViewHolder wraps the row in a ViewHolder that binds its text views, and
 * onBindViewHolder fills them from the OrderWater at that position in the inherited data list and
 * sets the tap to open that entry's detail screen.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.activity.StoreWaterDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.model.OrderWater;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * A store's money flow (type 0 out, otherwise in); a tap opens the entry.
 */
public class OrderWaterAdapter extends SimpleRecAdapter<OrderWater, OrderWaterAdapter.ViewHolder> {

    public OrderWaterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_finace;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderWater water = data.get(position);
        holder.tvName.setText(water.getContent());
        // createTime goes to TimeUtil with a full date-and-time pattern; the unit the timestamp
        // must be in is decided by TimeUtil.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(water.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Only type 0 gets a minus sign; any other value, unknown ones included, shows as a plus.
        // For example, money "12.50" with type 0 reads "- 12.50", and with type 1 reads "+ 12.50".
        holder.tvMoney.setText((water.getType() == 0 ? "- " : "+ ") + water.getMoney());
        // The label follows the same test as the sign, so an entry never shows a plus amount with
        // the outgoing label.
        holder.tvPayWay.setText(water.getType() == 0 ? "订单出账" : "订单入账");
        // The lambda captures this row's water, and context is cast to Activity, so the adapter
        // must be built with an Activity context or a tap throws ClassCastException.
        holder.itemView.setOnClickListener(v -> StoreWaterDetailActivity.launch((Activity) context, water));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tvPayWay)
        TextView tvPayWay;

        public ViewHolder(View view) {
            super(view);
            // The @BindView fields stay null until this bind runs, so it must come before any
            // onBindViewHolder call reaches the holder.
            KnifeKit.bind(this, view);
        }
    }
}
