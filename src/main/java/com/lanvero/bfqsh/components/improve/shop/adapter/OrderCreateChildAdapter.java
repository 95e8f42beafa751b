/*
 * Lists the cart lines of one store group while an order is being created, showing a name, price,
 * thumbnail and quantity for each line. onBindViewHolder picks which GoodsItem supplies the
 * display data and hands it to fillData. It then sets the count and a tap that opens the product's
 * detail screen. OrderCreateAdapter creates one instance per group row and fills it with setData.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.model.CarChild;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;

public class OrderCreateChildAdapter extends SimpleRecAdapter<CarChild, OrderCreateChildAdapter.ViewHolder> {

    public OrderCreateChildAdapter(Context context) {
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CarChild item = data.get(position);
        // Product type 0 shows the product itself. Any other type shows the item from
        // getAgentProduct, so name, price and image come from that item, while the count and the
        // tap target still use the CarChild.
        if (item.getProduct().getProductType() == 0) {
            fillData(holder, item.getProduct());
        } else {
            fillData(holder, item.getProduct().getAgentProduct());
        }
        holder.tvNum.setText("X " + item.getQuantity());
        holder.itemView.setOnClickListener(view -> {
            // The cast holds only if the Context given to the constructor is an Activity;
            // otherwise the tap throws ClassCastException.
            GoodsDetailActivity.launch((Activity) context, item.getProductId());
        });
    }

    public void fillData(ViewHolder holder, GoodsItem item) {
        holder.tvName.setText(item.getName());
        holder.tvPrice.setText("¥" + item.getPrice());
        // Glide shows colour c10 while loading, leaves the memory cache on and caches source data
        // on disk. into(ivPic) also replaces any load still pending on a recycled holder.
        Glide.with(context).load(item.getCoverImageInfo().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivPic);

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
