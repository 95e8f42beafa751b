/*
 * Shows a list of orders as RecyclerView rows. Each Order gets its store name, order number,
 * either one product with its picture or a strip of up to three thumbnails, its total price and
 * item count, a status label, and only the action buttons that status allows. Row and preview taps
 * open the order detail screen, and the review button opens the review screen, both directly. Pay,
 * cancel and confirm-receipt taps are handed to listeners the host supplies through the three
 * setters. The data list and context come from SimpleRecAdapter; getLayoutId names the row layout
 * and newViewHolder wraps a row view.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsEvaluateActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.model.Order;
import com.lanvero.bfqsh.components.improve.shop.model.OrderGoodsItem;

public class OrderGoodsAdapter extends SimpleRecAdapter<Order, OrderGoodsAdapter.ViewHolder> {

    public OrderGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Callbacks for the confirm-receipt, pay and cancel buttons. Each must be set before its
     * button can be tapped, because the click handlers call it without a null check.
     */
    private OnReciveProductListener onReciveProductListener;
    private OnPayListener onPayListener;
    private OnCancelListener onCancelListener;

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order bean = data.get(position);
        holder.tvName.setText(bean.getStore().getName());
        holder.tvSn.setText("订单号：" + bean.getSn());
        // More than one item shows the horizontal thumbnail strip and hides the single-product
        // layout. Exactly one item shows the product name and one picture. Example: an order with
        // 4 items fills ivPic1 to ivPic3 from items 0 to 2 and shows no picture for the fourth.
        if (bean.getOrderItemList().size() > 1) {
            holder.viewTypeMultiple.setVisibility(View.VISIBLE);
            holder.viewTypeOne.setVisibility(View.GONE);
            if (bean.getOrderItemList().size() == 2) {
                holder.ivPic1.setVisibility(View.VISIBLE);
                holder.ivPic2.setVisibility(View.VISIBLE);
                // With two items the third slot is hidden, so a reused row does not keep a
                // thumbnail from an earlier three-item order.
                holder.ivPic3.setVisibility(View.GONE);

                // Glide loads each cover thumbnail without its fade-in and caches both the fetched
                // and the resized image on disk.
                Glide.with(context).load(bean.getOrderItemList().get(0).getProductCoverInfo().getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic1);
                Glide.with(context).load(bean.getOrderItemList().get(1).getProductCoverInfo().getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic2);

            } else if (bean.getOrderItemList().size() >= 3) {
                holder.ivPic1.setVisibility(View.VISIBLE);
                holder.ivPic2.setVisibility(View.VISIBLE);
                holder.ivPic3.setVisibility(View.VISIBLE);

                Glide.with(context).load(bean.getOrderItemList().get(0).getProductCoverInfo().getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic1);
                Glide.with(context).load(bean.getOrderItemList().get(1).getProductCoverInfo().getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic2);
                Glide.with(context).load(bean.getOrderItemList().get(2).getProductCoverInfo().getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic3);

            } else {
                holder.ivPic1.setVisibility(View.GONE);
                holder.ivPic2.setVisibility(View.GONE);
                holder.ivPic3.setVisibility(View.GONE);
            }
        } else {
            holder.viewTypeMultiple.setVisibility(View.GONE);
            holder.viewTypeOne.setVisibility(View.VISIBLE);
            holder.tvGoodsName.setText(bean.getOrderItemList().get(0).getProductName());

            // In the single-item case the picture goes into ivPic0, which belongs to the
            // single-product layout rather than the strip.
            Glide.with(context).load(bean.getOrderItemList().get(0).getProductCoverInfo().getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic0);


        }
        // Price and count come from the order's own totals, not from summing its items; e.g. price
        // 59.9 and quantity 3 show ¥59.9 and 共3件.
        holder.tvAllprice.setText("¥" + bean.getPrice());
        holder.tvAllNum.setText("共" + bean.getQuantity() + "件");

        // The review handler is attached for every order, but the button is visible only for
        // statuses 3 and 4 while the order is not yet reviewed. The context must be an Activity,
        // because it is cast for the launch.
        holder.tvEvaluate.setOnClickListener(v -> {
            GoodsEvaluateActivity.launch((Activity) context,bean);
        });

        // Statuses 0 to 6 each set the label and the visibility of all four action buttons (pay,
        // cancel, confirm receipt, review). For any other status, neither the label nor the
        // buttons are changed. Status 0 (awaiting payment) offers pay and cancel.
        if (bean.getOrderStatus() == 0) {
            holder.tvStatus.setText("待付款");
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvShou.setVisibility(View.GONE);
            holder.tvEvaluate.setVisibility(View.GONE);

            // The listener receives the position this row had at bind time, together with the
            // order.
            holder.tvPay.setOnClickListener(v -> {
                onPayListener.onPay(position, bean);
            });
            holder.tvCancel.setOnClickListener(v -> {
                onCancelListener.onCancel(position, bean);
            });
        } else if (bean.getOrderStatus() == 1) {
            holder.tvStatus.setText("待发货");
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvShou.setVisibility(View.GONE);
            holder.tvEvaluate.setVisibility(View.GONE);
        } else if (bean.getOrderStatus() == 2) {
            holder.tvStatus.setText("待收货");
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvShou.setVisibility(View.VISIBLE);
            holder.tvEvaluate.setVisibility(View.GONE);

            holder.tvShou.setOnClickListener(v -> {
                onReciveProductListener.onRecive(position, bean);
            });
        } else if (bean.getOrderStatus() == 3) {
            holder.tvStatus.setText("已收货");
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvShou.setVisibility(View.GONE);
            if(bean.isReviewFlag()){
                holder.tvEvaluate.setVisibility(View.GONE);
            }else {
                holder.tvEvaluate.setVisibility(View.VISIBLE);
            }

        } else if (bean.getOrderStatus() == 4) {
            holder.tvStatus.setText("已完成");
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvShou.setVisibility(View.GONE);
            if(bean.isReviewFlag()){
                holder.tvEvaluate.setVisibility(View.GONE);
            }else {
                holder.tvEvaluate.setVisibility(View.VISIBLE);
            }
        } else if (bean.getOrderStatus() == 5) {
            holder.tvStatus.setText("已关闭");
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvShou.setVisibility(View.GONE);
            holder.tvEvaluate.setVisibility(View.GONE);
        } else if (bean.getOrderStatus() == 6) {
            holder.tvStatus.setText("商家取消并已退款");
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvShou.setVisibility(View.GONE);
            holder.tvEvaluate.setVisibility(View.GONE);
        }

        // The whole row and both preview areas open the same order detail screen, keyed by the
        // order number.
        holder.itemView.setOnClickListener(v -> {
            OrderDetailActivity.launch((Activity) context, bean.getSn());
        });

        holder.viewTypeOne.setOnClickListener(v -> {
            OrderDetailActivity.launch((Activity) context, bean.getSn());
        });
        holder.viewTypeMultiple.setOnClickListener(v -> {
            OrderDetailActivity.launch((Activity) context, bean.getSn());
        });

    }

    /**
     * Replaces any earlier listener, so only one receiver gets the event.
     */
    public void setOnReciveProductListener(OnReciveProductListener onReciveProductListener) {
        this.onReciveProductListener = onReciveProductListener;
    }

    /**
     * Receives the row position and order when the confirm-receipt button of a status-2 order is
     * tapped.
     */
    public interface OnReciveProductListener {
        void onRecive(int position, Order bean);
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /**
     * Called from the pay button, which is shown only for status 0.
     */
    public interface OnPayListener {
        void onPay(int position, Order bean);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Called from the cancel button, which is shown only for status 0.
     */
    public interface OnCancelListener {
        void onCancel(int position, Order bean);
    }

    @Override
    public int getLayoutId() {
        // This row layout must contain every id the ViewHolder binds, or the view lookups fail.
        return R.layout.item_order_goods;
    }

    /**
     * Fields are filled by KnifeKit.bind in the constructor, so they are set before
     * onBindViewHolder reads them.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_name_group)
        TextView tvName;
        @BindView(R.id.ll_store)
        LinearLayout llStore;
        @BindView(R.id.view_type_multiple)
        HorizontalScrollView viewTypeMultiple;
        @BindView(R.id.view_type_one)
        LinearLayout viewTypeOne;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_shou)
        TextView tvShou;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_sn)
        TextView tvSn;
        @BindView(R.id.tv_all_price)
        TextView tvAllprice;
        @BindView(R.id.tv_all_num)
        TextView tvAllNum;
        @BindView(R.id.iv_pic1)
        ImageView ivPic1;
        @BindView(R.id.iv_pic2)
        ImageView ivPic2;
        @BindView(R.id.iv_pic3)
        ImageView ivPic3;
        @BindView(R.id.iv_pic0)
        ImageView ivPic0;
        @BindView(R.id.tv_pay)
        TextView tvPay;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
