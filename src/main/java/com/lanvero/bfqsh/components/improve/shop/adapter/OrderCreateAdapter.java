/*
 * Shows one card per CarGroup while an order is being created: the store name, a nested vertical
 * list of that group's cart lines, and a line with the group's item count and subtotal. Each bind
 * builds a fresh OrderCreateChildAdapter and layout manager for the inner RecyclerView, so the
 * inner rows always show the group now at that position. Views come from item_order_create and are
 * wired into ViewHolder by KnifeKit.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.model.CarGroup;

public class OrderCreateAdapter extends SimpleRecAdapter<CarGroup, OrderCreateAdapter.ViewHolder> {

    public OrderCreateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_create;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarGroup item = data.get(position);
        holder.tvName.setText(item.getStore().getName());
        // A new manager and child adapter are created on every bind. They replace whatever a
        // recycled holder kept from the group it showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        OrderCreateChildAdapter adapter = new OrderCreateChildAdapter(context);
        adapter.setData(item.getCartItemList());
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setVerticalScrollBarEnabled(false);

        // Values are joined as they are, with no number formatting. For example, getSubQuantity 3
        // and getSubTotal 59.9 give "共3件，小计：¥59.9".
        holder.tvXj.setText("共" + item.getSubQuantity() + "件，小计：¥" + item.getSubTotal());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_name_group)
        TextView tvName;
        @BindView(R.id.recycler_shoppingcar_child)
        RecyclerView recyclerView;
        @BindView(R.id.ll_store)
        LinearLayout llStore;
        @BindView(R.id.tv_xj)
        TextView tvXj;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


}
