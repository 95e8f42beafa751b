/*
 * Fills the product lines of an order: name, unit price, quantity and cover thumbnail. A tap is
 * forwarded to the item-click listener set on the adapter, together with the position, the item,
 * tag 0 and the holder. When no listener is set, the tap does nothing.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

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
import com.lanvero.bfqsh.components.improve.shop.model.OrderGoodsItem;

/**
 * The product lines inside a row of the store's order list; a tap goes to the row's item click.
 */
public class OrderGoodsManageChildAdapter extends SimpleRecAdapter<OrderGoodsItem, OrderGoodsManageChildAdapter.ViewHolder> {

    public OrderGoodsManageChildAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_create_child;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderGoodsItem item = data.get(position);
        holder.tvName.setText(item.getProductName());
        // Price and quantity are shown as given with text around them: price 12 and quantity 3
        // show "¥12" and "X 3".
        holder.tvPrice.setText("¥" + item.getPrice());
        holder.tvNum.setText("X " + item.getQuantity());
        // The cover loads only when cover info is present. This branch leaves the image view
        // untouched otherwise.
        if (item.getProductCoverInfo() != null) {
            Glide.with(context).load(item.getProductCoverInfo().getThumb()).placeholder(R.color.c10).into(holder.ivPic);
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener is looked up when the tap happens, so one set after binding still
            // receives it.
            if (getRecItemClick() != null) {
                // This passes the position and item captured when the row was bound, with 0 as the
                // tag.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvName;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
