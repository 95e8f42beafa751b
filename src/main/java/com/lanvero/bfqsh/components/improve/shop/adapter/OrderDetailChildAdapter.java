/*
 * Lists the goods of one order on an order-detail screen with name, price, thumbnail and quantity.
 * Each row also has after-sale labels that depend on both the order's status and the line's own
 * after-sale status. The owning Order is kept in a field set by setOrder, which must run before
 * rows bind because onBindViewHolder reads its status on each row. A tap on a row opens the
 * product's detail screen, and a tap on the after-sale label shows a short toast.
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
import com.lanvero.bfqsh.components.improve.shop.model.Order;
import com.lanvero.bfqsh.components.improve.shop.model.OrderGoodsItem;
import com.lanvero.bfqsh.utils.ToastUtils;

public class OrderDetailChildAdapter extends SimpleRecAdapter<OrderGoodsItem, OrderDetailChildAdapter.ViewHolder> {

    /**
     * The Order whose status drives the after-sale views; it stays null until setOrder is called.
     */
    private Order order;

    public void setOrder(Order order) {
        this.order = order;
        // Rebinds all rows so the labels follow the new order's status.
        notifyDataSetChanged();
    }

    public OrderDetailChildAdapter(Context context) {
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
        final OrderGoodsItem item = data.get(position);
        if (item.getProductType() == 0) {
            fillData(holder, item);
        } else {
            fillData(holder, item);
        }
        holder.tvNum.setText("X " + item.getQuantity());
        holder.itemView.setOnClickListener(view -> {
            GoodsDetailActivity.launch((Activity) context, item.getProductId());
        });

        // With order status 3, the label shows for lines whose after-sale status is 0, and the
        // status text shows otherwise; any other order status hides both. Each branch sets both
        // views explicitly because holders are recycled between rows.
        if (order.getOrderStatus() == 3){
            if (item.getAfterSaleStatus() == 0){
                holder.tvAfterSale.setVisibility(View.VISIBLE);
                holder.tvAfterSaleStatus.setVisibility(View.GONE);
                holder.tvAfterSale.setBackgroundResource(R.drawable.shape_strok_red);
                holder.tvAfterSale.setText("申请售后");
                holder.tvAfterSale.setOnClickListener(view -> {
                    ToastUtils.showShort("请联系客服售后处理");
                });
            }else {
                holder.tvAfterSale.setVisibility(View.GONE);
                holder.tvAfterSaleStatus.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tvAfterSale.setVisibility(View.GONE);
            holder.tvAfterSaleStatus.setVisibility(View.GONE);
        }

        // This check runs last and sets tvAfterSaleStatus from the line's after-sale status alone,
        // overriding the branch above. For example, order status 1 with after-sale status 2 ends
        // with the status text visible and the label hidden.
        if(item.getAfterSaleStatus() == 0){
            holder.tvAfterSaleStatus.setVisibility(View.GONE);
        }else {
            holder.tvAfterSaleStatus.setVisibility(View.VISIBLE);
        }
    }

    public void fillData(ViewHolder holder, OrderGoodsItem item) {
        holder.tvName.setText(item.getProductName());
        holder.tvPrice.setText("¥" + item.getPrice());
        // The thumbnail comes from the product cover's thumb, with a c10 placeholder, no
        // animation, and source data cached on disk.
        Glide.with(context).load(item.getProductCoverInfo().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false)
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
        @BindView(R.id.tvAfterSale)
        TextView tvAfterSale;
        @BindView(R.id.tvAfterSaleStatus)
        TextView tvAfterSaleStatus;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
