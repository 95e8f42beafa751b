/*
 * Shows one card per Order in an order-detail list, reusing the item_order_create layout: the
 * store name, a nested list of the order's goods, and a count-and-total line. Each bind creates a
 * new OrderDetailChildAdapter, gives it the Order before the goods list, and attaches it with a
 * fresh vertical layout manager.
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
import com.lanvero.bfqsh.components.improve.shop.model.Order;

public class OrderDetailAdapter extends SimpleRecAdapter<Order, OrderDetailAdapter.ViewHolder> {

    public OrderDetailAdapter(Context context) {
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
        Order item = data.get(position);
        holder.tvName.setText(item.getStore().getName());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        OrderDetailChildAdapter adapter = new OrderDetailChildAdapter(context);
        // setOrder comes first so the order is in place when the rows bind, since the child reads
        // the order status on every row.
        adapter.setOrder(item);
        adapter.setData(item.getOrderItemList());
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setVerticalScrollBarEnabled(false);

        // Count and amount come from the Order's own getQuantity and getPrice. For example, 2 and
        // 120 give "共2件，小计：¥120".
        holder.tvXj.setText("共" + item.getQuantity() + "件，小计：¥" + item.getPrice());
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
