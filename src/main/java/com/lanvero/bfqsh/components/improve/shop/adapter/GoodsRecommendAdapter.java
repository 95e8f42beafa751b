/*
 * Fills recommended-goods cards. onBindViewHolder chooses the item or its agentProduct for the
 * picture, name and price. A tap opens GoodsDetailActivity with the row item's own id, which needs
 * an Activity as the adapter's context.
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;

/**
 * The horizontal strip of recommended goods at the top of the platform shop; a tap opens the product.
 */
public class GoodsRecommendAdapter extends SimpleRecAdapter<GoodsItem, GoodsRecommendAdapter.ViewHolder> {

    public GoodsRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_recommend;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsItem item = data.get(position);
        // An item with productType 1 and agentProduct present shows that product. productType 0,
        // or a missing agentProduct, shows the item.
        GoodsItem shown = item.getProductType() == 0 || item.getAgentProduct() == null ? item : item.getAgentProduct();
        if (shown.getCoverImageInfo() != null) {
            Glide.with(context).load(shown.getCoverImageInfo().getThumb()).placeholder(R.color.c10).into(holder.ivPic);
        } else {
            // Loading null when the cover is absent replaces the picture a recycled card still
            // holds.
            Glide.with(context).load((String) null).placeholder(R.color.c10).into(holder.ivPic);
        }
        holder.tvName.setText(shown.getName());
        // "¥" is prepended to the price, so a price of 9.9 shows as "¥9.9".
        holder.tvPrice.setText("¥" + shown.getPrice());
        // The tap always passes item's id, not shown's. The cast throws unless the context is an
        // Activity.
        holder.itemView.setOnClickListener(v -> GoodsDetailActivity.launch((Activity) context, item.getId()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
