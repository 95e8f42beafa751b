/*
 * Shows a list of goods in a RecyclerView through the SimpleRecAdapter base, which supplies the
 * data, the context and the item click callback. getLayoutId names the row layout, newViewHolder
 * wraps each inflated row, and onBindViewHolder copies one list entry into a reused row and wires
 * the tap.
 */
package com.lanvero.bfqsh.components.blend.adapter;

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
import com.lanvero.bfqsh.components.blend.model.Goods;

/**
 * Binds one goods item of the blend tab's 商城 page into item_goods_blend: cover, name, price and
 * sales. A row tap goes to the item click callback.
 */
public class GoodsBlendAdapter extends SimpleRecAdapter<Goods.ResultBean.ListBean, GoodsBlendAdapter.ViewHolder> {

    /**
     * Six placeholder images, picked by position % 6 so that neighbouring rows differ. For
     * example, position 8 uses index 2.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public GoodsBlendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_blend;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Goods.ResultBean.ListBean item = data.get(position);
        // Glide shows the placeholder while the cover loads, and dontAnimate skips the fade when
        // the image arrives.
        Glide.with(context).load(item.getGoodsCover()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivPic);
        holder.tvName.setText(item.getGoodsName());
        // String concatenation turns the values into text, so a null getter result would appear as
        // the word null.
        holder.tvPrice.setText("¥" + item.getSellingPrice());
        holder.tvSale.setText("已售" + item.getSalesVolume());
        // The listener is replaced on every bind, so a recycled row reports its current item along
        // with tag 0 and the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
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

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
