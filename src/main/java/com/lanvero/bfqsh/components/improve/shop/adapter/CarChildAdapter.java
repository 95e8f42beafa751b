/*
 * Shows one shopping-cart line per CarChild in a RecyclerView list. Each bind fills name, price
 * and cover from either the product or its agent product, marks off-shelf items and gives them no
 * detail link, and shows the stored quantity and choice state. Check-box taps and quantity changes
 * go back, with the bind-time position and item, to the two listeners given through the setters,
 * which need to be set before rows are tapped.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.lanvero.bfqsh.widget.AmountView;

public class CarChildAdapter extends SimpleRecAdapter<CarChild, CarChildAdapter.ViewHolder> {

    public CarChildAdapter(Context context) {
        super(context);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(int position, CarChild carChild, int amount);
    }

    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(int position, CarChild carChild);
    }

    private OnAmountChangeListener onAmountChangeListener;
    private OnItemCheckedChangeListener onItemCheckedChangeListener;

    @Override
    public CarChildAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarChildAdapter.ViewHolder holder, int position) {
        final CarChild carChild = data.get(position);
        // Product type 0 shows the product's own fields; any other type shows the name, price and
        // cover of its agent product instead.
        if (carChild.getProduct().getProductType() == 0) {
            fillData(holder, carChild.getProduct());

        } else {
            fillData(holder, carChild.getProduct().getAgentProduct());
        }
        if (carChild.getProduct().isShelfFlag()) {//false 下架
            holder.ivXiajia.setVisibility(View.GONE);
            // Only items on the shelf open the detail screen, keyed by the cart entry's product
            // id; off-shelf rows get a listener that does nothing, which replaces any detail link
            // left on a recycled view.
            holder.ivPic.setOnClickListener(v -> GoodsDetailActivity.launch((Activity) context, carChild.getProductId()));
        } else {
            holder.ivXiajia.setVisibility(View.VISIBLE);
            holder.ivPic.setOnClickListener(v -> {
            });
        }
        holder.amountView.setAmountNum(carChild.getQuantity());
        //购物车里面 加减不用 限制库存  店铺传 100默认
        holder.amountView.setGoods_storage(100);
        holder.amountView.getEtAmount().setTextSize(16);
        holder.amountView.setEditEnable(false);
        holder.amountView.setOnEditClickListener((view, msg) -> {
                }
        );
        if (carChild.isChooseFlag()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // A CompoundButton toggles itself before its click listener runs, so this flip puts the
        // box back to the state it had before the tap; the shown check stays the one set from
        // chooseFlag at bind, and the tap is only reported to the listener.
        holder.checkBox.setOnClickListener(v -> {
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
            // position is the value captured when this row was bound, not a freshly looked-up
            // adapter position.
            onItemCheckedChangeListener.onItemCheckedChange(position, carChild);
        });
        holder.amountView.setOnAmountChangeListener((view, amount) ->
                onAmountChangeListener.onAmountChange(position, carChild, amount));
    }

    public void fillData(CarChildAdapter.ViewHolder holder, GoodsItem goods) {
        holder.tvName.setText(goods.getName());
        // Prefixes the price with the ¥ sign, so a price of 12.5 shows as ¥12.5.
        holder.tvPrice.setText("\u00A5" + goods.getPrice());
        // Loads the cover thumbnail with a colour placeholder, no fade animation, the memory cache
        // left on and the source data kept in the disk cache.
        Glide.with(context).load(goods.getCoverImageInfo().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_goods_name)
        TextView tvName;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.amount_view)
        AmountView amountView;
        @BindView(R.id.cb_child)
        AppCompatCheckBox checkBox;

        @BindView(R.id.iv_xiajia)
        ImageView ivXiajia;

        public ViewHolder(View view) {
            super(view);

            KnifeKit.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shoppingcar_child;
    }
}
