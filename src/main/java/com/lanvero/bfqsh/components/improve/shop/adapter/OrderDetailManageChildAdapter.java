/*
 * Lists the goods of one order in a variant of the order-detail list. Here the after-sale label
 * reads "退款" and, when tapped, reports the row to an OnRefoundMoneyClickListener instead of
 * showing a toast. Name, price, thumbnail and quantity, and the visibility of both after-sale
 * labels, follow the same order-status and after-sale-status checks as OrderDetailChildAdapter.
 * setOrder must run before rows bind, since each bind reads the order's status.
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

public class OrderDetailManageChildAdapter extends SimpleRecAdapter<OrderGoodsItem, OrderDetailManageChildAdapter.ViewHolder> {

    private Order order;
    /**
     * Receives refund taps. It is set through setOnRefoundMoneyClickListener and read when the
     * label is tapped, not when the row binds.
     */
    private OnRefoundMoneyClickListener onRefoundMoneyClickListener;

    public void setOrder(Order order) {
        this.order = order;
        notifyDataSetChanged();
    }

    public OrderDetailManageChildAdapter(Context context) {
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

        // Order status 3 with after-sale status 0 shows the refund label and hides the status
        // text; status 3 with a non-zero after-sale status does the reverse. Any other order
        // status hides both, and no background resource is set on the label here.
        if (order.getOrderStatus() == 3){
            if (item.getAfterSaleStatus() == 0){
                holder.tvAfterSale.setVisibility(View.VISIBLE);
                holder.tvAfterSaleStatus.setVisibility(View.GONE);
                holder.tvAfterSale.setText("退款");
                holder.tvAfterSale.setOnClickListener(view -> {
                    // The listener gets the bind-time position and the goods line; for example, a
                    // tap on the third row passes 2 with that row's OrderGoodsItem.
                    onRefoundMoneyClickListener.onRefoundMoney(position,item);
                });
            }else {
                holder.tvAfterSale.setVisibility(View.GONE);
                holder.tvAfterSaleStatus.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tvAfterSale.setVisibility(View.GONE);
            holder.tvAfterSaleStatus.setVisibility(View.GONE);
        }

        // Runs after the branch above and decides tvAfterSaleStatus from the line alone, so a
        // non-zero after-sale status shows the status text even when the order status is not 3.
        if(item.getAfterSaleStatus() == 0){
            holder.tvAfterSaleStatus.setVisibility(View.GONE);
        }else {
            holder.tvAfterSaleStatus.setVisibility(View.VISIBLE);
        }
    }

    public void fillData(ViewHolder holder, OrderGoodsItem item) {
        holder.tvName.setText(item.getProductName());
        holder.tvPrice.setText("¥" + item.getPrice());
        Glide.with(context).load(item.getProductCoverInfo().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivPic);

    }

    public void setOnRefoundMoneyClickListener(OnRefoundMoneyClickListener onRefoundMoneyClickListener){
        this.onRefoundMoneyClickListener = onRefoundMoneyClickListener;
    }

    /**
     * Callback for a refund tap: position is the adapter position when the row was bound, and item
     * is that row's OrderGoodsItem.
     */
    public interface OnRefoundMoneyClickListener{
        void onRefoundMoney(int position,OrderGoodsItem item);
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
