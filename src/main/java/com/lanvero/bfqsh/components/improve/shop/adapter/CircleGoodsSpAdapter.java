/*
 * Displays goods through BaseRecyclerAdapter, with the adapter acting as its own header callback.
 * Each item row shows a cover taken from the product or its agent product, behind one of six
 * rotating placeholders, plus the name, the price and a share marker shown only for distribution
 * goods. The header row wraps the base class's header view and needs no binding.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;

public class CircleGoodsSpAdapter extends BaseRecyclerAdapter<GoodsItem> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    int mode;

    public CircleGoodsSpAdapter(Context context, int mode) {
        super(context, mode);
        this.mode = mode;
        // Registering itself lets the base adapter reach onCreateHeaderHolder and
        // onBindHeaderHolder below for the header row.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsItem data, int position) {
        ViewHolder itemHolder = ((ViewHolder) holder);
        //商品
        if (data.getProductType() == 0) {
            fillData(itemHolder, data, position);

        } else {
            fillData(itemHolder, data.getAgentProduct(), position);
        }

    }

    /**
     * Six placeholder drawables, chosen by row position modulo 6.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};
    private int templateIndex = 0;

    public void fillData(ViewHolder holder, GoodsItem goodsItem, final int position) {
        // For example, position 7 gives 7 % 6 = 1, so temp_002 shows while the cover loads;
        // templateIndex is one shared field, overwritten on every bind.
        templateIndex = position % 6;
        Glide.with(context).load(goodsItem.getCoverImageInfo().getThumb())
                .placeholder(ContextCompat.getDrawable(context, temps[templateIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // With only the super call, the default behaviour stays: the loaded
                        // drawable is set on ivPic.
                        super.onResourceReady(resource, animation);

                    }
                });
        holder.tvName.setText(goodsItem.getName());
        // Concatenating with an empty string turns the price into text with no currency sign.
        holder.tvPrice.setText("" + goodsItem.getPrice());
        if (goodsItem.isDistributionFlag()) {
            holder.tvShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvShare.setVisibility(View.GONE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // mHeaderView comes from the base adapter; the header holder only wraps it, and
        // onBindHeaderHolder leaves it unchanged.
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private final static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View container) {
            super(container);
        }
    }

    /**
     * Fields are filled from the item_goods ids by KnifeKit.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale)
        TextView tvSale;//废弃
        @BindView(R.id.tv_ad)
        TextView tvAd;//废弃

        @BindView(R.id.tv_share)
        TextView tvShare;

        public ViewHolder(View v) {
            super(v);
            KnifeKit.bind(this, v);
        }
    }
}
