/*
 * Shows orders as rows with the consignee, order number, creation time, a nested list of the
 * order's items, item count and subtotal, a status label, and a profit line for orders without the
 * source flag. Depending on status, a row offers close, cancel or ship buttons, whose taps go to
 * listeners the host sets through the three setters. Each bind builds a fresh vertical child list
 * backed by OrderGoodsManageChildAdapter. Tapping any child item, or the row itself, opens
 * OrderDetailManageActivity with the order number and a store id chosen from the product type and
 * the source flag.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderDetailManageActivity;
import com.lanvero.bfqsh.components.improve.shop.model.Order;
import com.lanvero.bfqsh.components.improve.shop.model.OrderGoodsItem;
import com.lanvero.bfqsh.utils.TimeUtil;

public class OrderGoodsManageAdapter extends SimpleRecAdapter<Order, OrderGoodsManageAdapter.ViewHolder> {

    public OrderGoodsManageAdapter(Context context) {
        super(context);
    }

    /**
     * Must be set before the matching button can be tapped, because the click handlers call them
     * without a null check.
     */
    private OnCloseListener onCloseListener;
    private OnCancelListener onCancelListener;
    private OnFahuoListener onFahuoListener;

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order item = data.get(position);
        holder.tvName.setText(item.getConsignee());
        holder.tvSn.setText("订单号：" + item.getSn());
        // Long.valueOf turns the stored creation time into the long timestamp passed to TimeUtil.
        // If the time is held as text, it must be all digits.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));

        // A new layout manager and child adapter are made on every bind, so a reused row never
        // shows the items of its previous order.
        LinearLayoutManager childLinearLayoutManager = new LinearLayoutManager(context);
        childLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(childLinearLayoutManager);
        OrderGoodsManageChildAdapter adapter = new OrderGoodsManageChildAdapter(context);
        adapter.setData(item.getOrderItemList());
        // Any item tap opens the detail of the whole order. The tapped item's own position and
        // model are not used.
        adapter.setRecItemClick(new RecyclerItemCallback<OrderGoodsItem, OrderGoodsManageChildAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, OrderGoodsItem model, int tag, OrderGoodsManageChildAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Store id choice: product type 0 uses storeId. Other types use agentStoreId when
                // the source flag is set, and storeId otherwise. Example: type 1 with the flag set
                // opens the detail with agentStoreId.
                if (item.getProductType() == 0) {
                    // Qualified with the outer instance so the adapter's context is used inside
                    // the anonymous callback.
                    OrderDetailManageActivity.launch((Activity) OrderGoodsManageAdapter.this.context, item.getSn(), item.getStoreId());
                } else {
                    if(item.isSourceFlag()){//一手商品
                        OrderDetailManageActivity.launch((Activity) OrderGoodsManageAdapter.this.context, item.getSn(), item.getAgentStoreId());
                    }else {
                        OrderDetailManageActivity.launch((Activity) OrderGoodsManageAdapter.this.context, item.getSn(), item.getStoreId());
                    }
                }

            }
        });
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setVerticalScrollBarEnabled(false);

        // Example: quantity 3 and price 59.9 render as 共3件，小计：¥59.9.
        holder.tvXj.setText("共" + item.getQuantity() + "件，小计：¥" + item.getPrice());
        // Statuses 0 to 6 each set the label and all three buttons, so reused rows are reset.
        // Status 0 (awaiting payment) offers close, status 1 offers cancel and ship, and the rest
        // offer none. Any other status changes neither the label nor the buttons.
        if (item.getOrderStatus() == 0) {
            holder.tvStatus.setText("待付款");
            holder.tvClose.setVisibility(View.VISIBLE);
            holder.tvFahuo.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            // The listener gets the position this row had at bind time, along with the order.
            holder.tvClose.setOnClickListener(v -> {
                onCloseListener.onClose(position, item);
            });
        } else if (item.getOrderStatus() == 1) {
            // The status 1 label depends on the source flag: flagged orders read as awaiting
            // shipment, others as waiting for the supplier to ship.
            if(item.isSourceFlag()){//一手
                holder.tvStatus.setText("待发货");
            }else {
                holder.tvStatus.setText("等待供货商发货");
            }
            holder.tvClose.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvFahuo.setVisibility(View.VISIBLE);

            holder.tvCancel.setOnClickListener(v -> {
                onCancelListener.onCancel(position, item);
            });
            holder.tvFahuo.setOnClickListener(v -> {
                onFahuoListener.onFahuo(position, item);
            });
        } else if (item.getOrderStatus() == 2) {
            holder.tvStatus.setText("已发货");
            holder.tvClose.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvFahuo.setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 3) {
            holder.tvStatus.setText("已收货");
            holder.tvClose.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvFahuo.setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 4) {
            holder.tvStatus.setText("已完成");
            holder.tvClose.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvFahuo.setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 5) {
            holder.tvStatus.setText("已关闭");
            holder.tvClose.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvFahuo.setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 6) {
            holder.tvStatus.setText("商家取消并已退款");
            holder.tvClose.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvFahuo.setVisibility(View.GONE);
        }

        // Profit is shown only for orders without the source flag. In that case getProfitMoney
        // must not be null, because toString is called on it.
        if(item.isSourceFlag()){//一手
            holder.tvProfit.setVisibility(View.GONE);
        }else {
            holder.tvProfit.setVisibility(View.VISIBLE);
            holder.tvProfit.setText("利润："+item.getProfitMoney().toString());
        }

        // Uses the same store id choice as the child item click, so both paths open the same
        // detail screen.
        holder.itemView.setOnClickListener(v -> {
            if (item.getProductType() == 0) {
                OrderDetailManageActivity.launch((Activity) context, item.getSn(), item.getStoreId());
            } else {
                if(item.isSourceFlag()){//一手商品
                    OrderDetailManageActivity.launch((Activity) context, item.getSn(), item.getAgentStoreId());
                }else {
                    OrderDetailManageActivity.launch((Activity) context, item.getSn(), item.getStoreId());
                }
            }
        });
    }

    /**
     * Each setter replaces any earlier listener.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Called from the close button, which is shown only for status 0.
     */
    public interface OnCloseListener {
        void onClose(int position, Order bean);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Called from the cancel button, which is shown only for status 1.
     */
    public interface OnCancelListener {
        void onCancel(int position, Order bean);
    }

    public void setOnFahuoListener(OnFahuoListener onFahuoListener) {
        this.onFahuoListener = onFahuoListener;
    }

    /**
     * Called from the ship button, which is shown only for status 1, next to cancel.
     */
    public interface OnFahuoListener {
        void onFahuo(int position, Order bean);
    }


    @Override
    public int getLayoutId() {
        // This row layout must contain every id the ViewHolder binds, including the nested item
        // list.
        return R.layout.item_order_manage;
    }

    /**
     * Fields are filled by KnifeKit.bind in the constructor, before onBindViewHolder reads them.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_name_group)
        TextView tvName;
        @BindView(R.id.recycler_shoppingcar_child)
        RecyclerView recyclerView;
        @BindView(R.id.tv_xj)
        TextView tvXj;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_fahuo)
        TextView tvFahuo;
        @BindView(R.id.tv_close)
        TextView tvClose;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_sn)
        TextView tvSn;
        @BindView(R.id.tvProfit)
        TextView tvProfit;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
