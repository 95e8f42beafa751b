/*
 * Shows the user's own listed goods in a RecyclerView, one row per GoodsMy.ResultBean.ListBean
 * from the base class's data list. Binding loads the cover with Glide over one of six
 * placeholders, fills price, sales, time, product price and freight, and derives the status label
 * and row clickability from the goods status. Only status 1 rows forward taps to the base
 * item-click callback. Every row's delete and edit buttons call the listeners given to
 * setOnDeleteListener and setOnEdtListener, so both must be set before those buttons are tapped.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.GoodsMy;

public class CenterGoodsMyAdapter extends SimpleRecAdapter<GoodsMy.ResultBean.ListBean, CenterGoodsMyAdapter.ViewHolder> {

    public CenterGoodsMyAdapter(Context context) {
        super(context);
    }

    @Override
    public CenterGoodsMyAdapter.ViewHolder newViewHolder(View view) {
        return new CenterGoodsMyAdapter.ViewHolder(view);
    }

    /**
     * 模板IV
     */
    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006
    };

    /**
     * Rewritten at the start of every bind, so it only holds the index for the row being bound.
     */
    private int placeholderIndex = 0;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodsMy.ResultBean.ListBean item = data.get(position);
        // Example: position 13 gives 13 % 6 = 1, so temp_002 is the placeholder; the 6 must match
        // the length of temps.
        placeholderIndex = position % 6;
        // Memory cache stays on, source data is cached on disk, and the image appears without a
        // fade.
        Glide.with(context)
                .load(item.getGoodsCover())
                .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {//使用Glide
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        holder.tvName.setText(item.getGoodsName());
        // Concatenation gives setText text regardless of the getter's return type.
        holder.tvPrice.setText("" + item.getSellingPrice());
        holder.tvSale.setText("销量 " + item.getSalesValume());
        holder.tvTime.setText(item.getCreateTime());
        holder.tvOldPrice.setText("产品价 ¥" + item.getProductPrice());
        holder.tvYun.setText("运费 ¥" + item.getGoodsFreight());

        // Status 1 hides the label, and it is the only status whose row responds to a tap.
        if (item.getGoodsStatus() == 1) {
            holder.tvStatus.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes tag 0 and the holder with the item captured at this bind.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            });
        } else {
            // a recycled holder may still carry the click listener of an earlier item
            holder.itemView.setOnClickListener(null);
            // Statuses 0, 2 and 3 each set their own label; any other value shows the label with
            // whatever text the holder last had.
            holder.tvStatus.setVisibility(View.VISIBLE);
            if (item.getGoodsStatus() == 0) {
                holder.tvStatus.setText("待审核");
            }
            if (item.getGoodsStatus() == 2) {
                holder.tvStatus.setText("下架");
            }
            if (item.getGoodsStatus() == 3) {
                holder.tvStatus.setText("未通过");
            }
        }

        // Both buttons are rebound on every bind, so each tap reports the item and position of the
        // current row, not an earlier one.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteListener.onDelete(item, position);
            }
        });
        holder.btnEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdtListener.onEdt(item, position);
            }
        });

    }

    public void setOnEdtListener(OnEdtListener onEdtListener) {
        this.onEdtListener = onEdtListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Both stay null until their setters are called.
     */
    private OnEdtListener onEdtListener;
    private OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        void onDelete(GoodsMy.ResultBean.ListBean goodsInfo, int position);
    }

    public interface OnEdtListener {
        void onEdt(GoodsMy.ResultBean.ListBean goodsInfo, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_center_my;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_btn)
        TextView tvBtn;
        @BindView(R.id.tv_yun)
        TextView tvYun;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.btn_delete)
        TextView btnDelete;
        @BindView(R.id.btn_edt)
        TextView btnEdt;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
